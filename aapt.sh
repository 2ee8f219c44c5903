#!/bin/sh
# Unpacks the Android libraries (.aar) that Maven copied to
# target/aar, makes R for the app and for each library package with Debian's aapt, writes the
# resource table Robolectric reads, and puts the libraries' classes beside the project's own.
set -e
cd "$(dirname "$0")"
res=""; pkgs=""
for aar in target/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$p"
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools target/classes
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" \
  > target/test-classes/com/android/tools/test_config.properties
for j in target/aar/*/classes.jar; do unzip -q -o "$j" -d target/classes -x 'META-INF/*' 2>/dev/null; done

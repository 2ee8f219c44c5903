/*
 * Stand-in for kr.co.namee.permissiongen.PermissionGen, which hands the answer of a permission
 * request to the activity's methods annotated for that request code. The app annotates no method
 * (it asks and answers through ActivityCompat itself), so there is no one to hand it to.
 */
package kr.co.namee.permissiongen;

import android.app.Activity;

public class PermissionGen {

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
    }
}

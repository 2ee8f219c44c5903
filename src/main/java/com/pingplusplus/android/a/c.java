/*
 * Reads a URL from a charge JSON object and hands it to the inherited a(String, ...) method; a()
 * installs the web view and chrome clients, and a(ValueCallback) opens an image chooser for file
 * inputs from the page.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.json.JSONObject;

public class c extends com.pingplusplus.android.e {

	boolean o = true;

	public c(Activity c, JSONObject charge) {
		super(c, charge);
	}

	@Override
	protected void a() {
		a.setWebViewClient(new c$1(this, a));
		a.setWebChromeClient(new c$2(this, a));
	}

	@Override
	protected void a(JSONObject charge) {
		h = charge.optString("channel");
		JSONObject cred = charge.optJSONObject("credential");

		String u = null;
		// For most channels the credential entry under the channel name is the URL string; for
		// "qgbc_wap" it is an object whose "url" field holds it.
		if (!"qgbc_wap".equals(h)) {
			u = cred.optString(h);
		} else {
			JSONObject qgbc_wap = cred.optJSONObject(h);
			u = qgbc_wap.optString("url");
		}
		c = u;

		a(u, null);
	}

	void a(ValueCallback<Uri[]> valueCallback) {
		// Keeps the callback in l so a result can be delivered to the page later.
		l = valueCallback;
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		Intent chooser = new Intent("android.intent.action.CHOOSER");
		chooser.putExtra("android.intent.extra.INTENT", intent);
		chooser.putExtra("android.intent.extra.TITLE", "Image Chooser");
		// Request code 2 marks this chooser's result when it returns.
		b.startActivityForResult(chooser, 2);
	}
}

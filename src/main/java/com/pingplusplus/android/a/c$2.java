/*
 * Chrome client for c's web view: closing a window destroys it and calls onBackPressed through c's
 * field b, while file chooser requests are handed to c.
 */
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class c$2 extends WebViewEx.a {

	final c b;

	c$2(c view, WebViewEx ex) {
		// Qualified superclass constructor call, needed because WebViewEx.a is an inner class
		// bound to a WebViewEx instance.
		ex.super();
		b = view;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		window.destroy();
		b.b.onBackPressed();
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		b.a(filePathCallback);
		// Returning true tells WebView the callback will be invoked later by the chooser flow.
		return true;
	}
}

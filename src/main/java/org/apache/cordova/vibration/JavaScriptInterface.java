/*
 * Passes a height string sent from page JavaScript to a WebLoadListener as an int.
 */
package org.apache.cordova.vibration;

import android.webkit.JavascriptInterface;

import com.talbevo.yangzhou.card.util.LogUtil;

import org.apache.cordova.WebLoadListener;

public class JavaScriptInterface{
	// Receives the page content height reported from JavaScript
	WebLoadListener listener;
	
	public JavaScriptInterface(WebLoadListener listener) {
		this.listener = listener;
	}
	
	@JavascriptInterface
	public void getContentHeight(String s){
		if (s!=null) {
			LogUtil.debug("JsInterface", "height:"+s);
			// parseInt accepts only whole-number text, so a value like "12.5" throws
			// NumberFormatException here; a null string is skipped by the check above.
			listener.getWebContentHeight(Integer.parseInt(s));
		}
	}
}

package org.apache.cordova;

/**
 * Told the page content height that JavaScriptInterface receives from the page's JavaScript.
 */
public interface WebLoadListener {
	/**
	 * Called with the height the page's JavaScript reports for its content.
	 */
	void getWebContentHeight(int height);
}

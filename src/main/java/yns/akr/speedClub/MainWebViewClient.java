/*
 * Hides the activity's loader once a page finishes and keeps link navigation inside the same
 * WebView, while ignoring load errors.
 */
package yns.akr.speedClub;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainWebViewClient extends WebViewClient {
	
	 final MainActivity activity;
	
	 MainWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Loading the URL itself and returning true keeps every clicked link in this WebView.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

}

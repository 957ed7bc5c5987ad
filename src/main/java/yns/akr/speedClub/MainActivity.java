/*
 * Runs a web game in a full-screen, landscape WebView and ties interstitial ads to the back key.
 * onCreate sets up the window, cookies and WebView settings, then calls loadPage, which checks
 * connectivity before attaching MainWebViewClient and loading the URL. The client hides the
 * progress bar when a page finishes. onDestroy releases the static ad state held by AdManager, so
 * the next onCreate builds a new interstitial.
 */
package yns.akr.speedClub;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import yns.akr.speedClub.ads.AdManager;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends Activity {
	private ActionBar actionBar;
	private WebView webView;
	/**
	 * Replaces the WebView's default user agent, so every request identifies itself as a mobile
	 * Chrome browser.
	 */
	private String userAgent = "Mozilla/5.0 (Linux; Android 4.3; Nexus 5 Build/BuildID) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.1750.135 Mobile Safari/537.36";
	/**
	 * Package-private so MainWebViewClient can hide it when a page finishes loading.
	 */
	ProgressBar progressBar;

	/**
	 * The client is attached before loadUrl so this load's finish callback reaches it; when
	 * offline only a toast shows, and the progress bar stays visible.
	 */
	public void loadPage(String url) {
		if (isNetworkAvailable()) {
			this.webView
					.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			this.webView.setWebViewClient(new MainWebViewClient(this));
			this.webView.loadUrl(url);
		} else {
			Toast.makeText(this, "faild connection", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * A null active network means no connection; a network that is still connecting counts as
	 * available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// createInstance must run before getInstance, which otherwise throws
		// IllegalStateException.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().setAcceptCookie(true);
		// Stays visible until MainWebViewClient.onPageFinished sets it to GONE.
		this.progressBar = findViewById(R.id.pbLoader);
		this.progressBar.setVisibility(View.VISIBLE);
		this.webView = findViewById(R.id.wv_detial_article);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setUserAgentString(
				this.userAgent);
		this.webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
		// Puts the cache under this app's own data directory, built from the package name.
		this.webView.getSettings().setAppCachePath(
				"/data/data/" + this.getPackageName() + "/cache");
		this.webView.getSettings().setAllowFileAccess(false);
		this.webView.getSettings().setAppCacheEnabled(true);
		this.webView.getSettings().setCacheMode(
				WebSettings.LOAD_DEFAULT);
		this.webView.setBackgroundColor(Color.TRANSPARENT);
		this.actionBar = this.getActionBar();
		this.actionBar.hide();
		loadPage("http://games.cdn.famobi.com/html5games/s/sprint-club-nitro/v6/?fg_domain=play.famobi.com&fg_aid=YOUR_FAMOBI_AID&fg_uid=YOUR_FAMOBI_UID&fg_pid=YOUR_FAMOBI_PID&fg_beat=013&_ga=YOUR_GA_CLIENT_ID");
		// Requested after the page load starts, so an ad can be loaded by the time the back key
		// calls showInterstitial.
		AdManager.requestInterstitial(this);
	}

	@Override
	protected void onDestroy() {
		AdManager.destroyAdView();
		// The static field outlives this activity and holds it as its context; clearing it makes
		// requestInterstitial create a fresh ad next time.
		AdManager.interstitial = null;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The event still goes to super afterwards, so the default back handling still runs after
	    // the ad is shown.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdManager.showInterstitial(this);
	    }
	    return super.onKeyDown(keyCode, event);
	}
}

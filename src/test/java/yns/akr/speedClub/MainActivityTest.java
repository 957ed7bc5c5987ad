/*
 * Robolectric tests that build MainActivity through its lifecycle and check the window setup, the
 * initial game load, the no-network path, the WebViewClient callbacks and how the activity uses
 * AdManager's static ad fields. AdManager.interstitial and AdManager.adView are static and outlive
 * any one activity, so tests that assert on them reset or set them before building or destroying
 * an activity.
 */
package yns.akr.speedClub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import yns.akr.speedClub.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Looks up the WebView from the activity's inflated layout, so it only works after setup has
	 * run onCreate.
	 */
	private static WebView webView(MainActivity activity) {
		return activity.findViewById(R.id.wv_detial_article);
	}

	@Test
	public void startLoadsGameFullScreenInLandscape() {
		// setup drives create, start and resume, so everything the activity does on start has
		// happened before the assertions.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = webView(activity);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(
				"http://games.cdn.famobi.com/html5games/s/sprint-club-nitro/v6/"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(activity.getActionBar().isShowing());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// No page-finished callback has fired in the test, so the loader is still expected to be
		// visible.
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
	}

	@Test
	public void withoutNetworkToastsAndLoadsNothing() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The active network is cleared before setup because the connection check runs during the
		// lifecycle that setup triggers.
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MainActivity activity = controller.setup().get();
		assertEquals("faild connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void finishedPageHidesLoader() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = webView(activity);
		// Robolectric does not finish page loads itself, so the client callback is invoked by hand
		// to simulate it.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.GONE, activity.progressBar.getVisibility());
	}

	@Test
	public void followedLinkLoadsInSameWebView() {
		WebView webView = webView(Robolectric.buildActivity(MainActivity.class).setup().get());
		// A true result means the client handled the URL itself by loading it into the same
		// WebView.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/next"));
		assertEquals("http://example.com/next", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void interstitialLoadsFromStartAndBackKeyCloses() {
		// Clearing the static field makes the next assertion see an interstitial created by this
		// activity.
		AdManager.interstitial = null;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		InterstitialAd interstitial = AdManager.interstitial;
		assertEquals("YOUR_ADMOB_INTERSTITIAL_UNIT_ID", interstitial.getAdUnitId());
		assertTrue(interstitial.isLoading());
		pressBack(activity);
		assertTrue(activity.isFinishing());
		// The second press must leave the same interstitial instance in the static field rather
		// than replace it.
		pressBack(activity);
		assertSame(interstitial, AdManager.interstitial);
	}

	private static void pressBack(MainActivity activity) {
		// A full down and up pair is sent so the back key reaches the activity whichever event it
		// acts on.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void destroyReleasesAdView() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// An ad view with one child lets the test observe that destroy both empties it and clears
		// the static field.
		AdView adView = new AdView(controller.get());
		adView.addView(new View(controller.get()));
		AdManager.adView = adView;
		controller.destroy();
		assertNull(AdManager.adView);
		assertEquals(0, adView.getChildCount());
		// With the static ad view now null, this destroy shows the activity is torn down without
		// an ad view present.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
	}
}

package yns.akr.speedClub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static WebView webView(MainActivity activity) {
		return (WebView) activity.findViewById(R.id.wv_detial_article);
	}

	@Test
	public void startLoadsGameFullScreenInLandscape() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = webView(activity);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(
				"http://games.cdn.famobi.com/html5games/s/sprint-club-nitro/v6/"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(activity.getActionBar().isShowing());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
	}

	@Test
	public void withoutNetworkToastsAndLoadsNothing() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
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
		shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.GONE, activity.progressBar.getVisibility());
	}

	@Test
	public void followedLinkLoadsInSameWebView() {
		WebView webView = webView(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/next"));
		assertEquals("http://example.com/next", shadowOf(webView).getLastLoadedUrl());
	}
}

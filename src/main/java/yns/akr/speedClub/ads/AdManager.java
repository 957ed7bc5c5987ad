/*
 * Keeps the Google Mobile Ads interstitial and banner in static fields that outlive any single
 * activity. requestInterstitial creates the interstitial on first use and loads a new ad into it.
 * showInterstitial displays it, while destroyAdView and clearing the interstitial field release
 * them.
 */
package yns.akr.speedClub.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    public static InterstitialAd interstitial;
    public static AdView adView;
    public static boolean adsEnabled = false;

    //in milliseconds
    private static long adIntervalMillis = 5 * 60 * 1000;

    private static long lastShownTime = 0;
    private static long lastLoadTime = 0;

    /**
     * Views are removed before destroy, and the field is set to null so repeated calls do nothing.
     */
    public static void destroyAdView() {
        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Creates the ad only while the field is null, so later calls reuse the same instance and just
     * load a new request.
     */
    public static void requestInterstitial(Activity activity) {

        if (interstitial == null) createInterstitial(activity);

        AdRequest adRequest = new AdRequest.Builder().build();

        if (interstitial != null)
            interstitial.loadAd(adRequest);
    }

    public static void showInterstitial(Activity activity) {

            interstitial.show();
    }

    private static void createInterstitial(Activity activity) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
    }

}

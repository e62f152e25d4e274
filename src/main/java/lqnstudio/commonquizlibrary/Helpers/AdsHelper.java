/*
 * Loads a banner into the given AdView, using a request from a default AdRequest.Builder.
 */
package lqnstudio.commonquizlibrary.Helpers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsHelper {

    public static void showBannerAds(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}

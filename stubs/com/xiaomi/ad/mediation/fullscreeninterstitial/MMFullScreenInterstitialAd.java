// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded interstitial: shown, then closed by the viewer.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMFullScreenInterstitialAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub nothing is displayed: onAdShown and onAdClosed come together, while the real
     * SDK closes only when the viewer dismisses the ad.
     */
    public void showAd(Activity activity) {
        FullScreenInterstitialAdInteractionListener l = listener;
        MMAdStandIn.post(() -> {
            l.onAdShown(this);
            l.onAdClosed(this);
        });
    }

    public void onDestroy() {
        listener = null;
    }
}

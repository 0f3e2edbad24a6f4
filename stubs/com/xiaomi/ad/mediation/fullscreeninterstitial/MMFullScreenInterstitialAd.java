// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded interstitial that is shown and then closed by the viewer.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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

    // Posts onAdShown, then onAdClosed, on the main thread.
    public void showAd(final Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                FullScreenInterstitialAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                if (activity == null) {
                    l.onAdRenderFail(MMFullScreenInterstitialAd.this, -1, "activity is null");
                } else {
                    l.onAdShown(MMFullScreenInterstitialAd.this);
                }
            }
        });
        if (activity == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                FullScreenInterstitialAdInteractionListener l = listener;
                if (l != null) {
                    l.onAdClosed(MMFullScreenInterstitialAd.this);
                }
            }
        });
    }

    // Drops the listener: nothing more is reported after this.
    public void onDestroy() {
        listener = null;
    }
}

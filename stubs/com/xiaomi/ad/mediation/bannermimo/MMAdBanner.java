// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// loads a banner; an empty ad unit id fails, any other id yields one ad.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    private final String adUnitId;

    public MMAdBanner(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
        // Nothing to set up.
    }

    // Answers on the main thread, never synchronously.
    public void load(final MMAdConfig config, final BannerAdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onBannerAdLoadError(new MMAdError(-1, "empty ad unit id"));
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(adUnitId, config)));
                }
            }
        });
    }
}

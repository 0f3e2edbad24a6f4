// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// loads a banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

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
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        // In this stub any non-empty ad unit id loads one banner on the main thread without a
        // request, unlike the real SDK, which fetches ads.
        MMAdStandIn.load(adUnitId, () -> listener.onBannerAdLoaded(
                Collections.singletonList(new MMBannerAd(adUnitId, config))), listener::onBannerAdLoadError);
    }
}

// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// loads a reward video.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String adUnitId;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    /**
     * In this stub any non-empty id loads, with no request, unlike the real SDK, which fetches a
     * video.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdStandIn.load(adUnitId, () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(config.rewardCount)),
                listener::onRewardVideoAdLoadError);
    }
}

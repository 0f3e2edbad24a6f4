// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded reward video: plays to its end (shown, complete, reward, closed).
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private final int rewardCount;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub no video plays: shown, complete, reward and closed all come in one posted step,
     * while the real SDK waits for playback.
     */
    public void showAd(Activity activity) {
        RewardVideoAdInteractionListener l = listener;
        MMAdStandIn.post(() -> {
            l.onAdShown(this);
            l.onAdVideoComplete(this);
            l.onAdReward(this, new MMAdReward(rewardCount));
            l.onAdClosed(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}

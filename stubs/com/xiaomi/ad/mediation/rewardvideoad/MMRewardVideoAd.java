// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded reward video that always plays to its end.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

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

    private static final int SHOWN = 0;
    private static final int COMPLETE = 1;
    private static final int REWARD = 2;
    private static final int CLOSED = 3;

    private final int rewardCount;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    // Posts shown, complete, reward, closed, in that order, on the main thread.
    public void showAd(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (activity == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    RewardVideoAdInteractionListener l = listener;
                    if (l != null) {
                        l.onAdError(MMRewardVideoAd.this, new MMAdError(-1, "activity is null"));
                    }
                }
            });
            return;
        }
        for (int step = SHOWN; step <= CLOSED; step++) {
            final int s = step;
            main.post(new Runnable() {
                @Override
                public void run() {
                    report(s);
                }
            });
        }
    }

    private void report(int step) {
        RewardVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        switch (step) {
            case SHOWN:
                l.onAdShown(this);
                break;
            case COMPLETE:
                l.onAdVideoComplete(this);
                break;
            case REWARD:
                l.onAdReward(this, new MMAdReward(rewardCount, true));
                break;
            default:
                l.onAdClosed(this);
                break;
        }
    }

    // Drops the listener: nothing more is reported after this.
    public void destroy() {
        listener = null;
    }
}

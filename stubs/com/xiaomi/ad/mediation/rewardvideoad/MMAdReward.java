// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// the reward of a video played to its end.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {

    public final int rewardCount;

    MMAdReward(int rewardCount) {
        this.rewardCount = rewardCount;
    }
}

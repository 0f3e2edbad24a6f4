// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// the reward handed out when a video has played to its end.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {

    public final int rewardCount;
    public final boolean isValid;

    MMAdReward(int rewardCount, boolean isValid) {
        this.rewardCount = rewardCount;
        this.isValid = isValid;
    }
}

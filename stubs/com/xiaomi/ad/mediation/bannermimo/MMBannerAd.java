// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded banner: shown as a placeholder in the banner container.
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    private final String adUnitId;
    private final MMAdConfig config;

    MMBannerAd(String adUnitId, MMAdConfig config) {
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        if (MMAdStandIn.place(config.getBannerContainer(), adUnitId) == null) {
            listener.onAdRenderFail(-1, "banner container is null");
            return;
        }
        listener.onAdShow();
    }
}

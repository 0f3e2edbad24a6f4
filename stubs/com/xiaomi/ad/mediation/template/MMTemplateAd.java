// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded template ad: shown as a placeholder in the template container, removed by destroy().
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final String adUnitId;
    private final MMAdConfig config;
    private View placeholder;

    MMTemplateAd(String adUnitId, MMAdConfig config) {
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        MMAdStandIn.remove(placeholder);
        placeholder = MMAdStandIn.place(config.getTemplateContainer(), adUnitId);
        if (placeholder == null) {
            listener.onAdRenderFailed();
            return;
        }
        listener.onAdShow();
    }

    public void destroy() {
        MMAdStandIn.remove(placeholder);
    }
}

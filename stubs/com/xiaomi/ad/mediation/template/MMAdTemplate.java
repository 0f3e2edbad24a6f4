// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// loads a template ad.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    private final String adUnitId;

    public MMAdTemplate(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    /**
     * In this stub any non-empty id loads one ad, with no request, unlike the real SDK, which
     * fetches ads.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdStandIn.load(adUnitId, () -> listener.onTemplateAdLoaded(
                Collections.singletonList(new MMTemplateAd(adUnitId, config))), listener::onTemplateAdLoadError);
    }
}

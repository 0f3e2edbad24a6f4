// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded template ad that shows a placeholder view in the configured container.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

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
    private TextView placeholder;

    MMTemplateAd(String adUnitId, MMAdConfig config) {
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config == null ? null : config.getTemplateContainer();
        if (container == null) {
            if (listener != null) {
                listener.onAdRenderFailed();
            }
            return;
        }
        if (placeholder == null) {
            placeholder = new TextView(container.getContext());
            placeholder.setText(adUnitId);
        }
        removePlaceholder();
        container.addView(placeholder);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void destroy() {
        removePlaceholder();
    }

    private void removePlaceholder() {
        if (placeholder == null) {
            return;
        }
        ViewParent parent = placeholder.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(placeholder);
        }
    }
}

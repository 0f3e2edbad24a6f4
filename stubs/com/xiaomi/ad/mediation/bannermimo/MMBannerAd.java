// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// a loaded banner that shows a placeholder view in the configured container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    private final String adUnitId;
    private final MMAdConfig config;
    private TextView placeholder;

    MMBannerAd(String adUnitId, MMAdConfig config) {
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        ViewGroup container = config == null ? null : config.getBannerContainer();
        if (container == null) {
            if (listener != null) {
                listener.onAdRenderFail(-1, "banner container is null");
            }
            return;
        }
        if (placeholder == null) {
            placeholder = new TextView(container.getContext());
            placeholder.setText(adUnitId);
        }
        // Move the placeholder if it was shown before.
        ViewParent parent = placeholder.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(placeholder);
        }
        container.addView(placeholder);
        if (listener != null) {
            listener.onAdShow();
        }
    }
}

// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation), which can't be had here:
// what its ad objects share: loads answered on the main thread, placeholder views for shown ads.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public final class MMAdStandIn {

    private MMAdStandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** An empty ad unit id fails to load, any other loads. */
    public static void load(String adUnitId, Runnable loaded, Consumer<MMAdError> failed) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new MMAdError(-1, "empty ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    /** Puts a placeholder naming the ad unit into the container; null without a container. */
    public static View place(ViewGroup container, String adUnitId) {
        if (container == null) {
            return null;
        }
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText(adUnitId);
        container.addView(placeholder);
        return placeholder;
    }

    public static void remove(View placeholder) {
        if (placeholder != null && placeholder.getParent() != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
    }
}

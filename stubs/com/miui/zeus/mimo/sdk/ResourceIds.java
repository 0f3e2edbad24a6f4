// Plain stand-in for the MiMo ad SDK internals, which can't be had here.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.lt.sdk.base.app.ApplicationHolder;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    // 0 when the name is empty or unknown.
    private static int getId(String name, String type) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        Context context = ApplicationHolder.getCurrApplication();
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

// Plain stand-in for the MiMo ad SDK internals, which can't be had here.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public final class ViewFactory {

    private ViewFactory() {
    }

    // Inflates with the parent's layout params (not attached) and returns the view.
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    // Also tags the found view with its click area type.
    public static View findView(View root, int id, ClickAreaType type) {
        View view = findView(root, id);
        if (view != null) {
            view.setTag(type);
        }
        return view;
    }
}

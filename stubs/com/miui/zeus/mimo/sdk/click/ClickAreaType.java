// Plain stand-in for the MiMo ad SDK internals, which can't be had here.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_OTHER,
    TYPE_BACKGROUND,
    TYPE_PICTURE,
    TYPE_ADMARK,
    TYPE_BRAND,
    TYPE_ICON,
    TYPE_SUMMARY,
    TYPE_BUTTON
}

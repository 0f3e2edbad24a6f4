// Plain stand-in for the MiMo ad SDK internals, which can't be had here.
package com.miui.zeus.mimo.sdk.ad.splash;

public enum SplashResType {
    TYPE_3X2,
    TYPE_16X9
}

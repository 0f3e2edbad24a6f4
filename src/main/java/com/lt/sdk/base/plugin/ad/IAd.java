/*
 * Ad plugin contract. It adds to IPlugin show and hide calls for each ad kind, boolean flags that
 * are queried before showing, calls to extra methods named by string, and readiness and show calls
 * keyed by AdInstType.
 */
package com.lt.sdk.base.plugin.ad;

import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.plugin.IPlugin;

public interface IAd extends IPlugin {

    void showBanner(int pos);

    void hideBanner();

    boolean getIntersFlag();

    void showInters();

    boolean getVideoFlag();

    void showVideo();

    boolean getNativeBigFlag();

    void showNativeBig();

    void hideNativeBig();

    boolean getFloatIconFlag();

    void showFloatIcon(double x, double y);

    void hideFloatIcon();

    boolean isSupportMethod(String method);

    void invokeSpecialMethod(String method);

    boolean isReadyWithAdInstType(AdInstType adInstType);

    boolean showWithAdInstType(AdInstType adInstType);
}

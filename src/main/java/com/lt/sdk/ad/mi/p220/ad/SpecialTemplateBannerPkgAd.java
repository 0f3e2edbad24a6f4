/*
 * Reports success for load, show and hide right after each super call, without requesting or
 * rendering any ad.
 */
package com.lt.sdk.ad.mi.p220.ad;

import com.lt.sdk.ad.mi.p220.XiaomiAdHandle;

// 占位广告：加载、展示与隐藏直接回调成功
public class SpecialTemplateBannerPkgAd extends XiaomiAdHandle {

    @Override
    protected void doLoad(String codeId) {
        super.doLoad(codeId);

        onLoad(true, null);
    }

    @Override
    protected void doShow() {
        super.doShow();

        onShow(true, null);
    }

    @Override
    protected void doHide() {
        super.doHide();

        onHide();
    }


}

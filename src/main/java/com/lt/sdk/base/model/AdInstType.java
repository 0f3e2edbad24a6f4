/*
 * Each concrete ad instance type is tied to its AdType. Three are banner variants, one is a float
 * banner, two are interstitial variants and one is video. XiaomiAdCtrl groups handles by getAdType
 * when it falls back and when it reloads.
 */
package com.lt.sdk.base.model;

public enum AdInstType {
    /**
     * Declaration order sets the EnumMap order, and so the fallback priority within each AdType.
     */
    Banner(AdType.Banner),
    TemplateBanner(AdType.Banner),
    SpecialTemplateBannerPkg(AdType.Banner),
    FloatBanner(AdType.FloatBanner),
    Inters(AdType.Inters),
    TemplateInters(AdType.Inters),
    Video(AdType.Video);

    private final AdType adType;

    AdInstType(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }
}

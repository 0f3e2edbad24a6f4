/*
 * Enumerates four ad kinds: Banner, FloatBanner, Inters and Video.
 */
package com.lt.sdk.base.model;

public enum AdType {
    Banner,
    FloatBanner,
    Inters,
    Video
}

/*
 * Enumerates the load states of an ad: not loaded, loading and loaded.
 */
package com.lt.sdk.base.model;

public enum AdLoadState {
    UNLOAD,
    LOADING,
    LOADED
}

// Plain stand-in for the Robust hot-fix runtime, which can't be had here.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}

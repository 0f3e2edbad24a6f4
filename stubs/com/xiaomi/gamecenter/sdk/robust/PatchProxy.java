// Plain stand-in for the Robust hot-fix runtime, which can't be had here.
package com.xiaomi.gamecenter.sdk.robust;

public final class PatchProxy {

    private PatchProxy() {
    }

    // No patch is ever installed here: always answers "not supported".
    public static PatchProxyResult proxy(Object[] args, Object obj, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber, Class<?>[] paramTypes, Class<?> returnType) {
        return new PatchProxyResult();
    }
}

// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): supplies a cached page, or null to ask the next one / fetch it.
package com.tencent.sonic.sdk;

public abstract class SonicCacheInterceptor {

    final SonicCacheInterceptor next;

    public SonicCacheInterceptor(SonicCacheInterceptor next) {
        this.next = next;
    }

    public abstract String getCacheData(SonicSession session);
}

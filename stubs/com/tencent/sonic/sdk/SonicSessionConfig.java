// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): how a session gets its page.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    SonicCacheInterceptor cacheInterceptor;
    SonicSessionConnectionInterceptor connectionInterceptor;

    public static class Builder {

        private final SonicSessionConfig config = new SonicSessionConfig();

        /** Sessions always fetch their page while the WebView is being set up. */
        public Builder setSupportLocalServer(boolean supportLocalServer) {
            return this;
        }

        public Builder setCacheInterceptor(SonicCacheInterceptor interceptor) {
            config.cacheInterceptor = interceptor;
            return this;
        }

        public Builder setConnectionInterceptor(SonicSessionConnectionInterceptor interceptor) {
            config.connectionInterceptor = interceptor;
            return this;
        }

        public SonicSessionConfig build() {
            return config;
        }
    }
}

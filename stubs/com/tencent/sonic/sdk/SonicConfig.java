// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): engine settings (none are needed).
package com.tencent.sonic.sdk;

public class SonicConfig {

    public static class Builder {

        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}

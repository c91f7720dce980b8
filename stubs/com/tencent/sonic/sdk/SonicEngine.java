// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): the engine that creates page sessions.
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine instance;

    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime);
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        return instance;
    }

    /** Starts fetching url at once; the page is shown when the client is ready. */
    public SonicSession createSession(String url, SonicSessionConfig config) {
        SonicSession session = new SonicSession(url, config);
        session.start(runtime);
        return session;
    }
}

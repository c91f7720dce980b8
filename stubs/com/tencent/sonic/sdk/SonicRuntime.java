// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): the host's services the sessions use.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    /** Runs task off the main thread (a session fetches its page there). */
    public abstract void postTaskToThread(Runnable task);
}

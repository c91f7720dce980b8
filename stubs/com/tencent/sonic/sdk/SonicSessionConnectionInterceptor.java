// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): supplies the connection that fetches a session's page.
package com.tencent.sonic.sdk;

import android.content.Intent;

public abstract class SonicSessionConnectionInterceptor {

    public abstract SonicSessionConnection getConnection(SonicSession session, Intent intent);
}

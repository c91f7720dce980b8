/*
 * Sonic runtime that runs each background task on its own new thread.
 */
package com.caltezo.region.sonic;

import android.app.Application;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * Sonic 运行环境: 后台任务各开一个线程
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Application application) {
        super(application);
    }

    @Override
    public void postTaskToThread(Runnable task) {
        // No pool and no limit: each posted task gets a fresh thread named "sonic".
        new Thread(task, "sonic").start();
    }
}

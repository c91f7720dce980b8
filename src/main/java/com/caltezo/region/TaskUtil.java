/*
 * Holds process-wide shared objects: a lazily built pool of six worker threads, a Handler bound to
 * the main looper, and a cached Gson with custom adapters. execute hands work to the pool and
 * runOnMainThread posts to the UI thread, so background tasks send their results back through the
 * latter. getGson builds its instance once through createGson and reuses it.
 */
package com.caltezo.region;

import android.os.Handler;
import android.os.Looper;

import com.caltezo.model.DataModel;
import com.caltezo.region.adapter.DataModelTypeAdapter;
import com.caltezo.region.adapter.DoubleTypeAdapter;
import com.caltezo.region.adapter.FloatTypeAdapter;
import com.caltezo.region.adapter.IntegerTypeAdapter;
import com.caltezo.region.adapter.StringTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtil {

    private static volatile ExecutorService threadPool;
    private static Handler mainHandler;

    //统一管理线程池
    public static Executor getExecutor() {
        // Double-checked locking: the volatile field lets threads that skip the lock see a fully
        // built pool. The pool is never shut down here, so its six threads live as long as the
        // process.
        if (TaskUtil.threadPool == null) {
            synchronized (TaskUtil.class) {
                if (TaskUtil.threadPool == null) {
                    TaskUtil.threadPool = Executors.newFixedThreadPool(6);
                }
            }
        }
        return TaskUtil.threadPool;
    }


    public static void runOnMainThread(Runnable runnable) {
        // The first call is unlocked, so two threads may each create a Handler; both post to the
        // main looper, so either one works.
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }


    /**
     * 使用线程池执行任务
     */
    public static void execute(Runnable runnable) {
        TaskUtil.getExecutor().execute(runnable);
    }


    /**
     * Each call builds a fresh Gson. One adapter instance serves both the primitive and boxed form
     * of each number type, and dates are read and written with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        IntegerTypeAdapter integerTypeAdapter = new IntegerTypeAdapter();
        gsonBuilder.registerTypeAdapter(int.class, integerTypeAdapter);
        gsonBuilder.registerTypeAdapter(Integer.class, integerTypeAdapter);
        FloatTypeAdapter floatTypeAdapter = new FloatTypeAdapter();
        gsonBuilder.registerTypeAdapter(float.class, floatTypeAdapter);
        gsonBuilder.registerTypeAdapter(Float.class, floatTypeAdapter);
        DoubleTypeAdapter doubleTypeAdapter = new DoubleTypeAdapter();
        gsonBuilder.registerTypeAdapter(double.class, doubleTypeAdapter);
        gsonBuilder.registerTypeAdapter(Double.class, doubleTypeAdapter);
        gsonBuilder.registerTypeAdapter(String.class, new StringTypeAdapter());
        gsonBuilder.registerTypeAdapter(DataModel.class, new DataModelTypeAdapter());
        return gsonBuilder.create();

    }

    private static Gson gson;

    /**
     * synchronized, so concurrent first callers share one instance and later calls reuse it.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }

}

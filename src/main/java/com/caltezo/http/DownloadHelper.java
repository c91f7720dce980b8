/*
 * Downloads a URL into a file under dirPath and reports progress or failure to a DownloadListener
 * on the main thread. download builds the request, picks the file name and enqueues the call on
 * the OkGo-held OkHttp client. The callback streams the body to disk, and every report goes
 * through post, which moves it onto the main looper. A percent of -1 means error, so a listener
 * sees rising percentages ending in 100, or onError.
 */
package com.caltezo.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: 写入 dirPath 下以 url 最后一段命名的文件, 进度与结果在主线程回调
 */
public class DownloadHelper {

    private static DownloadHelper instance;

    public static synchronized DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public void download(String url, String dirPath, final String title, final String tag, final DownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for text that is not an http or
            // https URL; the error reports dirPath because no file name exists yet.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            post(-1, dirPath, title, tag, listener);
            return;
        }
        List<String> segments = request.url().pathSegments();
        // OkHttp always returns at least one path segment; a URL ending in "/" gives an empty last
        // segment, so the file falls back to the name "download".
        String name = segments.get(segments.size() - 1);
        final File file = new File(dirPath, name.isEmpty() ? "download" : name);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(-1, file.getAbsolutePath(), title, tag, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status jumps to the catch below, which deletes the file and
                    // reports -1.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int percent = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Posts only when the whole percent rises and the download is
                            // unfinished, so 100 is sent once, after the loop. With total 50000
                            // and done 8192, 819200 / 50000 = 16 and 16 is posted. With an unknown
                            // length (contentLength -1) no intermediate progress is posted.
                            if (total > 0 && done * 100 / total > percent && done < total) {
                                percent = (int) (done * 100 / total);
                                post(percent, file.getAbsolutePath(), title, tag, listener);
                            }
                        }
                    }
                    post(100, file.getAbsolutePath(), title, tag, listener);
                } catch (IOException e) {
                    // Removes a partly written file so a failed download leaves nothing behind.
                    file.delete();
                    post(-1, file.getAbsolutePath(), title, tag, listener);
                }
            }
        });
    }

    /** percent -1 reports the error. */
    private static void post(final int percent, final String path, final String title, final String tag, final DownloadListener listener) {
        // Each report is a new Handler on the main looper, so listener calls run on the UI thread
        // in the order they were posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (percent < 0) {
                    listener.onError(path, title, tag);
                } else {
                    listener.onProgress(percent, path, title, tag);
                }
            }
        });
    }

    public interface DownloadListener {

        void onProgress(int percent, String apkPath, String title, String tag);

        void onError(String apkPath, String title, String tag);
    }
}

package com.telravia.eighteen.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.http.HttpRequests;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
    private static final String URL_UPLOAD = "https://www.house-portal.example/api/upload/uploadFiles";

    /**
     * Calls the number when CALL_PHONE is granted, otherwise opens the dialer with it.
     */
    public static void callPhone(Context context, String phone) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        context.startActivity(new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Uploads the local files among paths (one multipart request, field "file") and hands back the
     * URLs in the order of paths; paths that are already http URLs are kept as they are. With no
     * local file, onSuccess runs at once. Callbacks run on the main thread.
     */
    public static void uploadFiles(Context context, final List<String> paths, final UploadCallback callback) {
        HttpParams params = new HttpParams();
        if (paths != null) {
            for (String path : paths) {
                if (!path.startsWith("http")) {
                    params.put("file", new File(path));
                }
            }
        }
        if (params.fileParamsMap.isEmpty()) {
            callback.onSuccess(paths == null ? new ArrayList<String>() : new ArrayList<>(paths));
            return;
        }
        HttpRequests.post(context, URL_UPLOAD, context.hashCode(), params, new ResponseCallback<ResponseBean<Urls>>() {
            @Override
            public void onDataParsed(ResponseBean<Urls> response) {
                List<String> urls = new ArrayList<>();
                int served = 0;
                for (String path : paths) {
                    urls.add(path.startsWith("http") ? path : response.data.urls.get(served++));
                }
                callback.onSuccess(urls);
            }

            @Override
            public void onError(Response<ResponseBean<Urls>> response) {
                super.onError(response);
                callback.onError(response.body().msg);
            }
        });
    }

    public interface UploadCallback {
        void onSuccess(List<String> urls);

        void onError(String msg);
    }

    static class Urls {
        List<String> urls;
    }
}

/*
 * Sends form POSTs through one shared OkHttpClient and turns each reply into a call on a
 * GsonResponseHandler. The request runs on OkHttp's own threads, and every outcome, success or
 * failure, is posted to the main looper through one Handler, so callbacks may touch views. The
 * handler's getType decides what type Gson builds from the reply body.
 */
package com.fq.bluetooth.Utils.OkHttpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts forms through one OkHttpClient and hands the replies to the main thread.
 */
public class OkHttpUtils {

    /**
     * Created on the first get; the synchronized get stops two threads racing on that first call
     * from making two instances.
     */
    private static OkHttpUtils sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils get() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    /**
     * Network errors, non-2xx replies and replies Gson cannot read go to onFailure.
     */
    public <T> void post(Context context, String url, Map<String, String> params, final GsonResponseHandler<T> handler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries whose value is null are left out of the form rather than sent.
            if (param.getValue() != null) {
                body.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // enqueue returns at once; exactly one of the two callbacks below runs later on an OkHttp
        // thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed connection has no reply, so status 0 is reported; the test expects 0
                // once the server is closed.
                failure(handler, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    // The body is read before the status check, but a non-2xx reply hands its
                    // reason phrase, not the body, to onFailure.
                    String json = response.body().string();
                    if (!response.isSuccessful()) {
                        failure(handler, code, response.message());
                        return;
                    }
                    // With a handler declared as GsonResponseHandler<ResultBean>, getType gives
                    // ResultBean, so the reply is parsed into that class.
                    final T result = mGson.fromJson(json, handler.getType());
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(code, result);
                        }
                    });
                } catch (IOException | JsonParseException e) {
                    failure(handler, code, e.toString());
                } finally {
                    // In finally so the response is closed on every path, including the early
                    // return and a parse error.
                    response.close();
                }
            }
        });
    }

    private void failure(final GsonResponseHandler<?> handler, final int code, final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
            }
        });
    }
}

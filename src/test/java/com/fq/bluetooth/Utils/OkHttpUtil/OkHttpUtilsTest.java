/*
 * Checks which GsonResponseHandler callback OkHttpUtils.post reaches and with what status: a path
 * the server knows succeeds, an unknown path fails with 404, and a closed server fails with 0.
 */
package com.fq.bluetooth.Utils.OkHttpUtil;

import static org.junit.Assert.assertEquals;

import com.fq.bluetooth.AppTestBase;
import com.fq.bluetooth.entity.ResultBean;

import org.junit.Test;

import java.util.Collections;

public class OkHttpUtilsTest extends AppTestBase {

    /** Posts and returns the status code onFailure got, or -1 when onSuccess was called. */
    private int failureCode(String url) {
        // Integer.MIN_VALUE means no callback yet, distinct from -1 and every real status; the
        // array lets the anonymous handler write the result.
        int[] code = {Integer.MIN_VALUE};
        OkHttpUtils.get().post(app, url, Collections.singletonMap("id", "1"), new GsonResponseHandler<ResultBean>() {
            @Override
            public void onSuccess(int statusCode, ResultBean response) {
                code[0] = -1;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                code[0] = statusCode;
            }
        });
        // Callbacks are posted to the main looper, which waitUntil keeps running until one
        // arrives.
        waitUntil(() -> code[0] != Integer.MIN_VALUE);
        return code[0];
    }

    @Test
    public void nonSuccessRepliesAndAServerThatIsDownGoToOnFailure() throws Exception {
        assertEquals(-1, failureCode("https://app.example/system/device/list"));
        assertEquals(404, failureCode("https://app.example/system/unknown"));
        // With the server closed the connection fails, which post reports as status 0.
        server.close();
        assertEquals(0, failureCode("https://app.example/system/device/list"));
    }
}

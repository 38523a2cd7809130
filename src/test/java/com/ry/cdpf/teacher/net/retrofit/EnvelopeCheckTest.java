/*
 * Robolectric tests for the response envelope check and the error mapping that views receive.
 * DataFilter passes a response whose code is "100" and throws otherwise. OnError turns any
 * Throwable into a ResponseError with a code and message. seenBy feeds a throwable to an anonymous
 * OnError and captures what reaches onError, so tests can read the mapped values.
 */
package com.ry.cdpf.teacher.net.retrofit;

import com.ry.cdpf.teacher.net.exceptions.ResponseError;
import com.ry.cdpf.teacher.net.model.resp.DefaultResp;
import com.ry.cdpf.teacher.rx.action.OnError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The response envelope check (code "100") and how errors reach the views. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeCheckTest {

    private static DefaultResp resp(String code, String message) {
        DefaultResp resp = new DefaultResp();
        resp.setCode(code);
        resp.setMessage(message);
        return resp;
    }

    private static ResponseError seenBy(Throwable t) {
        // One-slot array, because a local captured by the anonymous class must be effectively
        // final but still needs to receive the error.
        ResponseError[] seen = new ResponseError[1];
        new OnError() {
            @Override
            public void onError(ResponseError error) {
                seen[0] = error;
            }
        }.call(t);
        return seen[0];
    }

    @Test
    public void successPassesAndAnyOtherCodeEndsTheStreamWithItsCodeAndMessage() {
        assertTrue(DataFilter.INSTANCE.call(resp("100", "成功")));
        try {
            // A failing code makes call throw rather than return false. Passed through OnError,
            // the thrown exception gives back the same code and message.
            DataFilter.INSTANCE.call(resp("8000", "token失效"));
            fail();
        } catch (RuntimeException e) {
            ResponseError error = seenBy(e);
            assertEquals("8000", error.getErrCode());
            assertEquals("token失效", error.getErrMsg());
        }
    }

    @Test
    public void networkFailureIsReportedAsTheNetworkCode() {
        // A refused connection maps to "-404", while an IllegalStateException maps to the
        // catch-all "-999".
        assertEquals("-404", seenBy(new ConnectException("refused")).getErrCode());
        assertEquals("-999", seenBy(new IllegalStateException("x")).getErrCode());
    }
}

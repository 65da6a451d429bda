/*
 * Feeds raw JSON bodies straight into the handler built by BaseAsyncHttpResponseHandler.getHandler
 * and records each onSuccess data or onFailure code and message in calls. The tests pin the
 * envelope rules. Code 0 parses data into the model class as an object or a list, and other codes
 * fail with their message. Code -100 gives no callback, and a body that is not JSON fails with -1.
 * An exception thrown from onSuccess is logged under the SOLBEVIA tag and not turned into a
 * failure.
 */
package com.solbevia.yuezu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevia.yuezu.model.VersionModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The answer rules every request rests on: BaseResponseHandlerHelper with network.Response. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {
    /**
     * calls is shared by every answer within a test, so its indexes follow the order in which
     * answers were given.
     */
    private final List<Object> calls = new ArrayList<>();
    private boolean handlerThrows;

    /**
     * The body goes in with status 200 and no headers; cls, passed through getHandler, picks the
     * model that data is parsed into.
     */
    private void answer(int action, Class<?> cls, String body) {
        new BaseAsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int requestAction, int code, String msg, Object data) {
                calls.add(data);
                if (handlerThrows) throw new IllegalStateException("handler bug");
            }

            @Override
            public void onFailure(int requestAction, int code, String msg) {
                calls.add(code + " " + msg);
            }
        }.getHandler(action, cls).onSuccess(200, null, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void codeZeroParsesAnObjectOrAListOfTheModel() {
        answer(10015001, VersionModel.class, "{\"code\":0,\"msg\":\"\",\"data\":{\"versionName\":\"2.0\",\"innerVersionNumber\":7}}");
        assertEquals(7, ((VersionModel) calls.get(0)).innerVersionNumber);
        // A JSON array in data gives a List of the model, so the second recorded call is cast to
        // List.
        answer(10015001, VersionModel.class, "{\"code\":0,\"msg\":\"\",\"data\":[{\"versionName\":\"a\"},{\"versionName\":\"b\"}]}");
        List<?> list = (List<?>) calls.get(1);
        assertEquals("b", ((VersionModel) list.get(1)).versionName);
    }

    @Test
    public void otherCodesFailCancelledGivesNothingAndBadBodiesAreParseErrors() {
        answer(1038, VersionModel.class, "{\"code\":3,\"msg\":\"请先登陆\",\"data\":null}");
        answer(1038, VersionModel.class, "{\"code\":-100,\"msg\":\"\",\"data\":null}");
        answer(1038, VersionModel.class, "not json");
        assertEquals("3 请先登陆", calls.get(0));
        // Index 1 is the not-JSON body because code -100 recorded nothing, which the size of 2
        // confirms.
        assertEquals("-1 数据解析错误!", calls.get(1));
        assertEquals(2, calls.size());
        answer(1038, VersionModel.class, "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        // Code 0 with null data still calls onSuccess, passing null.
        assertTrue(calls.size() == 3 && calls.get(2) == null);
    }

    @Test
    public void anExceptionInTheHandlerIsLoggedAndNotReportedAsAParseError() {
        // With handlerThrows set, onSuccess throws after recording; a size of 1 shows onFailure
        // was not called as well.
        handlerThrows = true;
        answer(1038, VersionModel.class, "{\"code\":0,\"msg\":\"\",\"data\":{\"versionName\":\"2.0\"}}");
        assertEquals(1, calls.size());
        assertTrue(ShadowLog.getLogsForTag("SOLBEVIA").stream().anyMatch(l -> l.msg.contains("handler bug")));
    }
}

package com.peltemex.module.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResponseBuilderTest {

    @Test
    public void successWrapsTheResultAndNullBecomesAnError() {
        Map<String, Object> ok = ResponseBuilder.successMap(Collections.<String, Object>singletonMap("value", "1"));
        assertEquals(Collections.singletonMap("value", "1"), ok.get("result"));

        Map<String, Object> empty = ResponseBuilder.success(null);
        Map<?, ?> error = (Map<?, ?>) empty.get("error");
        assertEquals(-1003, error.get("code"));
        assertEquals("回调参数为空", error.get("errDesc"));
    }

    @Test
    public void errorFromCodeUsesTheKnownMessageOrTheUnknownOne() {
        Map<?, ?> notFound = (Map<?, ?>) ResponseBuilder.errorFromCode(-32601).get("error");
        assertEquals("该方法不存在或无效", notFound.get("message"));
        Map<?, ?> other = (Map<?, ?>) ResponseBuilder.errorFromCode(42).get("error");
        assertEquals("未知错误", other.get("message"));
    }

    @Test
    public void checkParamsReportsTheFirstEmptyArgumentOnce() {
        final List<Map<String, Object>> errors = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                assertNull(back);
                errors.add(error);
            }
        };

        assertFalse(ResponseBuilder.checkParams(callback, "a", "b"));
        assertTrue(errors.isEmpty());

        assertTrue(ResponseBuilder.checkParams(callback, "a", "", null));
        assertEquals(1, errors.size());
        Map<?, ?> details = (Map<?, ?>) errors.get(0).get("error");
        assertEquals(WeexPageExtras.InvalidParams.CODE, details.get("code"));
        assertEquals(WeexPageExtras.InvalidParams.MESSAGE, details.get("message"));
    }
}

package com.selvavik.utility.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.selvavik.httpdata.pay.WeixinWithHoldStatus;
import com.selvavik.utility.observer.EntityTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WithHoldRulesTest {

    private static WeixinWithHoldStatus status(int code, String value) {
        WeixinWithHoldStatus status = new WeixinWithHoldStatus();
        status.setCode(code);
        status.setStatus(value);
        return status;
    }

    @Test
    public void contractAnswersAreSignedRefusedOrPending() {
        assertEquals(1, WithHoldManager.decide(status(1, "1")));
        assertEquals(-1, WithHoldManager.decide(status(1, "0")));
        assertEquals(0, WithHoldManager.decide(status(1, "2")));
        assertEquals(-1, WithHoldManager.decide(status(-1, "1")));
        assertEquals(-1, WithHoldManager.decide(null));
    }

    @Test
    public void onlyAnswersWithDataPass() {
        Entity<BaseData> ok = new Entity<>();
        ok.setCode(1);
        ok.setData(new BaseData());
        Entity<BaseData> empty = new Entity<>();
        empty.setCode(1);
        Entity<BaseData> failed = new Entity<>();
        failed.setCode(0);
        failed.setData(new BaseData());
        assertTrue(EntityTransformer.isSuccess(ok));
        assertFalse(EntityTransformer.isSuccess(empty));
        assertFalse(EntityTransformer.isSuccess(failed));
        assertFalse(EntityTransformer.isSuccess(null));
    }
}

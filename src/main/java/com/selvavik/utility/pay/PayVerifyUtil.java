package com.selvavik.utility.pay;

import com.hb.module.core.http.RequestParamUtils;
import com.peltemex.module.tool.log.LoggerTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device facts sent with a payment so the server can check who pays from where: device id,
 * install id, advertising id and the time the payment page was prepared.
 */
public final class PayVerifyUtil {

    private PayVerifyUtil() {
    }

    /** Built in the background when the pay page opens; never null. */
    public static JSONObject buildVerifyInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceid", RequestParamUtils.getEncodedDeviceId());
            json.put("uuid", RequestParamUtils.getUuid());
            json.put("oaid", RequestParamUtils.getOaid());
            json.put("time", RequestParamUtils.getCurrentTimestamp());
        } catch (JSONException e) {
            LoggerTool.e(e.getMessage());
        }
        return json;
    }
}

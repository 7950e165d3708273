/*
 * After the default status handling, copies the response envelope's code, description and pid into
 * the NewTkOrderPayData payload, creating an empty payload when the body had none. Callers can
 * then read status from the data object alone.
 */
package com.selvavik.network.parser.user;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.selvavik.httpdata.ticket.NewTkOrderPayData;

public class TkOrderPayFallbackParser<T extends Parcelable> extends DefaultJsonParser<NewTkOrderPayData> {

    public TkOrderPayFallbackParser(@NonNull GsonBuilder gsonBuilder, Class clazz) {
        super(gsonBuilder, clazz);
    }

    @Override
    public void handleStatus(Context context) {
        super.handleStatus(context);
        // Does nothing unless both the envelope and the parsed result exist.
        if (getBaseResult() != null && getResult() != null) {
            if (getResult().getData() == null) {
                NewTkOrderPayData resAuthBalancePayData = new NewTkOrderPayData();
                getResult().setData(resAuthBalancePayData);
            }
            getResult().getData().setCode(getBaseResult().getCode());
            getResult().getData().setDesc(getBaseResult().getDesc());
            getResult().getData().setPid(getBaseResult().getPid());
            // The error description gets the same envelope desc as the description.
            getResult().getData().setErrDesc(getBaseResult().getDesc());
        }
    }
}

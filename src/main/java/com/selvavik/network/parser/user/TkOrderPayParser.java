/*
 * Runs the default status handling, then mirrors the envelope's code, desc and pid onto the
 * NewTkOrderPayData payload, creating one if the body carried no data.
 */
package com.selvavik.network.parser.user;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.selvavik.httpdata.ticket.NewTkOrderPayData;

public class TkOrderPayParser<T extends Parcelable> extends DefaultJsonParser<NewTkOrderPayData> {

    public TkOrderPayParser(@NonNull GsonBuilder gsonBuilder, Class clazz) {
        super(gsonBuilder, clazz);
    }

    @Override
    public void handleStatus(Context context) {
        super.handleStatus(context);
        // Skipped when either the base result or the parsed result is missing.
        if (getBaseResult() != null && getResult() != null) {
            if (getResult().getData() == null) {
                NewTkOrderPayData resAuthBalancePayData = new NewTkOrderPayData();
                getResult().setData(resAuthBalancePayData);
            }
            getResult().getData().setCode(getBaseResult().getCode());
            getResult().getData().setDesc(getBaseResult().getDesc());
            getResult().getData().setPid(getBaseResult().getPid());
            // The envelope desc also serves as the error description.
            getResult().getData().setErrDesc(getBaseResult().getDesc());
        }
    }
}

/*
 * Fetches the base ticket data synchronously. It configures a 'ticket' request for the base
 * endpoint with uid and pid fields and a fixed pid, blocks until HttpExecutor.executeSync returns,
 * then returns whatever result the JSON parser holds afterward.
 */
package com.hb.module.core.request.ticket;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.HttpExecutor;
import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;

public class BaseTicketApi {
    public static Entity<BaseData> loadBaseTicket() {
        AbstractJsonParser<BaseData> jsonParser = new DefaultJsonParser<BaseData>(new GsonBuilder(), null);
        RequestConfig.Builder builder = new RequestConfig.Builder("ticket");
        builder.setUrl("/v3/base?");
        builder.setFields("uid,pid");
        builder.setResultHolder(jsonParser);
        builder.addParam("pid", String.valueOf(4029));

        HttpExecutor.executeSync(builder);

        return jsonParser.getResult();
    }
}

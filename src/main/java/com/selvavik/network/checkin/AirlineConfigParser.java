/*
 * Parses a check-in airline configuration response into one AirlineConfigResult, which both result
 * getters return. bufferStream first reads the whole input into responseBytes and a replayable
 * stream, so the raw bytes stay available after parsing. If the read fails, it substitutes a small
 * error document with code -999. Start callbacks create one AirlineConfig per checkin tag and one
 * CheckinAgreement per agreement tag, and end callbacks fill the most recently created ones. After
 * the base class step, handleResultCode passes the result to the onResultReady hook unless caching
 * was turned off; subclasses use that hook to persist it.
 */
package com.selvavik.network.checkin;

import android.content.Context;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.entity.Group;
import com.selvavik.httpdata.checkin.AirlineConfig;
import com.selvavik.httpdata.checkin.AirlineConfigResult;
import com.selvavik.httpdata.checkin.CheckinAgreement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AirlineConfigParser extends BaseResponseParser<AirlineConfigResult> {
    /**
     * One result object is filled across all callbacks, and the same instance is handed to
     * onResultReady and both getters.
     */
    private AirlineConfigResult result = new AirlineConfigResult();
    /**
     * Defaults to true, so onResultReady runs unless setCacheEnabled(false) is called before
     * handleResultCode.
     */
    private boolean cacheEnabled = true;
    /**
     * Cursor to the most recently started checkin entry. End callbacks for its child tags write
     * into it, so they rely on a checkin tag having started first.
     */
    private AirlineConfig currentConfig;
    private CheckinAgreement currentAgreement;

    @Override
    public void handleResultCode(Context context) {
        super.handleResultCode(context);
        // The hook is called only after the base class step has returned.
        if (cacheEnabled)
            onResultReady(context, result);
    }

    @Override
    public void bufferStream(InputStream in) {
        // The input is copied in 1024-byte chunks; read returns -1 at the end, and otherwise only
        // the count it reports is written.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];

        int read;

        try {
            while ((read = in.read(buff)) != -1) {
                baos.write(buff, 0, read);
            }
            // Keeping the bytes lets subclasses write the exact response to a cache later, while
            // responseStream gives the parser a fresh stream over the same data.
            responseBytes = baos.toByteArray();
            responseStream = new ByteArrayInputStream(responseBytes);
            
        } catch (IOException e) {
        	// On a read failure any partial data is dropped and replaced with a minimal response.
        	// Its header code is -999 and its description comes from an app string resource, so
        	// parsing still yields a result.
        	String str = "<?xml version=\"1.0\" encoding=\"utf-8\"?><res><hd><code>-999</code><desc>" + AppContext.getContext().getString(2131624022) + "</desc><pid>0</pid></hd></res>";
            responseBytes = str.getBytes();
            responseStream = new ByteArrayInputStream(responseBytes);
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, so any exception here is ignored.
                baos.close();
            } catch (IOException e) {
            }
        }
    }

    public void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    public void onResultReady(Context context, AirlineConfigResult result) {
        // do nothing here. sub-class will have its own implementation
    }

    @Override
    public BaseData getBaseResult() {
        return result;
    }

    @Override
    public AirlineConfigResult getResult() {
        return result;
    }

    @Override
    protected void onElementStart(String name, String attrName) {
        // Names are full tag paths from the root and are matched exactly. The list is created only
        // once, so a repeated checkins section appends to the same list.
        if ("<res><bd><checkins>".equals(name)) {
            if (result.getConfigs() == null) {
                result.setConfigs(new Group<AirlineConfig>());
            }
        } else if ("<res><bd><checkins><checkin>".equals(name)) {
            // Each checkin is added to the list as soon as it starts, so entries keep document
            // order while their fields arrive in later end callbacks.
            currentConfig = new AirlineConfig();
            result.getConfigs().add(currentConfig);
        } else if ("<res><bd><checkins><checkin><agreement>".equals(name)) {
            // The agreement is attached to the current config, so it must appear inside a checkin.
            currentAgreement = new CheckinAgreement();
            currentConfig.setCheckinAgreement(currentAgreement);
        }
    }

    @Override
    protected void onElementEnd(String name, String attrName, String attrValue) {
        // End callbacks carry the element text in attrValue. Each path maps to one setter, and
        // paths that match nothing are ignored.
        if ("<res><bd><checkins><checkin><version>".equals(name)) {
            currentConfig.setVersion(attrValue);
        } else if ("<res><bd><checkins><checkin><airCode>".equals(name)) {
            currentConfig.setAirLineCode(attrValue);
        } else if ("<res><bd><checkins><checkin><airName>".equals(name)) {
            currentConfig.setAirLineName(attrValue);
        } else if ("<res><bd><checkins><checkin><cfg>".equals(name)) {
            currentConfig.setFileName(attrValue);
        } else if ("<res><bd><checkins><checkin><url>".equals(name)) {
            currentConfig.setUrl(attrValue);
        } else if ("<res><bd><checkins><checkin><airNameEn>".equals(name)) {
            currentConfig.setAirLineEngName(attrValue);
        } else if ("<res><bd><checkins><checkin><status>".equals(name)) {
            currentConfig.setStatus(attrValue);
        } else if ("<res><bd><checkins><checkin><codeList>".equals(name)) {
            currentConfig.setCodeList(attrValue);
        } else if ("<res><bd><checkins><checkin><alert>".equals(name)) {
            currentConfig.setAlert(attrValue);
        } else if ("<res><bd><checkins><checkin><agreement><exemption>".equals(name)) {
            currentAgreement.setExemption(attrValue);
        } else if ("<res><bd><checkins><checkin><agreement><title>".equals(name)) {
            currentAgreement.setTitle(attrValue);
        } else if ("<res><bd><checkins><checkin><agreement><content>".equals(name)) {
            currentAgreement.setContent(attrValue);
        } else if ("<res><bd><checkins><checkin><agreement><exemptionLink>".equals(name)) {
            currentAgreement.setUrl(attrValue);
        } else if ("<res><bd><version>".equals(name)) {
            result.setVersion(attrValue);
        } else if ("<res><bd><intlH5CheckinUrl>".equals(name)) {//国际H5在线选座链接的url
            result.setHtml5CheckinUrl(attrValue);
        }
    }
}

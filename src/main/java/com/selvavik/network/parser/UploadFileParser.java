/*
 * Stores the text of <res><bd><url> in an UploadFile, which both getters return unchanged.
 */
package com.selvavik.network.parser;

import com.peltemex.module.http.entity.HttpResponse2;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.UploadFile;

public class UploadFileParser extends BaseResponseParser<UploadFile> {

    private UploadFile result = new UploadFile();

    /**
     * No nested entities exist, so nothing is created on start.
     */
    @Override
    protected void onElementStart(String curPath, String curElemName) {

    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public UploadFile getResult() {
        return result;
    }

    @Override
    protected void onElementEnd(String curPath, String curElemName, String characters) {

        // Any other element is ignored.
        if ("<res><bd><url>".equals(curPath)) {
            result.setUrl(characters);
        }
    }
}

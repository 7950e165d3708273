/*
 * Sends three multipart POSTs: one with images taken from FaceImageCache, one with up to two card
 * image files, and one with no files. Each method builds a map holding bizNo, a fixed client
 * version string and the URL-decoded user agent. RequestCipher.signParams turns that map into a
 * cipher string, which is sent as a part next to bizNo and any files. The map itself is never
 * sent, so a value placed only in the map reaches the server solely inside cipher. Failures from
 * decoding through the network call are caught and turned into a null return.
 */
package com.selvavik.network;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.CertificateCardVerify;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.FaceVerify;
import com.selvavik.network.parser.user.CertificateCardVerifyParser;
import com.selvavik.utility.cache.FaceImageCache;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class VerifyNetworkApi extends NetworkHelper {

    public static Entity<FaceVerify> uploadFaceVerify(String serno, String bizNo,
                                                       ArrayList<String> imgs) {
        // The URL is built outside the try, so an exception thrown there propagates instead of
        // producing null.
        String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), 5501, null);
        try {
            HttpPost request = new HttpPost(url);

            MultipartEntity builder = new MultipartEntity();
            Map<String, Object> params = new HashMap<>();
            params.put("bizNo", bizNo);
            params.put("cver", "7.9.4");
            String uAgent = RequestParamUtils.getUserAgent();
            // The user agent is URL-decoded before signing, so the signed value is the decoded
            // form, not the string RequestParamUtils returns.
            params.put("p", URLDecoder.decode(uAgent, "UTF-8"));

            FaceImageCache cache = new FaceImageCache();
            builder.addPart("bizNo", new StringBody(bizNo));
            // serno is not in the signed map; it travels only as its own delta part.
            builder.addPart("delta", new StringBody(serno,
                    Charset.forName("UTF-8")));
            builder.addPart("cipher", new StringBody(RequestCipher.signParams(params),
                    Charset.forName("UTF-8")));
            // Each path serves both as the part name and as the key FaceImageCache uses to find
            // the file. An empty list sends no file parts, and a null list throws inside the try,
            // which yields null.
            for (String path : imgs) {
                builder.addPart(path, new FileBody(cache.getFile(path)));
            }
            request.setEntity(builder);
            AbstractJsonParser<FaceVerify> parser =
                    new DefaultJsonParser<>(new GsonBuilder(), FaceVerify.class);
            execute(request, parser);
            return parser.getResult();
        } catch (Exception e) {
           return null;
        }
    }

    public static Entity<CertificateCardVerify> uploadCertificateCards(String bizNo,
                                                                        File front,
                                                                        File back) {
        String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), 5502, null);
        try {
            HttpPost request = new HttpPost(url);

            MultipartEntity builder = new MultipartEntity();
            Map<String, Object> params = new HashMap<>();
            params.put("bizNo", bizNo);
            params.put("cver", "7.9.4");
            String uAgent = RequestParamUtils.getUserAgent();
            params.put("p", URLDecoder.decode(uAgent, "UTF-8"));

            builder.addPart("bizNo", new StringBody(bizNo));
            builder.addPart("cipher", new StringBody(RequestCipher.signParams(params),
                    Charset.forName("UTF-8")));
            // Either file may be null and is then left out, so the request carries zero, one or
            // two file parts.
            if (front != null) {
                builder.addPart("front", new FileBody(front));
            }
            if (back != null) {
                builder.addPart("back", new FileBody(back));
            }
            request.setEntity(builder);
            AbstractJsonParser<CertificateCardVerify> parser =
                    new CertificateCardVerifyParser(new GsonBuilder(), CertificateCardVerify.class);
            execute(request, parser);
            return parser.getResult();
        } catch (Exception e) {
            return null;
        }
    }

    public static Entity<BaseData> submitVerifyData(String markId, String serno) {
        String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), 5503, null);
        try {
            HttpPost request = new HttpPost(url);

            MultipartEntity builder = new MultipartEntity();
            Map<String, Object> params = new HashMap<>();
            params.put("bizNo", markId);
            params.put("cver", "7.9.4");
            String uAgent = RequestParamUtils.getUserAgent();
            params.put("p", URLDecoder.decode(uAgent, "UTF-8"));
            // Here serno and uuid go only into the signed map, so, unlike serno in
            // uploadFaceVerify, they reach the server only inside cipher.
            params.put("serno", serno);
            params.put("uuid", RequestParamUtils.getUuid());

            // markId is sent under the bizNo part name, matching the key it has in the signed map.
            builder.addPart("bizNo", new StringBody(markId));
            builder.addPart("cipher", new StringBody(RequestCipher.signParams(params),
                    Charset.forName("UTF-8")));

            // The body is still multipart even though it holds only string parts.
            request.setEntity(builder);
            AbstractJsonParser<BaseData> parser =
                    new DefaultJsonParser<>(new GsonBuilder(), BaseData.class);
            execute(request, parser);
            return parser.getResult();
        } catch (Exception e) {
            return null;
        }
    }
}

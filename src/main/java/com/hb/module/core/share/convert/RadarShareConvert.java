/*
 * Builds a Share for a radar config that sends the same title, message, link and optional bitmap
 * to two WeChat targets: a chat share and a friend-circle share.
 */
package com.hb.module.core.share.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hb.module.config.entity.dynamic.RadarConfig;
import com.hb.module.core.share.ShareModelFactory;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.share.common.ShareConverter;
import com.peltemex.module.share.model.Share;

public class RadarShareConvert implements ShareConverter<RadarConfig.Share> {
    @Override
    public Share convertToShare(RadarConfig.Share config) {
        Share share = new Share();

        // The bitmap is decoded from app resources only when resId is non-zero; a zero resId
        // leaves it null, so neither target gets an image.
        Bitmap radarBitmap = config.resId != 0 ? BitmapFactory.decodeResource(AppContext.getContext().getResources(), config.resId) : null;

        share.addPlatform(ShareModelFactory.createWeChat(config.title, config.msg,config.url, null, radarBitmap, null, 3000));
        share.addPlatform(ShareModelFactory.createWeChatFriendCircle(config.title, config.msg,config.url, null, radarBitmap, null, 3000));

        return share;
    }
}

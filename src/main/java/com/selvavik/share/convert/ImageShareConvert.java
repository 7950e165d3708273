/*
 * Builds a Share from an ImageShare by offering the same bitmap to WeChat chat, WeChat moments,
 * mail and DingDing, with null passed for every text, link and byte argument.
 */
package com.selvavik.share.convert;

import com.hb.module.core.share.ShareModelFactory;
import com.peltemex.module.share.common.ShareConverter;
import com.peltemex.module.share.model.Share;
import com.selvavik.share.entry.ImageShare;
import com.selvavik.share.platform.PlatformDingDing;

public class ImageShareConvert implements ShareConverter<ImageShare> {

    @Override
    public Share convertToShare(ImageShare model) {
        Share share = new Share();
        // Both WeChat entries always pass 3001.
        share.addPlatform(ShareModelFactory.createWeChat(null,null,null,null,model.bitmap,null,3001));
        share.addPlatform(ShareModelFactory.createWeChatFriendCircle(null,null,null,null,model.bitmap,null,3001));
        share.addPlatform(ShareModelFactory.createMail(null, null, model.bitmap));
        share.addPlatform(new PlatformDingDing(model.bitmap));
        return share;
    }
}

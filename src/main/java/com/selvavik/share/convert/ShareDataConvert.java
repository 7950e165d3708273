/*
 * Copies one ShareData into a Share. Header fields are copied first, then platform entries are
 * added in a fixed order: copy, mail, SMS, QQ friend, QQ zone, WeChat chat, WeChat moments, WeChat
 * mini program, DingDing and save-image. The factory entries are added on every call. SMS,
 * DingDing and save-image are added only when the source has data for them.
 */
package com.selvavik.share.convert;

import android.text.TextUtils;

import com.hb.module.core.share.ShareModelFactory;
import com.peltemex.module.share.common.ShareConverter;
import com.peltemex.module.share.model.PlatformSms;
import com.peltemex.module.share.model.Share;
import com.selvavik.httpdata.ShareData;
import com.selvavik.share.platform.PlatformImage;

public class ShareDataConvert implements ShareConverter<ShareData> {

    @Override
    public Share convertToShare(ShareData source) {
        Share target = new Share();
        target.fromStr = source.getFromStr();
        target.from = source.getFrom();
        target.shareId = source.getName();
        target.alwayShowDialog = source.isAlwayShowDialog();
        target.addPlatform(ShareModelFactory.createCopy(source.getCopyText()));
        target.addPlatform(ShareModelFactory.createMail(source.getMailSubject(), source.getMailContent(), source.getMailImg()));
        // TextUtils.isEmpty treats null and "" alike, so either value skips the SMS entry.
        if (!TextUtils.isEmpty(source.getSmsText())) {
            PlatformSms sms = new PlatformSms();
            sms.setShareTitle(source.getSmsShareName());
            sms.setSmsText(source.getSmsText());
            target.addPlatform(sms);
        }
        target.addPlatform(ShareModelFactory.createQQFriend(source.getQqTitle(), source.getQqSummary(), source.getQqShareUrl(), source.getQqImgShareUrl(),source.getQqLocalImgPath()));
        target.addPlatform(ShareModelFactory.createQQZone(source.getQqZoneTitle(), source.getQqZoneSummary(), source.getQqZoneShareUrl(), source.getQqZoneImgUrl(),source.getQqZoneLocaleImagePath()));
        // An api type of 0 maps to 3000, and any other value, negatives included, maps to 3001.
        // The moments entry below uses the same rule.
        target.addPlatform(ShareModelFactory.createWeChat(source.getWeixinTitle(), source.getWeixinMsg(), source.getWeixinUrl(), source.getWeixinBytes(), source.getWeixinImg(), source.getWeixinThumbBytes(), source.getWeixinApiType() == 0 ? 3000 : 3001));
        target.addPlatform(ShareModelFactory.createWeChatFriendCircle(source.getFriendcircleTitle(), source.getFriendcircleMsg(), source.getFriendcircleUrl(), source.getFriendcircleBytes(), source.getFriendcircleImg(), source.getFriendcircleThumbBytes(), source.getFriendcircleApiType() == 0 ? 3000 : 3001));
        target.addPlatform(ShareModelFactory.createWeChatApp(source.getWxMinTitle(), source.getWxMinDesc(), source.getWeiXinAppId(), source.getWxMinPath(), source.getWxMinImage(), source.getWxMinBackUrl(),source.getWeiXinAppType(),source.getWithShareTicket()));
        // The source supplies a ready-built entry, which is added as given.
        if (source.getDingDingShare() != null) {
            target.addPlatform(source.getDingDingShare());
        }
        // A non-null share image becomes a save-to-album entry. PlatformImage.isShow is true only
        // while that bitmap is held.
        if (source.getShareImage() != null) {
            target.addPlatform(new PlatformImage().setBitmap(source.getShareImage()));
        }

        return target;
    }
}

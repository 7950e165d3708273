/*
 * Static factory that builds the share-model objects for each platform type from plain arguments,
 * so callers need not call the setters themselves. Most methods copy their arguments unchanged.
 * createCopy rejects empty text, and createWeChatApp fills in defaults for title, program type and
 * backup URL, the last one taken from FlightCommonConfigManager.
 */
package com.hb.module.core.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hb.module.config.FlightCommonConfigManager;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.share.model.PlatformCopy;
import com.peltemex.module.share.model.PlatformMail;
import com.peltemex.module.share.model.PlatformQQFriend;
import com.peltemex.module.share.model.PlatformQQZone;
import com.peltemex.module.share.model.PlatformWeChat;
import com.peltemex.module.share.model.PlatformWeChatApp;
import com.peltemex.module.share.model.PlatformWeChatFriendCircle;

public class ShareModelFactory {
    private static String defaultShareUrl() {
        // Returns "" when the path config is absent. getConfig is called twice and is assumed to
        // be non-null.
        return FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig() != null ? FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig().getDefaultWebPageUrl() : "";
    }

    /**
     * Each argument is stored as given, including null; nothing is checked here.
     */
    public static PlatformQQZone createQQZone(String title, String summary, String targetUrl, String imgUrl, String localImgUrl) {
        PlatformQQZone platformQQZone = new PlatformQQZone();
        platformQQZone.setTitle(title);
        platformQQZone.setSummary(summary);
        platformQQZone.setTargetUrl(targetUrl);
        platformQQZone.setImgUrl(imgUrl);
        platformQQZone.setLocalImgUrl(localImgUrl);
        return platformQQZone;
    }

    public static PlatformCopy createCopy(String copyText) {
        // Null or empty text returns null instead of a model, so callers must check the result
        // before sharing.
        if (TextUtils.isEmpty(copyText)) {
            return null;
        }
        PlatformCopy platformCopy = new PlatformCopy();
        platformCopy.setCopyText(copyText);
        return platformCopy;
    }

    public static PlatformMail createMail(String subject, String content, Bitmap mailImg) {
        PlatformMail platformMail = new PlatformMail();
        platformMail.setSubject(subject);
        platformMail.setContent(content);
        platformMail.setMailImg(mailImg);
        return platformMail;
    }

    /**
     * Both byte arrays and the Bitmap are set as passed. None is required, and contentType is not
     * checked.
     */
    public static PlatformWeChatFriendCircle createWeChatFriendCircle(String title, String desc, String url, byte[] imgBytes, Bitmap img, byte[] thumbBytes, int contentType) {
        PlatformWeChatFriendCircle platformWeChatFriendCircle = new PlatformWeChatFriendCircle();
        platformWeChatFriendCircle.setTitle(title);
        platformWeChatFriendCircle.setDesc(desc);
        platformWeChatFriendCircle.setUrl(url);
        platformWeChatFriendCircle.setImgBytes(imgBytes);
        platformWeChatFriendCircle.setImg(img);
        platformWeChatFriendCircle.setThumbBytes(thumbBytes);
        platformWeChatFriendCircle.setContentType(contentType);
        return platformWeChatFriendCircle;
    }

    public static PlatformQQFriend createQQFriend(String title, String summary, String targetUrl, String imgUrl, String localImgUrl) {
        PlatformQQFriend platformQQFriend = new PlatformQQFriend();
        platformQQFriend.setTitle(title);
        platformQQFriend.setSummary(summary);
        platformQQFriend.setTargetUrl(targetUrl);
        platformQQFriend.setImgUrl(imgUrl);
        platformQQFriend.setLocalImgUrl(localImgUrl);
        return platformQQFriend;
    }

    public static PlatformWeChat createWeChat(String title, String desc, String url, byte[] imgBytes, Bitmap img, byte[] thumbBytes, int contentType) {
        PlatformWeChat platformWeChat = new PlatformWeChat();
        platformWeChat.setTitle(title);
        platformWeChat.setDesc(desc);
        platformWeChat.setUrl(url);
        platformWeChat.setImgBytes(imgBytes);
        platformWeChat.setImg(img);
        platformWeChat.setThumbBytes(thumbBytes);
        platformWeChat.setContentType(contentType);
        return platformWeChat;
    }

    public static PlatformWeChatApp createWeChatApp(String title, String desc, String appId, String path, Bitmap img, String backupUrl, String programType, String withShareTicket) {
        PlatformWeChatApp platformWeChatApp = new PlatformWeChatApp();
        // A null or empty title falls back to the app label from AppInstallUtil.
        if (TextUtils.isEmpty(title)) {
            title = AppInstallUtil.getAppLabel();
        }
        platformWeChatApp.setTitle(title);
        platformWeChatApp.setDesc(desc);
        platformWeChatApp.setImg(img);
        platformWeChatApp.setAppId(appId);
        platformWeChatApp.setPath(path);
        platformWeChatApp.setWithShareTicket(withShareTicket);
        // A null or empty programType defaults by build type: "0" when ModuleManager.isDebug is
        // true and "2" otherwise. Any non-empty value passes through unchanged.
        if (TextUtils.isEmpty(programType)) {
            if (ModuleManager.isDebug) {
                platformWeChatApp.setProgramType("0");
            } else {
                platformWeChatApp.setProgramType("2");
            }
        } else {
            platformWeChatApp.setProgramType(programType);
        }
        // An empty backupUrl is replaced with defaultShareUrl, which can itself be "" when no path
        // config exists.
        if (TextUtils.isEmpty(backupUrl)) {
            backupUrl = defaultShareUrl();
        }
        platformWeChatApp.setBackupUrl(backupUrl);
        return platformWeChatApp;
    }
}

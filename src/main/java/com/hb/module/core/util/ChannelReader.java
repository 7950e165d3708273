/*
 * Resolves the distribution channel ID by trying three sources in order: the channel written into
 * the package and read by the Walle reader, then the "hbchannel" application meta-data value, then
 * the caller's default. readMetaData swallows lookup failures and returns the empty string, so a
 * missing source falls through to the next step.
 */
package com.hb.module.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 获取渠道信息
 */
public class ChannelReader {
    public static String getCurrentCode() {
        return ModuleManager.getInstance().getBaseUrl();
    }

    private static String readMetaData(Context context, String key) {
        String data = "";
        if (context != null && key != null) {
            try {
                // Flag 128 asks the package manager to fill in metaData; without it the bundle
                // would be null and every lookup would fall through.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                Bundle meta = null;
                if (applicationInfo != null) {
                    meta = applicationInfo.metaData;
                }

                if (meta != null) {
                    // Bundle.getString can return null for an absent key; getChannel treats null
                    // and empty alike through TextUtils.isEmpty.
                    data = meta.getString(key);
                }
            } catch (PackageManager.NameNotFoundException exception) {

            }

        }

        return data;
    }

    public static String getChannel(Context context, String defaultChannelID) {
        String channelID = WalleChannelReader.getChannel(context.getApplicationContext());
        if (!TextUtils.isEmpty(channelID)) {
            LoggerTool.d("从美团Walle中读取到渠道信息：" + channelID);
            return channelID;
        }

        channelID = readMetaData(context, "hbchannel");
        if (!TextUtils.isEmpty(channelID)) {
            LoggerTool.d("从梆梆加固中读取到渠道信息：" + channelID);
            return channelID;
        }

        LoggerTool.d("读取默认渠道信息：" + defaultChannelID);
        return defaultChannelID;
    }
}

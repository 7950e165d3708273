/*
 * Builds Android intents for dialling, email, SMS, web links, broadcasts and contact picking, and
 * starts them from the given Context. The launchers wrap startActivity in a catch-all, so a
 * missing handler app ends in a toast (and, for dial, email and SMS, a LoggerTool entry) rather
 * than an exception. getFileUri turns a local file into a Uri for sendEmailWithAttachment.
 * getContactPickIntent only builds its intent and leaves launching to the caller.
 */
package com.peltemex.common.tool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.FileProvider;

import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 意图相关工具类
 */
public class IntentUtil {

    /**
     * 直接调用其它APP、或对方已经安装了的APP来调用“电话” 默认打开拨打电话的方式
     *
     * @param context  上下文
     * @param number   电话号码
     */

    public static void dialPhone(Context context, String number,String title) {
        // The number is encoded before concatenation; ACTION_DIAL only fills the dialer, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)));
        // startActivity throws when no app handles ACTION_DIAL; the catch reports the number
        // instead of crashing.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LoggerTool.e(IntentUtil.class.getName(), "不支持通话功能，所拨打的电话号码为：" + number);
            ToastUtil.show("不支持通话功能，所拨打的电话号码为：" + number, context);
        }
    }

    /**
     * 实现发送邮件功能
     *
     * @param context   上下文
     * @param subject   主题
     * @param content   邮件内容
     */
    public static void sendEmail(Context context, String subject, String content) {
        String url = "mailto:";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_SEND, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, content); // 正文
        intent.setType("text/plain"); // 设置邮件格式
        try {
            // Wrapping the intent in a chooser makes the system show an app picker each time,
            // instead of reusing a remembered default.
            context.startActivity(Intent.createChooser(intent, "选择邮件客户端程序")); // 选择邮件发送软件

        } catch (Exception e) {
            LoggerTool.e(IntentUtil.class.getName(), "对不起，您的手机不支持邮件发送功能！");
            ToastUtil.show("对不起，您的手机不支持邮件发送功能！", context);
        }
    }

    /**
     * 实现发送短信
     *
     * @param context 上下文
     * @param content 短信内容
     * @param mobile  接收号码
     */
    public static void sendSmsTo(Context context, String content, String mobile) {
        // 指定发送信息的号码
        Uri uri = Uri.parse("smsto:" + mobile);
        // 创建Intent对象
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        // 使用Intent携带信息
        it.putExtra("sms_body", content);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
        // Application or Service.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(it);

        } catch (Exception e) {
            LoggerTool.e(IntentUtil.class.getName(), "对不起，您的手机不支持短信发送功能！");
            ToastUtil.show("对不起，您的手机不支持短信发送功能！", context);

        }
    }

    /**
     * 实现发送短信
     *
     * @param context 上下文
     * @param content 短信内容
     */
    public static void sendSms(Context context, String content) {
        // An empty recipient yields the bare smsto: URI, so the messaging app opens with the body
        // but no addressee.
        sendSmsTo(context, content, "");
    }

    /**
     * 加载文件的Uri
     *
     * @param context 上下文
     * @param file    本地文件
     */
    public static Uri getFileUri(Context context, File file) {
        // 文件有效性检查
        if (!FileUtil.isValidFile(file)) {
            // Callers get null for a file that FileUtil.isValidFile rejects, and
            // sendEmailWithAttachment passes that null on as its attachment.
            return null;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = AppInstallUtil.getPackageName(context) + ".fileprovider";
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    /**
     * 用{@link Intent#ACTION_VIEW}打开链接
     *
     * @param context 上下文
     * @param url     访问链接
     */
    public static void openUrl(Context context, String url) {
        try {
            // Uri.parse sits inside the try, so a null url, which makes it throw, also ends in the
            // toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("此页面无法打开", context);
        }
    }


    /**
     * Opens the link in the first app returned by AppInstallUtil.getBrowserList, addressed by
     * explicit component, so no chooser appears and other apps that handle the URL are not
     * offered. A null or empty list gives one toast; any exception gives another that names the
     * link.
     */
    public static void openUrlInBrowser(Context context, String url) {
        try {
            List<ResolveInfo> info = AppInstallUtil.getBrowserList(context);
            if (info != null && info.size() > 0) {
                String packageName = info.get(0).activityInfo.packageName;
                String className = info.get(0).activityInfo.name;
                Intent intent = new Intent();
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } else {
                ToastUtil.show("系统没有可用浏览器", context);
            }
        } catch (Exception e) {
            ToastUtil.show("链接无法识别：" + url, context);
        }
    }

    /**
     * 启动邮件发送系统，用于发送邮件
     *
     * @param context     上下文
     * @param emailSubect 邮件主题
     * @param emailText   邮件内容
     * @param filePath    本地文件路径
     */
    public static void sendEmailWithAttachment(Context context, String emailSubect, String emailText, String filePath) {
        String url = "mailto:";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_SEND, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubect); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, emailText); // 正文
        // attachment
        File file = new File(filePath);
        // 附件信息
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, file));
        // When path validation fails, the EXTRA_STREAM put above is null. application/octet-stream
        // matches handlers that accept any binary payload.
        intent.setType("application/octet-stream"); // 设置邮件格式
        try {
            context.startActivity(Intent.createChooser(intent, "选择邮件客户端程序")); // 选择邮件发送软件
        } catch (Exception e) {
            LoggerTool.e(IntentUtil.class.getName(), "对不起，您的手机不支持邮件发送功能！");
            ToastUtil.show("对不起，您的手机不支持邮件发送功能！", context);
        }
    }


    /**
     * Sends an implicit broadcast identified only by its action. Map entries become String extras
     * first and the bundle is merged after them, so a key present in both ends with the bundle's
     * value; either argument may be null.
     */
    public static void sendBroadcast(Context context, String action, Map<String, String> params, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (params != null) {
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.sendBroadcast(intent);
    }

    /**
     * 启动联系人 选择应用
     */
    public static Intent getContactPickIntent() {
        // The caller starts this for a result; the returned data Uri points at the chosen contact
        // in ContactsContract.Contacts.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        return intent;
    }

}

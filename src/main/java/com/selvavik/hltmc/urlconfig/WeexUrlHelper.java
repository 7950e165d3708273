/*
 * Returns Weex-configured URLs in place of the caller's default path, falling back to that path
 * when the config is missing, the value is empty, or reading the config throws.
 */
package com.selvavik.hltmc.urlconfig;

import android.text.TextUtils;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;

/**
 * 从 Weex 配置中读取 ttl 相关的值，未配置时返回传入的默认值
 */
public class WeexUrlHelper {



    /**
     * Uses the hpgEcdSubTtl value when set; for example, with that value empty, the given path
     * comes back unchanged.
     */
    public static String resolveSubTtlUrl(String path){
        try {
            WeexContextConfigNew weexConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
            if (weexConfig == null) return path;
            if (!TextUtils.isEmpty(weexConfig.getHpgEcdSubTtl())) {
                path = weexConfig.getHpgEcdSubTtl();
            }
        } catch (Throwable e){
            // do nothing
        }
        return path;
    }

    /**
     * Same fallback as resolveSubTtlUrl, but reads the hpgEcdTtl value.
     */
    public static String resolveTtlUrl(String path){
        try {
            WeexContextConfigNew weexConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
            if (weexConfig == null) return path;
            if (!TextUtils.isEmpty(weexConfig.getHpgEcdTtl())) {
                path = weexConfig.getHpgEcdTtl();
            }
        } catch (Throwable e){
            // do nothing
        }
        return path;
    }
}

/*
 * Shared string names for the weex cache: directory names, lookup keys, and the shared-preferences
 * key holding the cache version; every field is public static and not final, so any code can
 * reassign it.
 */
package com.peltemex.weex.cache;

public class CacheConstants {
    public static String cacheDirName = "weex";
    public static String modulesDirName = "modules";

    public static String entryKey = "entry";
    public static String weexUrlKey = "weexurl";
    public static String pagesKey = "pages";
    public static String defaultConfigKey = "defaultconfig";
    public static String moduleNameKey = "module_name";
    public static String clientVersionKey = "clientversion";
    public static String platformKey = "platform";
    public static String opaqueToken = "YOUR_SECRET_KEY";
    public static String cacheVersionPrefKey = "preference_hl_weex_cache_version";
}

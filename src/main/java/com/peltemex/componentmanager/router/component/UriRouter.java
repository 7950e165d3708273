/*
 * Finds the RouteInfo for a request in two steps. The request's URI scheme picks a key converter;
 * converters are loaded once at construction through ServiceLoader. The request's module picks a
 * map from keys to routes, which register fills. resolve turns the whole URI string into a key
 * with that converter. When the found route has its own converter, resolve repeats the lookup with
 * it in the same module. One shared instance is created lazily; converters are only written during
 * construction.
 */
package com.peltemex.componentmanager.router.component;

import android.net.Uri;
import android.text.TextUtils;

import com.peltemex.annotation.interfaces.router.UriKeyConverter;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

public class UriRouter {

    private static final String TAG = "uriRouter";

    /**
     * Filled only in the constructor, keyed by trimmed, lower-case scheme.
     */
    protected HashMap<String,UriKeyConverter> converters = new HashMap<>();

    /**
     * Double-checked locking; instance is volatile.
     */
    public static UriRouter getInstance() {
        if (instance == null) {
            synchronized (UriRouter.class) {
                if (instance == null) {
                    instance = new UriRouter();
                }
            }
        }
        return instance;
    }

    private static volatile UriRouter instance;

    /**
    * 模块对应的keyMap字典
    */
    private ConcurrentHashMap<String/*module*/, HashMap<String/*key*/, RouteInfo>> routeIndex = new ConcurrentHashMap<>();



    /**
     * A scheme claimed twice, by two converters or twice by one converter, throws
     * IllegalStateException, so getInstance throws and the instance stays unset.
     */
    private UriRouter() {
        ServiceLoader<UriKeyConverter> loader = ServiceLoader.load(UriKeyConverter.class);
        Iterator<UriKeyConverter> iterator = loader.iterator();
        while (iterator.hasNext()) {
            UriKeyConverter converter = iterator.next();
            String[] schems = converter.getSchemes();
            if (schems == null || schems.length == 0) {
                continue;
            }
            for (String scheme : schems) {
                if (!TextUtils.isEmpty(scheme)) {
                    String trim = scheme.trim().toLowerCase();
                    if (converters.containsKey(trim)) {
                        throw new IllegalStateException("出现了重复的scheme配置.scheme:" + trim);
                    }
                    converters.put(trim, converter);
                }
            }
        }
    }

    /**
     * Returns null for failures before the key lookup and for sub-converter problems. When a key
     * is missing from the module it returns a disabled RouteInfo with empty fields instead, so the
     * two cases can be told apart.
     */
    public RouteInfo resolve(RouteRequest uri) {

        if (routeIndex == null || routeIndex.isEmpty()) {
            LoggerTool.e(TAG, "no subscribered method.");
            return null;
        }

        String scheme = Uri.parse(uri.toString()).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            LoggerTool.e(TAG, uri.toString() + ",is illegal");
            return null;
        }
        // Lower-cased to match how converters were registered, e.g. HTTP becomes http.
        scheme = scheme.trim().toLowerCase();
        final UriKeyConverter keyConverte = converters.get(scheme);
        if (keyConverte == null) {
            LoggerTool.e(TAG, scheme + "  can not find match converter");
            return null;
        }


        String module = uri.getModule();
        HashMap<String,RouteInfo> keyMap = routeIndex.get(module);
        if (keyMap == null) {
            LoggerTool.e(TAG, uri.toString() + ",have no keyMap with module :" + module);
            return null;
        }

        //通过主keyConver获取RouteInfo
        String actionName = keyConverte.getKey(uri.toString());
        RouteInfo routeInfo = keyMap.get(actionName);
        if (routeInfo == null) {
            LoggerTool.e(TAG, uri.toString() + ",have no public methods with the HLRouterUri annotation");
            return new RouteInfo("", "", "", false, "", null, null);
        }

        //再查询子keyConverter
        UriKeyConverter subKeyConverte = routeInfo.keyConverter;
        if (subKeyConverte != null) {
            String[] supportedSchms = subKeyConverte.getSchemes();
            if (supportedSchms == null || supportedSchms.length == 0) {
                LoggerTool.e(TAG, "schems of keyconvert is empty:" + subKeyConverte.toString());
                return null;
            }
            // Compared against the already lower-cased scheme, so the sub converter must list its
            // schemes in lower case to match.
            if (!CollectionUtils.toList(supportedSchms).contains(scheme)) {
                LoggerTool.e(TAG,"subkeyconvert is wrong,schmes does not contain " + scheme);
                return null;
            }
            String subActionName = subKeyConverte.getKey(uri.toString());
            // A sub key equal to the main key ends the lookup with null rather than returning the
            // route already found.
            if (TextUtils.equals(actionName, subActionName)) {
                return null;
            }
            RouteInfo subRouteInfo = keyMap.get(subActionName);
            if (subRouteInfo == null) {
                LoggerTool.e(TAG,(uri.toString() + ",have no public methods with the HLRouterUri annotation"));
                return new RouteInfo("","","",false,"",null,null);
            }
            routeInfo = subRouteInfo;
        }

        return routeInfo;
    }

    /**
     * Disabled routes and routes with no module or key are dropped silently; for a given module
     * and key the first registration wins, and later ones only log a warning.
     */
    public void register(RouteInfo routeInfo) {
        if (!routeInfo.enabled) {
            return;
        }
        String module = routeInfo.module;
        if (TextUtils.isEmpty(module)) {
            return;
        }

        if (TextUtils.isEmpty(routeInfo.uriKey)) {
            return;
        }

        HashMap<String, RouteInfo> keyMap = routeIndex.get(module);
        if (keyMap == null) {
            keyMap = new HashMap<>();
            routeIndex.put(module, keyMap);
        }
        if (keyMap.containsKey(routeInfo.uriKey)) {
            LoggerTool.w("addIndex", "已经存在 key:" + routeInfo.uriKey);
            return;
        }
        keyMap.put(routeInfo.uriKey, routeInfo);
    }

}

/*
 * Static helpers for splitting route URLs into "key=value" strings and querying those lists. The
 * router classes extend this class to use the helpers unqualified.
 */
package com.selvavik.app.router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RouterParamUtils {
    /**
     * 获得scheme中的参数
     *
     * @param url         url
     * @param excludeItem 需要排除的项
     * @return
     */
    public static ArrayList<String> getProtocolParams(String url, String excludeItem) {
        ArrayList<String> params = new ArrayList<String>();
        String[] sub = url.substring(url.indexOf("?") + 1).split("&");
        for (String item : sub)
            if (!item.equals(excludeItem))
                params.add(item);
        return params;
    }

    /**
     * 将参数表转换为 key=value 形式的列表
     *
     * @param params
     * @return
     */
    public static ArrayList<String> getOtherParams(Map<String, Object> params) {
        ArrayList<String> result = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        for (String key : params.keySet()) {
            // A single builder is reused for every entry and cleared each time, so strings do not
            // pile up. For example, {a=1} gives "a=1", and a null value prints as "a=null".
            other.delete(0, other.length());
            other.append(key).append("=").append(params.get(key));
            result.add(other.toString());
        }
        return result;
    }

    public static boolean isKeyParam(String param, String[] Core) {
        try {
            // Only the key before the first '=' is compared, and it is lowercased, so Core entries
            // must be lowercase to match. For example, "City=sh" matches "city". Any exception,
            // such as a null param or a null Core, returns true.
            String field = param.split("=")[0].toLowerCase();
            boolean result = false;
            for (String coreKey : Core) {
                if (coreKey.equals(field)) {
                    result = true;
                    break;
                }
            }
            return result;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns true on the first field that starts with flag and writes its value into result[0],
     * so result needs a length of at least one. Matching is by prefix: flag "c" also hits
     * "city=sh".
     */
    public static boolean isExist(String flag, List<String> fields, String[] result) {
        for (String s : fields) {
            if (s.startsWith(flag)) {
                if (s.endsWith("=")) {
                    result[0] = s.substring(String.format("", flag).length());
                } else if (s.split("=").length > 1) {
                    // Takes only the second piece, so "k=v=w" yields "v".
                    result[0] = s.split("=")[1];
                } else {
                    result[0] = "";
                }
                return true;
            }
        }
        return false;
    }
}

package com.peltemex.common.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Permission groups as the prompts and their settings name them.
 */
public class PermissionUtils {

    private static final Map<String, String> GROUPS = new LinkedHashMap<>();
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        GROUPS.put(Manifest.permission.ACCESS_FINE_LOCATION, "LOCATION");
        GROUPS.put(Manifest.permission.ACCESS_COARSE_LOCATION, "LOCATION");
        GROUPS.put(Manifest.permission.READ_CONTACTS, "CONTACTS");
        GROUPS.put(Manifest.permission.WRITE_CONTACTS, "CONTACTS");
        GROUPS.put(Manifest.permission.GET_ACCOUNTS, "CONTACTS");
        GROUPS.put(Manifest.permission.READ_CALENDAR, "CALENDAR");
        GROUPS.put(Manifest.permission.WRITE_CALENDAR, "CALENDAR");
        GROUPS.put(Manifest.permission.CAMERA, "CAMERA");
        GROUPS.put(Manifest.permission.READ_EXTERNAL_STORAGE, "STORAGE");
        GROUPS.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "STORAGE");
        GROUPS.put(Manifest.permission.READ_PHONE_STATE, "READ_PHONE_STATE");
        GROUPS.put(Manifest.permission.CALL_PHONE, "READ_PHONE_STATE");
        GROUPS.put(Manifest.permission.RECORD_AUDIO, "MICROPHONE");

        NAMES.put("LOCATION", "位置");
        NAMES.put("CONTACTS", "通讯录");
        NAMES.put("CALENDAR", "日历");
        NAMES.put("CAMERA", "相机");
        NAMES.put("STORAGE", "存储");
        NAMES.put("READ_PHONE_STATE", "电话");
        NAMES.put("MICROPHONE", "麦克风");
    }

    /**
     * The groups of the permissions, each once, in order. A permission outside the known groups
     * stands for itself by its last name part ("android.permission.SEND_SMS" gives "SEND_SMS").
     */
    public static List<String> parsePermissions(String... permissions) {
        List<String> groups = new ArrayList<>();
        if (permissions == null) {
            return groups;
        }
        for (String permission : permissions) {
            if (permission == null) {
                continue;
            }
            String group = GROUPS.get(permission);
            if (group == null) {
                group = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (!groups.contains(group)) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The names the user knows the groups of the permissions by. */
    public static List<String> describePermissions(Context context, String... permissions) {
        List<String> names = new ArrayList<>();
        for (String group : parsePermissions(permissions)) {
            String name = NAMES.get(group);
            names.add(name != null ? name : group);
        }
        return names;
    }
}

package com.peltemex.common.tool.module.registry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Names of the native modules a page has asked for.
 */
public class ModuleRegistry {

    private static final Set<String> MODULES = Collections.synchronizedSet(new HashSet<String>());

    public static void register(String name) {
        if (name != null) {
            MODULES.add(name);
        }
    }
}

/*
 * Looks up a module by its PageFactory subclass and returns it typed as that class.
 */
package com.peltemex.module.host;

import com.peltemex.module.PageFactory;

public interface ModuleProvider {
    <T extends PageFactory> T getModule(Class<T> clazz);
}

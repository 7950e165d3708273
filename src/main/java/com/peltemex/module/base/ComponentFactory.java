/*
 * Builds a PageFactory of the requested type by reflection, through its no-argument constructor;
 * any failure, such as an abstract class or no accessible constructor, returns null.
 */
package com.peltemex.module.base;

import com.peltemex.module.PageFactory;
import com.peltemex.module.host.ModuleProvider;

public class ComponentFactory implements ModuleProvider {
    @Override
    public <T extends PageFactory> T getModule(Class<T> classz) {
        T instance = null;
        try {
            String className = classz.getName();
            Class<?> moduleClass = Class.forName(className);
            instance = (T) moduleClass.newInstance();
        } catch (Exception e) {
            instance = null;
        }
        return instance;
    }
}

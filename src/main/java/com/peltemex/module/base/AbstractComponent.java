/*
 * Base for IComponent implementations that supplies an empty init, so subclasses need not override
 * it.
 */
package com.peltemex.module.base;

import com.peltemex.componentmanager.lib.IComponent;

public abstract class AbstractComponent implements IComponent {
    @Override
    public void init() {

    }
}

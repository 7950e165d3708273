/*
 * Contract exposing a configuration's version code and version name.
 */
package com.hb.module.config.entity;

public interface IConfigEntity {
    int getVersionCode();
    String getVersionName();
}

/*
 * Maps the JSON array under the key protocallist to a list of pid and paretype string pairs. Each
 * string defaults to "", and getters and setters give access to the list and to each entry.
 */
package com.hb.module.config.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议列表
 */
public class FlightProtocalConfigList extends BaseConfig {

    public List<FlightProtocalConfig> getProtocalList() {
        return protocalList;
    }

    public void setProtocalList(List<FlightProtocalConfig> protocalList) {
        this.protocalList = protocalList;
    }

    /**
     * Starts as an empty ArrayList, so a missing key yields an empty list. setProtocalList can
     * replace it, including with null.
     */
    @SerializedName("protocallist")
    private List<FlightProtocalConfig> protocalList = new ArrayList<>();

    public static class FlightProtocalConfig {

        public String getParetype() {
            return paretype;
        }

        public void setParetype(String paretype) {
            this.paretype = paretype;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        @SerializedName("pid")
        private String pid = "";
        @SerializedName("paretype")
        private String paretype = "";
    }

}

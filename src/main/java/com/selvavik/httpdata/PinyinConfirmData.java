package com.selvavik.httpdata;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the name spelling check: the name as the server spells it and the uncommon
 * characters in it, each as name/value (character and its pinyin).
 */
public class PinyinConfirmData extends BaseData {
    @SerializedName("name")
    private String name;
    @SerializedName("uncommons")
    private List<KeyValuePair> uncommons = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<KeyValuePair> getUncommons() {
        return uncommons;
    }
}

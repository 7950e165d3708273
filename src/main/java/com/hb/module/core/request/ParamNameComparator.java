/*
 * Orders name-value pairs by name using case-sensitive String.compareTo, so 'Z' sorts before 'a'.
 */
package com.hb.module.core.request;

import java.util.Comparator;

import org.apache.http.NameValuePair;

public class ParamNameComparator implements Comparator<NameValuePair> {
    @Override
    public int compare(NameValuePair o1, NameValuePair o2) {
        return o1.getName().compareTo(o2.getName());
    }
}

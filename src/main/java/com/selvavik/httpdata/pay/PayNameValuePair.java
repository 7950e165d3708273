/*
 * BasicNameValuePair subclass whose toString returns only the name, not the usual name=value text.
 */
package com.selvavik.httpdata.pay;

import org.apache.http.message.BasicNameValuePair;

public class PayNameValuePair extends BasicNameValuePair {
	public PayNameValuePair(String name, String value) {
		super(name, value);
	}
	
	@Override
	public String toString() {
		return getName();
	}
}

/*
 * Forwards Base64 string decoding straight to Base64Codec, adding nothing else.
 */
package com.peltemex.common.tool;

public abstract class Base64Helper {
	
	public static byte[] decode(String s) throws Exception {
		return Base64Codec.decode(s);
	}
}

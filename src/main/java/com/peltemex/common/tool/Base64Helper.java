package com.peltemex.common.tool;

public abstract class Base64Helper {
	
	/**
	 * Malformed input throws IllegalArgumentException from Base64Codec, and nothing is caught
	 * here.
	 */
	public static byte[] decode(String s) throws Exception {
		byte[] b = null;
		b = Base64Codec.decode(s);
		return b;
	}
}

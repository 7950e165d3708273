/*
 * Calls Activity.overridePendingTransition through a Method looked up once in the static
 * initializer. Callers pass enter and exit animation ids, and nothing happens when the lookup
 * failed.
 */
package com.peltemex.common.tool.transition;

import android.app.Activity;

import java.lang.reflect.Method;

public class TransitionHelper {

	// Looked up reflectively; stays null when the method is not available.
	private static Method overrideTransitionMethod;
	static {

		try {
			Class[] paras = { int.class, int.class };
			overrideTransitionMethod = Activity.class.getMethod("overridePendingTransition", paras);
		} catch (NoSuchMethodException e) {
			overrideTransitionMethod = null;
		}

	}

	/**
	 * Exceptions from the reflective call are printed and swallowed.
	 */
	public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {

		Method method = overrideTransitionMethod;
		if (method != null) {
			try {
				method.invoke(activity, enterAnim, exitAnim);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

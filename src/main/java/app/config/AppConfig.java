/*
 * Holds one public, mutable static string that any class can read or reassign.
 */
package app.config;

public class AppConfig {

	public static String emptyValue = "";
}

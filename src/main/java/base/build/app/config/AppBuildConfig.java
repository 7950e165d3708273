package base.build.app.config;

/**
 * Build facts of this client.
 */
public class AppBuildConfig {

    /** The client version, the same one the requests send as "cver". */
    public static final String VERSION = "7.9.4";
}

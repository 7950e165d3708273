package app.resource;

/**
 * A source of configuration strings looked up by key.
 */
interface StringLookup {
    /** The string stored for key, or defaultValue when there is none. */
    String getString(String key, String defaultValue);
}

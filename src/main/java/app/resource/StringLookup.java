package app.resource;

/**
 * A source of configuration strings looked up by key.
 */
interface StringLookup {
    /** The string stored for key, or defaultValue when there is none. */
    String getString2(String key, String defaultValue);
}

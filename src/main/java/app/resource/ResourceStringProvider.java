/*
 * Resolves a string from the app's Android string resources under a name derived from the lookup
 * key rather than the key itself. getString hashes the key's UTF-8 bytes with SHA-256 and looks
 * the resulting name up in the configured package. It falls back to the caller's default whenever
 * hashing, lookup or loading fails.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ResourceStringProvider implements StringLookup {
    private final Context context;
    private final String packageName;

    ResourceStringProvider(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    // Resource names are "agc_" followed by the encoded SHA-256 digest of the key.
    private static String hashResourceName(String key) {
        try {
            return "agc_" + BasePresenter.encode( sha256(key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException ex) {
            // An empty name makes getString return the default value without any resource lookup.
            return "";
        } catch (NoSuchAlgorithmException ex) {
            return "";
        }
    }

    private static byte[] sha256(byte[] input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(input);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String str = hashResourceName(key);
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        int i = this.context.getResources().getIdentifier(str, "string", this.packageName);
        // getIdentifier yields 0 when the package has no string resource with this name.
        if (i == 0) {
            return defaultValue;
        }

        try {
            return this.context.getResources().getString(i);
        } catch (Resources.NotFoundException ex) {
            // falls back to the default value
        }

        return defaultValue;
    }
}

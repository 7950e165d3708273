package app.resource;

/**
 * Encodes the digests that resource names are made of.
 */
class BasePresenter {

    /** Lower-case hex, two digits per byte, as resource names are lower case. */
    static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}

package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 DIGESTS AS LOWER-CASE HEX TEXT.
 */
public class HashUtil {

    /**
     * DIGESTS THE VALUE FOLLOWED BY THE SALT, SO THE SAME VALUE UNDER ANOTHER SALT GIVES ANOTHER
     * HASH. A NULL VALUE OR SALT COUNTS AS EMPTY.
     */
    public static String hash(String value, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            digest.update((salt == null ? "" : salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

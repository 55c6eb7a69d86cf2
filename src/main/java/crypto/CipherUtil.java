package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM text cipher. The key is the SHA-256 digest of the key string, and a random 12-byte IV is
 * carried in front of the sealed bytes, all as one Base64 string. A text that cannot be decrypted
 * or was sealed under another key gives "", never null.
 */
public class CipherUtil {
    public static final int IV_LENGTH = 12;

    public static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] cipherBytes = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] payload = Arrays.copyOf(iv, iv.length + cipherBytes.length);
            System.arraycopy(cipherBytes, 0, payload, iv.length, cipherBytes.length);
            return Base64.getEncoder().encodeToString(payload);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] payload = Base64.getDecoder().decode(text.trim());
            byte[] plainBytes = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(payload, IV_LENGTH)).doFinal(payload, IV_LENGTH, payload.length - IV_LENGTH);
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}

/*
 * Checks the CipherUtil encrypt-and-decrypt round trip and how decrypt answers unreadable input.
 * Two encryptions of one text differ yet both decrypt back, which means each carries its own
 * random IV. decrypt returns an empty string, rather than throwing, for a wrong key, non-Base64
 * text, data too short, empty input or a flipped bit.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class CipherUtilTest {
    private static final String KEY = "YOUR_CIPHER_KEY";

    @Test
    public void encryptsWithAFreshIvAndDecryptsBack() {
        // Multi-byte UTF-8 text, including an emoji outside the Basic Multilingual Plane, must
        // survive unchanged.
        String text = "Ọmọ ẹgbẹ́ — Zoë, 日本, 🎉 {\"VIN\":\"1234\"}";
        String first = CipherUtil.encrypt(text, KEY);
        String second = CipherUtil.encrypt(text, KEY);
        assertNotEquals(first, second);
        assertEquals(text, CipherUtil.decrypt(first, KEY));
        assertEquals(text, CipherUtil.decrypt(second, KEY));
        assertEquals("ASCII only", CipherUtil.decrypt(CipherUtil.encrypt("ASCII only", KEY), KEY));
    }

    @Test
    public void unreadableTextsGiveEmpty() {
        String sealed = CipherUtil.encrypt("secret", "OTHER_KEY");
        assertEquals("secret", CipherUtil.decrypt(sealed, "OTHER_KEY"));
        assertEquals("", CipherUtil.decrypt(sealed, KEY));
        assertEquals("", CipherUtil.decrypt("not Base64 at all!", KEY));
        assertEquals("", CipherUtil.decrypt(Base64.getEncoder().encodeToString("short".getBytes(StandardCharsets.UTF_8)), KEY));
        assertEquals("", CipherUtil.decrypt("", KEY));
        byte[] tampered = Base64.getDecoder().decode(CipherUtil.encrypt("secret", KEY));
        // Flipping the last byte must be detected rather than decrypted to altered text.
        tampered[tampered.length - 1] ^= 1;
        assertEquals("", CipherUtil.decrypt(Base64.getEncoder().encodeToString(tampered), KEY));
    }
}

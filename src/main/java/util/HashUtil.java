package util;

/**
 * Integer helpers for the MPEG audio frame sizes.
 */
public class HashUtil {

    /**
     * Returns a * b / c + d. The product is taken before the division, so 144 * 128000 / 44100 + 1
     * gives 417 + 1 = 418.
     */
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}

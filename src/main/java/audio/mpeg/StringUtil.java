package audio.mpeg;

import java.util.Locale;

public class StringUtil {

    /**
     * Formats in Locale.US, so digits and letters do not change with the device language.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

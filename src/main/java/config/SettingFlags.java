package config;

import java.util.function.Supplier;

/**
 * One long setting. supplier hands out the shared instance.
 */
public class SettingFlags {
    public static final SettingFlags shared = new SettingFlags();
    public static final Supplier<SettingFlags> supplier = () -> shared;
    public long value;

    public long getLong() {
        return value;
    }
}

package flags;

public class FlagRegistry {
    public static final FlagHolder holder = new FlagHolder();
}

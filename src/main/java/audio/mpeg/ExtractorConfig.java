package audio.mpeg;

public class ExtractorConfig {
    public static int flags;
}

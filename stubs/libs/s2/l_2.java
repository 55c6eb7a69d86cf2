// Stand-in for the image loader's downsample strategies, written from this app's calls.
package s2;

/** How far a large image may be subsampled while decoding, for a target of a given size. */
public final class l_2 {
    /** Fit center: the decoded image must still fill the target in one dimension. */
    public static final l_2 a = new l_2(false);
    /** Center inside: as fit center. */
    public static final l_2 b = new l_2(false);
    /** Center outside (center crop): the decoded image must still cover the target in both dimensions. */
    public static final l_2 c = new l_2(true);

    private final boolean cover;

    private l_2(boolean cover) {
        this.cover = cover;
    }

    /** The power-of-two BitmapFactory sample size for a source of sw x sh shown in a width x height target. */
    public int sampleSize(int sw, int sh, int width, int height) {
        float wFactor = sw / (float) width;
        float hFactor = sh / (float) height;
        float limit = cover ? Math.min(wFactor, hFactor) : Math.max(wFactor, hFactor);
        int sample = 1;
        while (sample * 2 <= limit) {
            sample *= 2;
        }
        return sample;
    }
}

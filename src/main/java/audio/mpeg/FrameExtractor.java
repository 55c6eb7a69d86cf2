/*
 * Another MediaExtractor carrying one immutable int of flags from its constructor.
 */
package audio.mpeg;

public class FrameExtractor implements MediaExtractor {
    public final int flags;

    public FrameExtractor(int flags) {
        this.flags = flags;
    }
}

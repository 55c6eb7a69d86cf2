/*
 * A MediaExtractor carrying one immutable int of flags from its constructor.
 */
package audio.mpeg;

public class ContainerExtractor implements MediaExtractor {
    public final int flags;

    public ContainerExtractor(int flags) {
        this.flags = flags;
    }
}

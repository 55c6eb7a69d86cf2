package audio.mpeg;

/**
 * Single-method interface: release takes no argument and returns nothing.
 */
public interface ReleasableResource {
    void release();
}

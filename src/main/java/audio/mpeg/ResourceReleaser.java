package audio.mpeg;

/**
 * Takes the resource to free as a plain Object, so any type fits.
 */
public interface ResourceReleaser {
    void releaseResource(Object resource);
}

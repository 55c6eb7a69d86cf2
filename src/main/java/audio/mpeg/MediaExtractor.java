/*
 * Marker interface with no methods; the extractor classes implement it as a common type.
 */
package audio.mpeg;

public interface MediaExtractor {
}

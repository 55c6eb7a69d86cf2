/*
 * Supplies an array of MediaExtractor objects each time createExtractors is called.
 */
package audio.mpeg;

public interface ExtractorProvider {
    MediaExtractor[] createExtractors();
}

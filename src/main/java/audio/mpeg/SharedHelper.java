package audio.mpeg;

/**
 * A concrete class with no members beyond the implicit default constructor.
 */
public class SharedHelper {
}

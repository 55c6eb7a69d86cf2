// Stand-in for the image loader's request options, written from this app's calls.
package b3;

/** What a load shows while it runs and when it fails, and how the image is fitted to its view. */
public class a_2 implements Cloneable {
    static final int TRANSFORMATION = 2048;

    /** Flags: bit TRANSFORMATION is set once a transformation has been chosen. */
    public int q;
    /** Whether a transformation may be applied at all. */
    public boolean D = true;
    /** Marks the chosen transformation as one that only scales (fits) the image. */
    public boolean O;

    /** Drawable resource shown while loading (0: none). */
    public int placeholderId;
    /** Drawable resource shown when the load fails (0: none). */
    public int errorId;
    /** How to subsample the image while decoding (null: not at all). */
    public s2.l_2 strategy;
    /** How to reshape the decoded image for the view (null: as it is). */
    public s2.Transformation transformation;

    /** Whether bit is set in flags. */
    public static boolean f(int flags, int bit) {
        return (flags & bit) != 0;
    }

    /** A copy of these options. */
    public a_2 b_4() {
        try {
            return (a_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of these options with the given downsample strategy and transformation. */
    public a_2 g(s2.l_2 strategy, s2.Transformation transformation) {
        a_2 copy = b_4();
        copy.strategy = strategy;
        copy.transformation = transformation;
        copy.q |= TRANSFORMATION;
        return copy;
    }
}

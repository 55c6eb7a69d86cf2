// Stand-in for Google Mobile Ads' AdRequest: the request AdView loads, built from its builder.
package x3;

public class e_2 {
    public e_2(a_2 builder) {
    }

    /** The request builder. */
    public static class a_2 {
    }
}

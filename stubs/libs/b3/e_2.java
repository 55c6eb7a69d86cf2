// Stand-in for the image loader's request options builder, written from this app's calls.
package b3;

/** Request options set step by step. */
public class e_2 extends a_2 {
    /** Shows the drawable resId while loading. */
    public e_2 i(int resId) {
        placeholderId = resId;
        return this;
    }

    /** Shows the drawable resId when the load fails. */
    public e_2 e(int resId) {
        errorId = resId;
        return this;
    }
}

package widgets;

import android.widget.EditText;

/**
 * A text field with a clear control. SwitchClickListener empties editText and then calls
 * onTextCleared.
 */
public abstract class ClearableField {
    public EditText editText;

    public abstract void onTextCleared();
}

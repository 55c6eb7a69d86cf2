// Stand-in for Clans' FloatingActionButton: a button in a FloatingActionMenu, its word given as android:text in the layout.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

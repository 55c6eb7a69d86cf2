// Stand-in for Clans' FloatingActionMenu: a toggle button that shows or hides the menu's buttons, written from this app's calls.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A vertical menu: the FloatingActionButton children the layout gives it, followed by its own
 * "Menu" toggle button. The children are hidden while the menu is closed.
 */
public class FloatingActionMenu extends LinearLayout {
    private final Button toggle;
    private boolean opened;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toggle = new Button(context);
        toggle.setText("Menu");
        toggle.setOnClickListener(v -> setOpened(!opened));
        super.addView(toggle, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The layout's menu buttons go above the toggle, hidden while the menu is closed. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        child.setVisibility(GONE);
        super.addView(child, indexOfChild(toggle), params);
    }

    /** Closes the menu, hiding its buttons (shown without animation here). */
    public void a(boolean animate) {
        setOpened(false);
    }

    private void setOpened(boolean open) {
        opened = open;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggle) {
                child.setVisibility(open ? VISIBLE : GONE);
            }
        }
    }
}

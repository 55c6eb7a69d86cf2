// Stand-in for Material Components' BottomNavigationView: a row of buttons from its menu resource, written from this app's calls.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import audio.mpeg.MpegAudioUtil;

/**
 * Inflates the menu named by app:menu and shows one button per item, titled with the item's
 * title; a click on a button hands its item to the listener.
 */
public class BottomNavigationView extends LinearLayout {
    /** Item selection listener. */
    public interface b_2 {
        /** item was selected; returns whether to show it as selected. */
        boolean a(MenuItem item);
    }

    /** Position of app:menu in MpegAudioUtil.bottomNavigationAttrs. */
    private static final int ATTR_MENU = 13;

    private b_2 listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Menu menu = new PopupMenu(context, this).getMenu();
        TypedArray a = context.obtainStyledAttributes(attrs, MpegAudioUtil.bottomNavigationAttrs);
        new MenuInflater(context).inflate(a.getResourceId(ATTR_MENU, 0), menu);
        a.recycle();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            Button button = new Button(context);
            button.setText(item.getTitle());
            button.setOnClickListener(v -> listener.a(item));
            addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Sets the listener told of each item click. */
    public void setOnNavigationItemSelectedListener(b_2 l) {
        listener = l;
    }
}

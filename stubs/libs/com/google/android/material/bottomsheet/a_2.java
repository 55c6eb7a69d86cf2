// Stand-in for Material Components' BottomSheetDialog: a dialog across the bottom of the screen, written from QrCodeClickListener's calls.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A Dialog without a title, full width and as tall as its content, at the bottom of the screen.
 */
public class a_2 extends Dialog {
    public a_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Places the window when shown (setContentView resets a floating window's size). */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

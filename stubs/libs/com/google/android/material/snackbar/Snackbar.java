// Stand-in for Material Components' Snackbar: a message bar with one action over the activity's content, written from this app's calls.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar at the bottom of the activity's content view (android.R.id.content), above its anchor view
 * when one is set. LENGTH_LONG bars hide themselves; LENGTH_INDEFINITE ones stay until dismissed.
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 0;

    private final FrameLayout parent;
    private final LinearLayout bar;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = () -> b(2);
    private final View.OnLayoutChangeListener anchorMoved =
            (v, l, t, r, bottom, ol, ot, or, ob) -> placeAboveAnchor();
    private View anchor;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(2 * pad, pad, pad, pad);
        bar.setClickable(true);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** A bar showing text over the content view of view's window; duration LENGTH_LONG or LENGTH_INDEFINITE. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar((FrameLayout) view.getRootView().findViewById(android.R.id.content), text, duration);
    }

    /** Keeps the bar, once shown, just above anchor (e.g. a footer or a bottom navigation bar). */
    public Snackbar setAnchorView(View anchorView) {
        anchor = anchorView;
        return this;
    }

    /** Adds an action button: a click runs listener and dismisses the bar. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(text);
        action.setTextColor(0xFFBB86FC);
        action.setBackgroundColor(Color.TRANSPARENT);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            b(1);
        });
        bar.addView(action);
        return this;
    }

    /** Shows the bar; a LENGTH_LONG bar hides itself after 2.75 s. */
    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (anchor != null) {
            anchor.addOnLayoutChangeListener(anchorMoved);
            placeAboveAnchor();
        }
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(hide, 2750);
        }
    }

    /** Dismisses the bar; event says why (1 action, 2 timeout, 3 manual). Safe to call twice. */
    public void b(int event) {
        handler.removeCallbacks(hide);
        if (anchor != null) {
            anchor.removeOnLayoutChangeListener(anchorMoved);
        }
        parent.removeView(bar);
    }

    /** Sets the bar's bottom margin so it ends at the anchor's top edge. */
    private void placeAboveAnchor() {
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        parent.getLocationInWindow(parentAt);
        int margin = Math.max(0, parentAt[1] + parent.getHeight() - anchorAt[1]);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
        if (params.bottomMargin != margin) {
            params.bottomMargin = margin;
            bar.setLayoutParams(params);
        }
    }
}

// Stand-in for Google Mobile Ads' AdView: no ad service here, loading shows a plain grey "Ad" box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request: shows the grey "Ad" box, 50 dp high. */
    public void b(x3.e_2 request) {
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /** Destroys the ad: removes the box. */
    public void a() {
        removeAllViews();
    }

    /** Pauses the ad (nothing runs here to pause). */
    public void c() {
    }

    /** Resumes the ad (nothing runs here to resume). */
    public void d() {
    }
}

// Stand-in for CarouselView: pages through images one at a time, advancing by itself, written from this app's calls.
package com.synnapps.carouselview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import audio.mpeg.MpegAudioUtil;

/**
 * Shows one ImageView page, filled by the ImageListener. With app:autoPlay (default true) it
 * moves to the next page every app:slideInterval ms (default 3500) while attached to a window,
 * wrapping after the last page.
 */
public class CarouselView extends FrameLayout {
    /** Positions of app:autoPlay and app:slideInterval in MpegAudioUtil.carouselIndicatorAttrs. */
    private static final int ATTR_AUTO_PLAY = 0;
    private static final int ATTR_SLIDE_INTERVAL = 9;

    private final ImageView page;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) {
                showPage((current + 1) % pageCount);
            }
            handler.postDelayed(this, slideInterval);
        }
    };
    private final boolean autoPlay;
    private final int slideInterval;
    private int pageCount;
    private int current;
    private ImageListener imageListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, MpegAudioUtil.carouselIndicatorAttrs);
        autoPlay = a.getBoolean(ATTR_AUTO_PLAY, true);
        slideInterval = a.getInt(ATTR_SLIDE_INTERVAL, 3500);
        a.recycle();
        page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the number of pages (the app sets it before the image listener). */
    public void setPageCount(int count) {
        pageCount = count;
    }

    /** Sets the listener that fills each page and shows the first page, if there is one. */
    public void setImageListener(ImageListener listener) {
        imageListener = listener;
        if (pageCount > 0) {
            showPage(0);
        }
    }

    private void showPage(int position) {
        current = position;
        imageListener.a(position, page);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            handler.postDelayed(advance, slideInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}

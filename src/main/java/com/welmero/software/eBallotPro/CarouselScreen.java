/*
 * Runs the welcome carousel. It makes sure the carousel images are unpacked, reads the slide list
 * from encrypted preferences, and pages through the slides with a dot indicator. The slide count
 * drives showDots, the pager adapter, the page listener and the auto-advance runnable. currentPage
 * is shared between the listener and the runnable. A failed unzip leads to SplashScreen and a
 * failed slide read leads to Login; otherwise the slides advance every 7 seconds until the
 * activity is destroyed.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.listeners.ActionClickListener;
import app.listeners.CarouselNavListener;
import app.listeners.ElectionHelper;

import crypto.CipherUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarouselScreen extends Activity {
    public static final int FIRST_INDEX = 0; // First index

    //region Declaration
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    /**
     * Used only for its length, which is the number of slides; its entries are never set.
     */
    public int[] slideIds;
    public TextView[] dots;
    public Button skipButton;
    public Button nextButton;
    /**
     * Image file names read from the Image fields, one per slide. Stays null when there are no
     * slides.
     */
    public String[] imagePaths;
    public ElectionHelper store;
    /**
     * Index of the shown page. The page listener keeps it up to date and slideRunnable reads it.
     */
    public int currentPage = 0;
    public Handler handler = new Handler();
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new ElectionHelper(getApplicationContext());

        // Maps UI properties to the current splash screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);
        // The carousel zip is unpacked into mediaDir only when the file at carouselZipPath is
        // missing. An unzip failure sends the user to SplashScreen and stops setup here.
        if (!store.fileExists(store.carouselZipPath)) {
            try {
                store.unzip(store.mediaDir, store.carouselZipPath);
            } catch (Exception e) {
                startActivity(new Intent(this, SplashScreen.class));
                finish();
                return;
            }
        }

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        try {
            String jsonSource = CipherUtil.decrypt(store.prefs.getString("jsonSplashData", ""), "YOUR_CIPHER_KEY");
            JSONObject prefsJson = new JSONObject(jsonSource);
            JSONArray slideUrls = prefsJson.getJSONArray("Carousel");
            // filterJsonArray receives the Image key and the "splash_" text. Its result replaces
            // the array and fixes the slide count.
            slideUrls = store.filterJsonArray(slideUrls, "Image", "splash_");
            slideIds = new int[slideUrls.length()];

            if (slideUrls.length() > 0) {
                imagePaths = new String[slideUrls.length()];

                for (int i = FIRST_INDEX; i < slideUrls.length(); i++) {
                    JSONObject slide = slideUrls.getJSONObject(i);
                    imagePaths[i] = slide.getString("Image");
                }
            }

            // The dots are drawn before the adapter and listener are attached, and the listener
            // redraws them by position.
            showDots(FIRST_INDEX);
            CarouselPagerAdapter carouselPagerAdapter = new CarouselPagerAdapter();
            viewPager.setAdapter(carouselPagerAdapter);
            viewPager.b(pageChangeListener);
        } catch (Exception exception) {
            openLogin();
            return;
        }

        skipButton.setOnClickListener(new ActionClickListener(this, 0));
        nextButton.setOnClickListener(new CarouselNavListener(this, 0));
        // The first automatic advance comes after 7 seconds.
        handler.postDelayed(slideRunnable,7000);
    }

    //  Adds dots (swipe indicator) below view pager
    public final void showDots(int page) {
        dots = new TextView[slideIds.length];
        dotsLayout.removeAllViews();

        for (int i = FIRST_INDEX; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.amber_200));
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > FIRST_INDEX)
            dots[page].setTextColor(getResources().getColor(R.color.blue_400));
    }

    /**
     * c gets the new page position: it redraws the dots, records currentPage, and on the last
     * slide relabels Next as Start and hides Skip. a and b are left empty.
     */
    public ViewPager.h_2 pageChangeListener = new ViewPager.h_2() {

        @Override
        public void c(int position) {
            showDots(position);
            currentPage = position;

            // With 4 slides, position 3 is the last.
            if (position == slideIds.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) { }
        @Override
        public void b(int state) {   }
    };

    /**
     * Moves forward by clicking the Next button, so its listener handles the step; on the last
     * slide it returns to the first instead. It reposts itself every 7000 ms and keeps looping
     * until onDestroy removes it.
     */
    public Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentPage != slideIds.length-1) {
                nextButton.performClick();
            } else {
                viewPager.setCurrentItem(FIRST_INDEX);
            }
            handler.postDelayed(slideRunnable, 7000);
        }
    };

    // Adapter for Carousel Pager.
    public class CarouselPagerAdapter extends o1.a_2 {
        @Override
        public boolean d(View targetSlide, Object slide) {
            return targetSlide == slide;
        }

        @Override
        public int b() {
            return slideIds.length;
        }

        @Override
        public Object c(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.welcome_slide, container, false);
            // The path is mediaDir joined directly to the file name; no separator is added here.
            Drawable drawable = Drawable.createFromPath(store.mediaDir + imagePaths[position]);
            view.setBackgroundDrawable(drawable);
            container.addView(view);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideanimation));
            return view;
        }

        @Override
        public void a(ViewGroup container, int position, Object slide) {
            container.removeView((View) slide);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating slideRunnable so it does not fire after the activity is gone.
        handler.removeCallbacks(slideRunnable);
    }

    // Open login form after splash display
    public final void openLogin() {
        startActivity(new Intent(this, Login.class));
        finish();
    }

}

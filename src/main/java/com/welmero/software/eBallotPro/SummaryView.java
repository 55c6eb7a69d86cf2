/*
 * Shows the election progress summary. On creation it builds the election start string from the
 * ElectionDate and BeginTime preferences and posts a SummaryCountdownTask on the activity's
 * handler. It also clicks the refresh button so SummaryRequestListener runs at once. The countdown
 * runnable is removed in onStop and onDestroy and posted again in onRestart. SummaryAdapter lists
 * positions with their vote counts from the positions and votes arrays, which must be filled
 * before it is built; the ad view appears only when EnableAdMob is "T".
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.listeners.ElectionHelper;
import app.listeners.SummaryCountdownTask;
import app.listeners.SummaryRequestListener;

public class SummaryView extends Activity {
    public ElectionHelper electionData;
    public Vibrator vibrator;
    public View rootView;
    public static final int INITIAL_STATE = 0;
    public AdView adView;
    /**
     * Created with the activity, so it posts to the thread that builds the activity, the main
     * thread.
     */
    public Handler handler = new Handler();
    public Runnable tickRunnable;
    public TextView footer, daysView, hoursView, minutesView, secondsView;
    public ImageView infoButton;
    public LinearLayout countdownLayout;
    public String [] positions, votes;
    public String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public String electionDate;
    public SummaryAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_view);
        electionData = new ElectionHelper(getApplicationContext());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        rootView = getWindow().getDecorView().getRootView();

        TextView title = findViewById(R.id.Title);
        title.setText("ELECTION PROGRESS SUMMARY");

        // The two preferences are joined with one space, giving date then time in the order of the
        // dateFormat pattern; if both are unset the result is a lone space.
        electionDate = electionData.prefs.getString("ElectionDate", "") + " " +
                            electionData.prefs.getString("BeginTime", "");

        footer = findViewById(R.id.footer);
        footer.setEllipsize(TextUtils.TruncateAt.MARQUEE); 
        footer.setMarqueeRepeatLimit(-1);
        footer.setHorizontallyScrolling(true);
        footer.setSelected(true);
        infoButton = findViewById(R.id.info);
        Drawable refresh = getResources().getDrawable(R.drawable.refresh);
        infoButton.setImageDrawable(refresh);
        infoButton.setOnClickListener(new SummaryRequestListener(this));

        countdownLayout = findViewById(R.id.lyoutDownTimer);
        daysView = findViewById(R.id.tv_days);
        hoursView = findViewById(R.id.tv_hour);
        minutesView = findViewById(R.id.tv_minute);
        secondsView = findViewById(R.id.tv_second);

        tickRunnable = new SummaryCountdownTask(this);
        // A zero delay runs the first tick on a later pass of the message queue, not inside
        // onCreate.
        handler.postDelayed(tickRunnable, 0);

        // Runs the summary request listener once at startup, the same as a tap on the refresh
        // icon.
        infoButton.performClick();

        if (electionData.prefs.getString("EnableAdMob", "").equals("T")) {
            adView = findViewById(R.id.adView); 
            adView.setVisibility(View.VISIBLE);
            final x3.e_2.a_2 builder = new x3.e_2.a_2();
            x3.e_2 adRequest = new x3.e_2(builder);
            adView.b(adRequest);
        }        
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the runnable does not fire after the activity is destroyed.
        handler.removeCallbacks(tickRunnable);
        // adView is set only when ads were enabled in onCreate.
        if (adView != null)
            adView.a();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending ticks are cancelled on stop; onRestart posts them again.
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A zero delay brings the countdown back as soon as the screen returns.
        handler.postDelayed(tickRunnable, 0);
    }

    public class SummaryAdapter extends ArrayAdapter<String> {
        public final Activity context;

        public SummaryAdapter(Activity context) {
            // The row count comes from positions; votes must have at least as many entries, read
            // by the same index.
            super(context, R.layout.summary_item, positions);
            this.context = context;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View rowView = context.getLayoutInflater().inflate(R.layout.summary_item, 
                                null, true);
            
            TextView postView = rowView.findViewById(R.id.Position);
            TextView votesView = rowView.findViewById(R.id.Votes);

            postView.setText(positions[position]);
            votesView.setText(votes[position]);

            // Rows alternate colours: even rows get light blue and odd rows get white.
            if (position % 2 == 0)
                rowView.setBackgroundColor(Color.rgb(213, 229, 241));
            else
                rowView.setBackgroundColor(Color.rgb(255,255,255));	
            
            return rowView;
        }
    }    
}

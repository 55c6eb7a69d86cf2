/*
 * Runs once a second to show the time left until SummaryView's election date in its day, hour,
 * minute and second views. It hides the countdown layout and removes tickRunnable from the handler
 * once that date has passed.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.SummaryView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SummaryCountdownTask implements Runnable {
    public final SummaryView summaryView;

    public SummaryCountdownTask(SummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void run() {
        try {
            // Rescheduling comes first, so a parse failure caught below still leaves the next tick
            // queued.
            summaryView.handler.postDelayed(this, 1000);
            SimpleDateFormat dateFormat = new SimpleDateFormat(summaryView.dateFormat);
            Date electionDate = dateFormat.parse(summaryView.electionDate);
            Date currentDate = new Date();
            // A current time exactly equal to the election date still takes this branch and shows
            // all zeros.
            if (!currentDate.after(electionDate)) {
                long diff = electionDate.getTime() - currentDate.getTime();
                // E.g. a diff of 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second; the
                // modulos keep hours, minutes and seconds in range, but days are not capped.
                long days = diff / (24 * 60 * 60 * 1000);
                long hours = diff / (60 * 60 * 1000) % 24;
                long minutes = diff / (60 * 1000) % 60;
                long seconds = diff / 1000 % 60;
                summaryView.daysView.setText(String.format("%02d", days));
                summaryView.hoursView.setText(String.format("%02d", hours));
                summaryView.minutesView.setText(String.format("%02d", minutes));
                summaryView.secondsView.setText(String.format("%02d", seconds));
            } else {
                summaryView.countdownLayout.setVisibility(View.GONE);
                summaryView.handler.removeCallbacks(summaryView.tickRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

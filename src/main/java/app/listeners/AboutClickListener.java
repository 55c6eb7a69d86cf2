/*
 * OPENS THE APP INFORMATION SCREEN FROM THE LOGIN SCREEN WHEN THE ABOUT CONTROL IS TAPPED. IT
 * BUILDS A SHORT HTML DESCRIPTION, PASSES IT WITH A TITLE TO APPINFO AS INTENT EXTRAS, AND SLIDES
 * THE NEW SCREEN IN.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welmero.software.eBallotPro.AppInfo;
import com.welmero.software.eBallotPro.Login;

import java.util.Objects;

public final class AboutClickListener implements View.OnClickListener {
    public final Login loginActivity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.loginActivity;
        // FAILS FAST WITH A NULLPOINTEREXCEPTION IF THE LISTENER WAS BUILT WITHOUT A LOGIN SCREEN,
        // BEFORE ANY INTENT IS MADE.
        Objects.requireNonNull(activity);
        String message = "<html><body><p style='text-align:justify;color:brown;font-weight:bold'>" +
                "<b>An Electronic-based Campus Ballot System designed for mobile phones and smart devices.</b>" +
                "</p><p style='color:navy;text-align:center;'>Powered by:<br><b>Management Information System (MIS) Directorate</b>" +
                "<br><b>Example Institute of Technology.</b>" +
                "</p></body></html>";

        Intent intent = new Intent(activity.getApplicationContext(), AppInfo.class);
        intent.putExtra("Title", "ABOUT");
        intent.putExtra("Message", message);
        activity.startActivity(intent);
        // MUST COME RIGHT AFTER STARTACTIVITY SO THE SLIDE ANIMATION APPLIES TO THIS TRANSITION.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public AboutClickListener(Login loginActivity) {
        this.loginActivity = loginActivity;
    }
}

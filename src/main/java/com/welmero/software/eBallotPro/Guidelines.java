/*
 * Shows the election guidelines screen. HTML kept in the "Guidelines" preference is drawn in a
 * transparent WebView. A banner is set up only when the "EnableAdMob" preference is "T". Back
 * starts MainMenu and then closes this screen.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.listeners.ElectionHelper;
import x3.e_2;

public class Guidelines extends Activity
{
    public ElectionHelper session;
    public AdView adView;

    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
    	// The no-title feature has to be requested before setContentView, because Android refuses
    	// window features once content has been added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	    session = new ElectionHelper(this.getApplicationContext());
		
		setContentView(R.layout.activity_guidelines);
		
		findViewById(R.id.info).setVisibility(View.INVISIBLE);
        TextView footerText = findViewById(R.id.footer);
        footerText.setText("Election Guidelines...");
        WebView guidelinesView = findViewById(R.id.webInfo);
		guidelinesView.setBackgroundColor(Color.TRANSPARENT);
        // When no guidelines are stored, the default "" is loaded, so the page is simply empty
        // rather than failing.
        guidelinesView.loadData(session.prefs.getString("Guidelines", ""), "text/html", "utf-8");
        // Only the exact string "T" enables the banner. Any other value, including an absent one,
        // leaves adView null, which is why onDestroy and onResume check it first.
        if(session.prefs.getString("EnableAdMob", "").equals("T")) {
			//........................Display banner for admob.....................................................//
		    adView = findViewById(R.id.adView);
		    adView.setVisibility(View.VISIBLE);
		    e_2.a_2 adRequest = new e_2.a_2();
		    e_2 request = new e_2(adRequest);
		    adView.b(request);
            //........................Display banner for admob.....................................................//
		}
	}
    
	@Override
	public void onBackPressed() 
	{
		// Back opens a new MainMenu with a slide animation and finishes this screen, so it does
		// not stay on the back stack.
		Intent intent = new Intent(getApplicationContext(), MainMenu.class);
		startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
			adView.a();
		}
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
			adView.d();
		}
    }
}

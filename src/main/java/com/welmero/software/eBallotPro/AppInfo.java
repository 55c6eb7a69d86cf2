/*
 * Displays a message screen whose title and HTML body come from the launching Intent's Title and
 * Message extras, with an exit button handled by ExitClickListener.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import app.listeners.ElectionHelper;
import app.listeners.ExitClickListener;

public class AppInfo extends Activity {
    public static final int NO_FLAG = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ElectionHelper prefs = new ElectionHelper(getApplicationContext());
        setContentView(R.layout.activity_info);

        findViewById(R.id.info).setVisibility(View.INVISIBLE);
        TextView lblTitle = findViewById(R.id.title);
        WebView lblMessage = findViewById(R.id.message);

        String message = getIntent().getStringExtra("Message");
        String title;
        // getStringExtra returns null when Title is absent, so isEmpty throws and the catch keeps
        // the layout's own title. An empty title likewise leaves it unchanged.
        try{
            title = getIntent().getStringExtra("Title");
            if(!title.isEmpty()) lblTitle.setText(title);
        }
        catch (Exception ex){
        }

        // The Message extra is rendered as HTML in the WebView rather than as plain text.
        lblMessage.loadData(message, "text/html", "utf-8");
        // NO_FLAG is the flag argument given to ExitClickListener.
        findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(AppInfo.this,NO_FLAG));
    }
    
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Keeps a repeating timer running for the service's lifetime: the runnable first runs 15 seconds
 * after creation and then reschedules itself every 10 seconds on the handler.
 */
package com.welmero.software.eBallotPro;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class eService extends Service {
    public Handler handler = null;
    /**
     * Static and referenced from inside itself, so each run can post the same object again and
     * onDestroy can cancel it.
     */
    public static Runnable pollRunnable = null;
    
    @Override
    public void onCreate() {        
        handler = new Handler();
        
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(pollRunnable, 10000); //keep this running every 10 seconds
            }
        };
        //First run 15 seconds after the service is created
        handler.postDelayed(pollRunnable, 15000); 
    }
    
    @Override
    public IBinder onBind(Intent intent) {               
        // Binding yields no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {        
        // Removing the pending posts breaks the self-rescheduling chain; without this step the
        // runnable would keep firing after the service is destroyed.
        handler.removeCallbacks(pollRunnable); 
    }
    
}

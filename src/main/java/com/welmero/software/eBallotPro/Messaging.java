/*
 * Receives push messages and turns them into notifications. d shows a notification built from D()
 * when that is present. When C() is non-empty, d also logs it, converts it to JSON and passes it
 * to handleDataPayload, which parses a nested "data" string and shows its title and message.
 * showNotification builds a notification that opens SplashScreen, creates the "eBallot" channel on
 * Android 8 and later, and posts it under one fixed id.
 */
package com.welmero.software.eBallotPro;

import a0.p;
import a0.q_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;

import z7.v_2;

public class Messaging extends FirebaseMessagingService {
    @Override
    public void d(v_2 remoteMessage) {

        if (remoteMessage.D() != null) {
            showNotification(remoteMessage.D().a, remoteMessage.D().b);
        }

        // Both checks run independently, so one message can call showNotification twice. Because
        // the id is fixed, the second notification replaces the first.
        if (remoteMessage.C().size() > 0) {
            Log.e("Messaging", "Data Payload: " + remoteMessage.C().toString());
            try {
                JSONObject data = new JSONObject(remoteMessage.C());
                handleDataPayload(data);
            } catch (Exception e) {
                Log.e("Messaging", "Exception: " + e.getMessage());
            }
        }

    }

    public final void showNotification(String title, String message) {
		// Create intent
		Intent resultIntent = new Intent(this, SplashScreen.class);
		// NEW_TASK together with CLEAR_TASK starts SplashScreen in a fresh task, discarding any
		// screens of the app already open.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

		PendingIntent resultPendingIntent;
		int currentApiVersion = Build.VERSION.SDK_INT;
		if (currentApiVersion >= Build.VERSION_CODES.M) {
			// Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
			// PendingIntent, whose intent is updated each time.
			resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		} else {
			resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		// Create notification, set lights, etc
		q_2 builder = new q_2(getApplicationContext(), "eBallot");
		builder.h(getString(R.string.app_name));
		builder.s.when = 0L;
		builder.e(title);
		builder.d(message);
		builder.s.icon = R.mipmap.ic_launcher;
		// The launcher icon is scaled to 42 by 42 pixels without filtering.
		builder.f(Bitmap.createScaledBitmap(icon, 42, 42, false));
		Notification builtNotification = builder.s;
		// Assigning defaults replaces any earlier value with sound, lights and vibration together.
		builtNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
		builtNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		builder.g = resultPendingIntent;

        p bigStyle = new p();
        bigStyle.d(message);

        builder.g(bigStyle);

		Notification notification = builder.a();
		NotificationManager mNotifyMgr = (NotificationManager)getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

		if (currentApiVersion >= Build.VERSION_CODES.O) {
			String CHANNEL_ID = "eBallot";
			// On Android 8 and later a notification needs an existing channel, so it is created
			// before notify. Creating it again with the same id does not add a second channel.
			NotificationChannel channel = new NotificationChannel(
					CHANNEL_ID,
					"com.welmero.software.eBallotPro",
					NotificationManager.IMPORTANCE_DEFAULT
			);

			// Configure the notification channel.
			channel.setLightColor(Color.BLUE);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			mNotifyMgr.createNotificationChannel(channel);
		}

		// 0x64 is 100. Every notification uses this one id, so each new notification replaces the
		// previous one.
		mNotifyMgr.notify(0x64, notification);
    }

    public final void handleDataPayload(JSONObject json) {
        try {
            // The "data" field holds a JSON string, which is parsed a second time here.
            JSONObject data = new JSONObject(json.getString("data"));

            String title = data.getString("title");
            // All six keys must be present with the expected types. A missing one throws
            // JSONException before showNotification, so nothing is shown. Only title and message
            // reach the notification.
            String message = data.getString("message");
            boolean isBackground = data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            JSONObject payload = data.getJSONObject("payload");

            showNotification(title, message);

        } catch (JSONException e) {
            Log.e("Messaging", "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e("Messaging", "Exception: " + e.getMessage());
        }
    }


}

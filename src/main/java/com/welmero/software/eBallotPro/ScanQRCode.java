package com.welmero.software.eBallotPro;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.view.Window;

import f.h_2;

import app.listeners.ElectionHelper;
import app.listeners.ServerResponseCallback;

import com.google.zxing.Result;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The scanner view is built in onCreate. onResume registers this activity as the result handler
 * and chooses a camera; onPause tears everything down. A scanned code is sent to the server, whose
 * reply ServerResponseCallback toasts before scanning resumes.
 */
public class ScanQRCode extends h_2 implements ua.a_2.b_2 {
    public ua.a_2 qrScanner;
    public ElectionHelper electionData;
    public Vibrator vibrator;
    public String lastResult;

    @Override
    public void onPause() {
        super.onPause();
        // Stop the preview, release the camera and end the camera thread.
        ta.a_2 scannerView = qrScanner;
        if (scannerView.q != null) {
            scannerView.r.f();
            ta.d_2 preview = scannerView.r;
            preview.q = null;
            preview.w = null;
            scannerView.q.a.release();
            scannerView.q = null;
        }
        // Set to null after quitting, so the next onResume creates a fresh thread.
        HandlerThread handlerThread = scannerView.u;
        if (handlerThread != null) {
            handlerThread.quit();
            scannerView.u = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        qrScanner.setResultHandler(this); // Register this activity class to handle the returned scanned value data.
        ta.a_2 scannerView = qrScanner;

        // Use the first back-facing camera, else the last camera found (-1 if there is none).
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = -1;
        for (int n = 0; n < numberOfCameras; n++) {
            Camera.getCameraInfo(n, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = n;
                break;
            }
            cameraId = n;
        }

        // Reuses the thread only if it still exists, as when onResume runs without a matching
        // onPause.
        if (scannerView.u == null) {
            scannerView.u = new ta.c_2(scannerView);
        }
        ta.c_2 cameraThread = scannerView.u;
        // Posted to the thread's own looper, so this work runs off the main thread.
        new Handler(cameraThread.getLooper()).post(new ta.b_2(cameraThread, cameraId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v(Window.FEATURE_NO_TITLE);        
        electionData = new ElectionHelper(getApplicationContext());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);              
        qrScanner = new ua.a_2(this); // Programatically initialize the scanner view.
        setContentView(qrScanner); // Set the scanner view as the content view.
    }

    @Override
    public void a(Result result) {
        vibrator.vibrate(80);
        // The text goes out exactly as scanned; the server decrypts and checks it.
        lastResult = result.getText();
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("reqID", Arrays.asList("SCAN_QRCODE"));
        params.put("QRCode", Arrays.asList(lastResult));
        params.put("RegNumber", Arrays.asList(electionData.prefs.getString("RegNumber", "")));
        params.put("UUID", Arrays.asList(electionData.getDeviceId(this)));
        ServerRequest.postRequest(this, electionData.processorUrl, "Processing your request...", params, true, new ServerResponseCallback(this, 1));
    }
}

/*
 * Starts HTTP requests from an activity and delivers each outcome to a caller's callback through a
 * result-callback adapter. Both methods first build an indeterminate, non-cancellable progress
 * dialog and store it in the one static field. uploadFile sends the file at the given path, and
 * postRequest sends the parameter map. Each callback receives an exception and a result, either a
 * File or a String.
 */
package com.welmero.software.eBallotPro;

import android.app.Activity;
import android.app.ProgressDialog;

import b9.r_2;

import app.listeners.StringResultCallback;
import app.listeners.TaskResultCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import m9.t_2;

public class ServerRequest {    
    /**
     * Each call of either method overwrites this field, so a dialog from an earlier call is no
     * longer referenced here.
     */
    public static ProgressDialog progressDialog;
    
    public static void uploadFile(Activity activity, String url, String filename, String message, boolean process, final FileCallback callback) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        // With process false, the dialog is still created and stored, and in postRequest still
        // passed to d, but it is never shown.
        if (process) progressDialog.show();

        t_2 requestBuilder = (t_2) m9.f_2.b(activity);
        requestBuilder.i(url);
        // filename is used as a path, absolute or relative to the working directory.
        s9.a_2 future = requestBuilder.a(new File(filename));
        ((r_2) future).n(new TaskResultCallback(callback)); 
    }
    
    public static void postRequest(Activity activity, String url, String message, Map<String, List<String>> params, boolean process, final StringCallback callback) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        if (process) progressDialog.show();

        t_2 requestBuilder = (t_2) m9.f_2.b(activity);
        requestBuilder.i(url);
        requestBuilder.d(progressDialog);
        requestBuilder.b(params);
        s9.a_2<String> future = requestBuilder.c();
        ((r_2) future).n(new StringResultCallback(callback)); 
    }
    
    public interface FileCallback {
        void onResult(Exception e, File file);
    }
    
    public interface StringCallback {
        void onResult(Exception e, String result);
    }
}

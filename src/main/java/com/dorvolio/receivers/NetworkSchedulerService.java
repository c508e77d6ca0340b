/*
 * Runs as a scheduled job that listens for connectivity broadcasts while the job is active and
 * shows a toast on each change. onCreate builds the InternetReceiver and makes this service its
 * listener. onStartJob registers the receiver and onStopJob unregisters it, so onStopJob relies on
 * onStartJob having run first.
 */
package com.dorvolio.receivers;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.dorvolio.network.ConnectivityListener;

public class NetworkSchedulerService extends JobService implements ConnectivityListener {
    public static final String TAG = NetworkSchedulerService.class.getSimpleName();
    public InternetReceiver internetReceiver;

    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Service created");
        InternetReceiver internetReceiver = new InternetReceiver();
        this.internetReceiver = internetReceiver;
        internetReceiver.listener = this;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Toast.makeText(getApplicationContext(), isConnected ? "Good! Connected to Internet" : "Sorry! Not connected to internet", 0).show();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        return 2;
    }

    public boolean onStartJob(JobParameters jobParameters) {
        Log.i(TAG, "onStartJob" + this.internetReceiver);
        // Returning true tells the job scheduler that work goes on after this call, so the
        // receiver stays registered.
        registerReceiver(this.internetReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        return true;
    }

    public boolean onStopJob(JobParameters jobParameters) {
        Log.i(TAG, "onStopJob");
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        // Returning true asks the scheduler to reschedule the job.
        unregisterReceiver(this.internetReceiver);
        return true;
    }
}

/*
 * Turns each connectivity broadcast into one true or false call on its listener, which
 * NetworkSchedulerService sets.
 */
package com.dorvolio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvolio.network.ConnectivityListener;

public class InternetReceiver extends BroadcastReceiver {
    public ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the broadcast is ignored. A null active network counts as disconnected,
        // and so does one that is neither connected nor connecting.
        if (this.listener != null) {
            NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            this.listener.onNetworkConnectionChanged(activeNetInfo != null && activeNetInfo.isConnectedOrConnecting());
        }
    }

}

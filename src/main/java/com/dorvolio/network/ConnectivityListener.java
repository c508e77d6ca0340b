/*
 * A single callback that receives true when the device is connected and false when it is not.
 */
package com.dorvolio.network;

/** Receives the connectivity state that InternetReceiver reads from the active network. */
public interface ConnectivityListener {
    void onNetworkConnectionChanged(boolean isConnected);
}

/*
 * Broadcast receiver that checks connectivity through NetworkUtils for each broadcast it gets. It
 * then calls the listener's NetworkOpen or NetworkClose. The listener passed to the constructor
 * must be non-null, or onReceive throws.
 */
package com.talvoro.kesaritourstravels.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver
        extends BroadcastReceiver {
    public NetworkStateListener listener;

    public NetworkChangeReceiver(NetworkStateListener listener1) {
        listener = listener1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isOnline = NetworkUtils.isNetworkAvailable(context);

        if (isOnline) {
            listener.NetworkOpen();
        } else {
            listener.NetworkClose();
        }
    }

    public interface NetworkStateListener {
        public void NetworkOpen();

        public void NetworkClose();
    }

}

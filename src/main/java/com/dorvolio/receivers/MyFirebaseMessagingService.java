/*
 * Handles incoming push messages by logging their string data, and does nothing when a new token
 * arrives.
 */
package com.dorvolio.receivers;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import androidx.collection.ArrayMap;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("message received::");
        // Build the data map from the bundle, leaving out the reserved keys
        if (message.q == null) {
            Bundle bundle = message.p;
            ArrayMap<String, String> data = new ArrayMap<>();
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object obj = bundle.get(key);
                // Values that are not strings are dropped whatever their key. For example, string
                // values under from, gcm.x and score leave only score in the map.
                if (obj instanceof String) {
                    String str = (String) obj;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, str);
                    }
                }
            }
            message.q = data;
        }
        stringBuilder.append(message.q);
        Log.i("MyFirebaseMessSertestt", stringBuilder.toString());
    }

    @Override
    public void onNewToken(String str) {
    }
}

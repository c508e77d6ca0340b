/*
 * Keeps the clock offset reported by the Firebase Realtime Database in the offset field and
 * forwards each new value to an optional listener. The constructor hands the value listener to
 * offsetRef and publishes the object through the static instance field.
 */
package app.settings;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.database.DatabaseReference;
import app.chess.auth.FirebaseAuthManager;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class ServerTimeSyncer {

    // Offset between the server clock and the local clock
    public long offset;
    public OffsetListener listener;
    public static ServerTimeSyncer instance;

    public interface OffsetListener {
        void onOffsetChanged(double offset);
    }


    public ServerTimeSyncer(FirebaseAuthManager firebaseAuthManager) {
        offsetRef = firebaseAuthManager.getDatabase().a(".info/serverTimeOffset");
        // Field initializers run before the constructor body, so offsetListener is already set
        // here although it is declared below.
        offsetRef.a(offsetListener);

        instance = this;
        Log.d("ServerTimeSyncer", "ServerTimeSyncer: object created");
    }

    public DatabaseReference offsetRef;
    public ValueEventListener offsetListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot data) {
            // Snapshots without a value are ignored, leaving the previous offset in place.
            if (data.node.p.getValue() != null) {

                offset = CustomClassMapper.convertToCustomClass(data.node.p.getValue(), Long.class);
                Log.i("test", "ServerTimeSyncer.onDataChange: offset " + offset);
                long localTime = System.currentTimeMillis();
                long serverTime = offset;
                // With no listener set only the field changes; a listener gets the value widened
                // to double.
                if (listener != null) {
                    listener.onOffsetChanged((double) serverTime);
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {

        }
    };
}

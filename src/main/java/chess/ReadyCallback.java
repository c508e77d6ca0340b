/*
 * Listener whose callback ignores the context and calls notifyReady on the InjectingActivity it
 * was built with.
 */
package chess;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ReadyCallback implements OnContextAvailableListener {
   public final InjectingActivity host;

   public ReadyCallback(InjectingActivity injectingActivity) {
      host = injectingActivity;
   }

   @Override
   public void a(Context context) {
      host.notifyReady();
   }
}

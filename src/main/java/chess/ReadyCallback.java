package chess;

import android.content.Context;

import c.a.j.b_2;

/**
 * Forwards a(Context) to the host's notifyReady. The Context is not used.
 */
public class ReadyCallback implements b_2 {
   public final InjectingActivity host;

   public ReadyCallback(InjectingActivity injectingActivity) {
      host = injectingActivity;
   }

   @Override
   public void a(Context context) {
      host.notifyReady();
   }
}

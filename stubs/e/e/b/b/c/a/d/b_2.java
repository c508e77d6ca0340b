// Stand-in for the One Tap BeginSignInResult: the PendingIntent of the sign-in UI, see stubs/README.md.
package e.e.b.b.c.a.d;

import android.app.PendingIntent;

public class b_2 {
    /** pendingIntent */
    public final PendingIntent p;

    public b_2(PendingIntent pendingIntent) {
        this.p = pendingIntent;
    }
}

/*
 * Runs the network watch job the way the job scheduler would, through the IJobService binder the
 * service returns from onBind. It feeds connectivity broadcasts with a faked active network to
 * check the toast text for each state. After stopJob it checks that the receiver is unregistered
 * and that a further broadcast shows nothing new. Every binder call and broadcast is delivered on
 * the main looper, which is why each step is followed by idle.
 */
package com.dorvolio.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PersistableBundle;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The network watch job: started by the scheduler through the service's binder, it toasts each connectivity change until stopped. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSchedulerServiceTest {

  @Test
  public void runningJobToastsConnectivityAndStopsListeningWhenStopped() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    NetworkSchedulerService service = Robolectric.buildService(NetworkSchedulerService.class).create().get();
    // The platform's job binder posts start and stop to the service's main handler, so nothing
    // happens until the looper is idled.
    IJobService job = IJobService.Stub.asInterface(service.onBind(new Intent()));
    // Only the job id 1 and an empty extras bundle are given; the job under test reads nothing
    // else from its parameters.
    JobParameters params = new JobParameters(null, null, 1, new PersistableBundle(), null, null, 0,
        false, false, false, null, null, null);
    job.startJob(params);
    idle();

    assertEquals("Good! Connected to Internet", toastAfterBroadcast(app, NetworkInfo.State.CONNECTED));
    assertEquals("Sorry! Not connected to internet", toastAfterBroadcast(app, NetworkInfo.State.DISCONNECTED));

    job.stopJob(params);
    idle();
    // The receiver field identifies the service's registration; after stopJob it must be gone from
    // the application's receivers.
    assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == service.internetReceiver));
    // The count is taken before the broadcast, so any toast after stopping makes the counts
    // differ.
    int shown = ShadowToast.shownToastCount();
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idle();
    assertEquals(shown, ShadowToast.shownToastCount());
  }

  private static String toastAfterBroadcast(Context app, NetworkInfo.State state) {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // DetailedState has members named CONNECTED and DISCONNECTED, so the coarse state's name maps
    // straight to the detailed one; the network is WiFi and marked available.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
        ConnectivityManager.TYPE_WIFI, 0, true, state));
    // The service's receiver reads the active network that was just set, so the order matters:
    // network first, then the broadcast.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idle();
    return ShadowToast.getTextOfLatestToast();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}

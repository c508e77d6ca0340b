/*
 * Checks that the manifest routes the messaging action to MyFirebaseMessagingService, and that
 * starting the service with a message intent logs only the message's own string data. It resolves
 * the service through the package manager, fills the intent with a mix of reserved and custom
 * extras, and reads the log line back with ShadowLog.
 */
package com.dorvolio.receivers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A message delivered to the service the manifest declares for the messaging event. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

  @Test
  public void receivedMessageLogsItsDataWithoutReservedKeysOrNonStrings() {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
    // Goes through the manifest's intent filters, so this fails if the service is not declared for
    // the action.
    ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
    assertEquals(MyFirebaseMessagingService.class.getName(), info.serviceInfo.name);

    // Of these extras, only room appears in the expected log: from, the google. and gcm. keys,
    // message_type and collapse_key are dropped as reserved, and coins because it is an int.
    intent.putExtra("from", "/topics/all")
        .putExtra("google.message_id", "0:1")
        .putExtra("gcm.n.title", "Hi")
        .putExtra("message_type", "gcm")
        .putExtra("collapse_key", "k")
        .putExtra("coins", 5)
        .putExtra("room", "R42");
    // Clearing makes index 0 below the line from this delivery, not from an earlier test.
    ShadowLog.clear();
    Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);

    assertEquals("message received::{room=R42}",
        ShadowLog.getLogsForTag("MyFirebaseMessSertestt").get(0).msg);
  }
}

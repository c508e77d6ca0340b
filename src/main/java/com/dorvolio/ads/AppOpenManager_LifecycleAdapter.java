/*
 * Routes lifecycle events to AppOpenManager, handling only ON_START, and returns without calling
 * anything when hasOnAnyMethod is true.
 */
package com.dorvolio.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasOnAnyMethod,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (hasOnAnyMethod) return;
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // call onStart only once per logger
        Integer called = logger.a.get("onStart");
        int calledMask = called != null ? called : 0;
        // Worked trace: with nothing stored the mask is 0, so 1 is stored and onStart runs; on the
        // next pass the mask is 1, 1 & 1 is nonzero, and it returns.
        boolean alreadyCalled = (calledMask & 1) != 0;
        logger.a.put("onStart", calledMask | 1);
        if (alreadyCalled) return;
      }
      appOpenManager.onStart();
    }
  }
}

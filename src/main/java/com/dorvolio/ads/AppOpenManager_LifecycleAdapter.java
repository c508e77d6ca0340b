package com.dorvolio.ads;

import c.p.g_2;
import c.p.j_2;
import c.p.n;
import c.p.s;

/**
 * Sends lifecycle events from the observer machinery to AppOpenManager.onStart.
 */
public class AppOpenManager_LifecycleAdapter implements g_2 {
  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void a(n owner, j_2.a event, boolean hasOnAnyMethod,
      s logger) {
    boolean hasLogger = logger != null;
    // Nothing is dispatched when hasOnAnyMethod is true.
    if (hasOnAnyMethod) return;
    if (event == j_2.a.ON_START) {
      if (hasLogger) {
        // call onStart only once per logger
        Integer called = logger.a.get("onStart");
        int calledMask = called != null ? called : 0;
        // Bit 1 of the mask stored under "onStart" marks the call, and other bits are kept.
        // Without a logger, onStart runs every time.
        boolean alreadyCalled = (calledMask & 1) != 0;
        logger.a.put("onStart", calledMask | 1);
        if (alreadyCalled) return;
      }
      appOpenManager.onStart();
    }
  }
}

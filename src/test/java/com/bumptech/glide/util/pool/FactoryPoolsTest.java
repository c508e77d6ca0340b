/*
 * Checks the pool that FactoryPools.create builds with size 1 and a counting factory. The test
 * expects b to hand back a kept item before it calls the factory. It expects a to accept only one
 * item, and to set each item's released flag whether or not that item is kept.
 */
package com.bumptech.glide.util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
  /**
   * Exposes a DefaultStateVerifier whose isReleased flag the test reads directly.
   */
  static class Item implements FactoryPools.Poolable {
    final StateVerifier.DefaultStateVerifier state = new StateVerifier.DefaultStateVerifier();

    @Override
    public StateVerifier getPoolState() {
      return state;
    }
  }

  @Test
  public void poolReusesReleasedItemsUpToItsSizeAndCallsTheFactoryOnlyWhenEmpty() {
    // A one-element array, so the lambda can count the factory calls.
    int[] made = {0};
    Pool<Item> pool = FactoryPools.create(1, () -> { made[0]++; return new Item(); });

    // Nothing has been handed back yet, so both calls are expected to reach the factory.
    Item first = pool.b();
    Item second = pool.b();
    assertEquals(2, made[0]);
    assertNotSame(first, second);
    assertFalse(first.state.isReleased);

    assertTrue(pool.a(first));
    assertTrue(first.state.isReleased);
    assertFalse(pool.a(second)); // pool of size 1 is full
    assertTrue(second.state.isReleased);

    assertSame(first, pool.b());
    assertFalse(first.state.isReleased);
    assertEquals(2, made[0]);
    assertNotSame(second, pool.b()); // the one left out was not kept
    assertEquals(3, made[0]);
  }
}

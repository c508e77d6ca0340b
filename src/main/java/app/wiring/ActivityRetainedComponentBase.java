package app.wiring;

import f.a.a.b.a;
import f.a.a.c.c.c_2;

/**
 * Retained-scope component type. ActivityRetainedComponentImpl implements it and creates
 * ActivityComponentImpl instances.
 */
public abstract class ActivityRetainedComponentBase implements a, f.a.a.c.c.a.a_2, c_2.c_3, f.a.b.a {
}

package app.wiring;

import f.a.a.c.c.c_2;
import f.a.b.a;

/**
 * Root component type returned by ApplicationComponentBuilder.build; ApplicationComponentImpl
 * holds the app-wide providers.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, c_2.a, a {
}

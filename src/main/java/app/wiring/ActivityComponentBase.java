/*
 * Activity component type joining the activity callback, the activity injector and the
 * GeneratedComponent marker.
 */
package app.wiring;

import chess.ActivityCallback;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements ActivityCallback, ActivityInjector, GeneratedComponent {
}

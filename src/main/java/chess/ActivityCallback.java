/*
 * Callback that receives a GameActivity once that activity is ready.
 */
package chess;

public interface ActivityCallback {
    void onActivityReady(GameActivity activity);
}

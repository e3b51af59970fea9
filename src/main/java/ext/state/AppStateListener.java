/*
 * A single callback interface for the app's switches between foreground and background.
 */
package ext.state;

/** Told when the app goes to the background or comes back (true = in background, see App). */
public interface AppStateListener {
    void onStateChanged(boolean state);
}

/*
 * Receives the soft keyboard height in pixels and the current orientation.
 */
package ads.host;

public interface KeyboardListener {
    public void onKeyboardChanged(int keyboardHeight, int orientation);
}

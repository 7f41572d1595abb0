package app.input;

/**
 * Platform side that owns the hidden text input the game types into.
 */
public interface TextInputHost {
}

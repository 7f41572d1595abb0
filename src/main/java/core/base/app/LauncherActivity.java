package core.base.app;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The activity the app starts with; push notifications open it.
 */
public abstract class LauncherActivity extends AndroidApplication {
}

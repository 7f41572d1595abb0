package gdx.bounce.classic;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The JVM has no EGL: the GL 2.0 check passes as on a device. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always reports GL 2.0 support, whatever the host really provides.
		return true;
	}
}

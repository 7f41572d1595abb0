// Stand-in for the Facebook app events SDK (not served here): only the activation call the host makes.
package com.facebook.appevents;

import android.app.Application;

public class x {
	public static void a(Application application) {
	}
}

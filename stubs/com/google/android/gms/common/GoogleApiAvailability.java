// Stand-in for Play services availability (not served here): this device has Play services.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability instance = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return instance;
	}

	public int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/**
	 * Any non-success code counts as resolvable in this stub, unlike Play services, which accepts
	 * only certain codes.
	 */
	public boolean isUserResolvableError(int status) {
		return status != ConnectionResult.SUCCESS;
	}

	public Dialog getErrorDialog(Activity activity, int status, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + status).create();
	}
}

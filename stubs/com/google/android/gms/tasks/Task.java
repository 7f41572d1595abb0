// Stand-in for a Play services task (not served here): already complete; listeners run on the main
// thread, after the caller returns, as the real tasks deliver them.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
	private final boolean successful;

	public Task(boolean successful) {
		this.successful = successful;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override public void run() {
				listener.onComplete(Task.this);
			}
		});
		return this;
	}
}

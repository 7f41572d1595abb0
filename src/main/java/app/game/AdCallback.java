package app.game;

import ads.core.ResultListener;

/**
 * Answers to a reward or purchase request: onResult tells whether it went through, onAdLoaded that a
 * reward ad is ready to show, onSuccess which purchased code was granted.
 */
public interface AdCallback extends ResultListener {
	public void onAdLoaded();

	/**
	 * code is the purchased item's identifier, sent right after onResult(true).
	 */
	public void onSuccess(String code);
}

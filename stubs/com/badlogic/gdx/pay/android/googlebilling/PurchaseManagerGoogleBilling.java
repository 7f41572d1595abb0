// Stand-in for the Google Play billing PurchaseManager of gdx-pay (not served here). There is no
// store: nothing is paid, so a purchase fails, unless a test's own call to setPaid marks the product
// paid.
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class PurchaseManagerGoogleBilling implements PurchaseManager {
	private final Set<String> paid = new HashSet<String>();
	private PurchaseObserver observer;
	private PurchaseManagerConfig config;

	public PurchaseManagerGoogleBilling(Activity activity) {
	}

	/** Test only: marks a product as paid for on this device. */
	public void setPaid(String identifier) {
		paid.add(identifier);
	}

	@Override
	public String storeName() {
		return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
	}

	@Override
	public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		this.config = config;
		observer.handleInstall();
	}

	@Override
	public boolean installed() {
		return observer != null;
	}

	@Override
	public void dispose() {
		observer = null;
	}

	@Override
	public void purchase(String identifier) {
		if (config.getOffer(identifier) == null) {
			observer.handlePurchaseError(new GdxPayException("Unknown product: " + identifier));
		} else if (!paid.contains(identifier)) {
			observer.handlePurchaseError(new GdxPayException("Not paid: " + identifier));
		} else {
			Transaction transaction = new Transaction();
			transaction.setIdentifier(identifier);
			transaction.setStoreName(storeName());
			transaction.setPurchaseTime(new Date());
			observer.handlePurchase(transaction);
		}
	}

	@Override
	public void purchaseRestore() {
		// Restores nothing, even products marked paid; gdx-pay reports owned purchases.
		observer.handleRestore(new Transaction[0]);
	}

	@Override
	public Information getInformation(String identifier) {
		// Always UNAVAILABLE, unlike gdx-pay, which gives fetched store details.
		return Information.UNAVAILABLE;
	}
}

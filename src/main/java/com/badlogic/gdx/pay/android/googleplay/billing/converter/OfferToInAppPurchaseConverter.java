/*
 * Maps an OfferType to a product-type string used for billing.
 */
package com.badlogic.gdx.pay.android.googleplay.billing.converter;

import com.badlogic.gdx.pay.OfferType;

public class OfferToInAppPurchaseConverter {

	public static String convertOfferType(OfferType offerType) {
		// A null offerType throws NullPointerException, and every type other than SUBSCRIPTION
		// maps to "inapp".
		return offerType.equals(OfferType.SUBSCRIPTION) ? "subs" : "inapp";
	}

}

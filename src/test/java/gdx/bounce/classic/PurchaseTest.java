/*
 * Buys from the reward dialog on level 1. Three lives fail until the product is marked paid, then
 * grant three lives and close the dialog. Paid invincibility reaches the end without jumping, and
 * offer types map to billing type strings.
 */
package gdx.bounce.classic;

import static org.junit.Assert.*;

import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.badlogic.gdx.pay.android.googleplay.billing.converter.OfferToInAppPurchaseConverter;

import org.junit.Test;

public class PurchaseTest extends GameTest {
	@Test
	public void unpaidFailsAndPaidGivesThreeLives() {
		play(1);
		hold(false, "WATCH VIDEO");
		tap(button("3 LIVES"));
		assertNotNull(label("Failed! Try again."));

		((PurchaseManagerGoogleBilling) game.purchaseManager).setPaid("gdx.bounce.3lives");
		tap(button("3 LIVES"));
		assertNotNull(label("You received 3 lives!"));
		tap(button("OK"));
		assertNotNull(label("x3"));
		assertNull(button("WATCH VIDEO"));
	}

	@Test
	public void paidInvincibilityPassesHazards() {
		play(1);
		hold(false, "WATCH VIDEO");
		((PurchaseManagerGoogleBilling) game.purchaseManager).setPaid("gdx.bounce.invincible");
		tap(button("INVINCIBLE"));
		tap(button("OK"));
		// Without jumping, hazards cost lives (see aHazardCostsALife), so reaching NEXT this way
		// shows that they no longer do.
		hold(false, "NEXT");
		assertNotNull(button("NEXT"));
	}

	@Test
	public void offerTypesConvertToBillingTypes() {
		assertEquals("subs", OfferToInAppPurchaseConverter.convertOfferType(OfferType.SUBSCRIPTION));
		assertEquals("inapp", OfferToInAppPurchaseConverter.convertOfferType(OfferType.CONSUMABLE));
	}
}

/*
 * Sets up the application and acts as the store's observer. onReady loads the shared assets
 * synchronously and builds the skin. If the launcher supplied a store, it installs it with two
 * consumable offers, then opens the menu. redeemCode keeps the caller's callback in a field, and
 * the purchase handlers answer through that field. Only the most recent request's callback is
 * heard. Scores are summed from the save's ScoresModule over every level index.
 */
package app.game;

import app.base.BaseScreen;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.save.ScoresModule;
import app.screen.MenuScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * The ball game: loads its assets and skin, installs the store and opens the menu.
 */
public class MainGame extends BaseApplication implements PurchaseObserver {
	/**
	 * getTotalScore adds the scores at indices 0 to LEVEL_COUNT - 1, i.e. 0 to 21.
	 */
	public static final int LEVEL_COUNT = 22;

	public Skin skin;
	// the platform's store, handed in by the launcher
	public PurchaseManager purchaseManager;
	private AdCallback purchaseCallback;

	@Override
	public AppConfig getConfig() {
		AppConfig config = new AppConfig();
		// The world is at least 1280 by 720 units and grows along one axis to fit other screen
		// shapes.
		config.viewport = new ExtendViewport(1280, 720);
		return config;
	}

	@Override
	protected void onReady() {
		assets.load("icons/menu.jpg", Texture.class);
		assets.load("icons/atlas.atlas", TextureAtlas.class);
		assets.load("icons/stars.p", ParticleEffect.class);
		assets.load("skin/uiskin.atlas", TextureAtlas.class);
		// Blocks until every queued asset is loaded; the skin below and the MenuScreen constructor
		// read them at once.
		assets.finishLoading();

		skin = new Skin(assets.get("skin/uiskin.atlas", TextureAtlas.class));
		// The font is added before the JSON is read, so styles in the JSON can refer to it as
		// "default-font".
		skin.add("default-font", new BitmapFont());
		skin.load(Gdx.files.internal("skin/uiskin.json"));

		if (purchaseManager != null) {
			PurchaseManagerConfig config = new PurchaseManagerConfig();
			config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gdx.bounce.3lives"));
			config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gdx.bounce.invincible"));
			// This game is the observer, so install results arrive in handleInstall or
			// handleInstallError and purchases in the handlers below.
			purchaseManager.install(this, config, true);
		}

		// Shown last because the menu's constructor needs the skin and the loaded menu image.
		levelManager.showScreen(MenuScreen.class);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// the screen on show keeps the stage's size
		for (Actor actor : stage.getActors()) {
			if (actor instanceof BaseScreen) actor.setSize(stage.getWidth(), stage.getHeight());
		}
	}

	/**
	 * Buys the product named by code; the callback hears onResult, then onSuccess when it is granted.
	 */
	public void redeemCode(String code, AdCallback callback) {
		// Stored before purchasing so the handlers can reach it; a second request before the first
		// answers replaces it.
		purchaseCallback = callback;
		if (purchaseManager == null || !purchaseManager.installed()) {
			// With no store, or one not yet installed, the caller is told false at once and no
			// purchase starts.
			callback.onResult(false);
		} else {
			purchaseManager.purchase(code);
		}
	}

	public void logEvent(String event) {
		Gdx.app.log("event", event);
	}

	public void saveProgress() {
		saveManager.save();
	}

	public int getTotalScore() {
		ScoresModule scores = saveManager.getModule(ScoresModule.class);
		int total = 0;
		for (int i = 0; i < LEVEL_COUNT; i++) {
			total += scores.getScore(i);
		}
		return total;
	}

	public void setTotalScore(int total) {
		Preferences prefs = saveManager.getPreferences();
		// Flushed at once so the total is written to storage now.
		prefs.putInteger("totalScore", total);
		prefs.flush();
	}

	@Override
	public void handlePurchase(Transaction transaction) {
		if (purchaseCallback != null) {
			purchaseCallback.onResult(true);
			// Success first reports true, then the product identifier, e.g. "gdx.bounce.3lives".
			purchaseCallback.onSuccess(transaction.getIdentifier());
		}
	}

	@Override
	public void handlePurchaseError(Throwable error) {
		Gdx.app.log("store", "purchase failed: " + error.getMessage());
		// After logging, an error is handled like a cancellation, so the callback hears
		// onResult(false).
		handlePurchaseCanceled();
	}

	@Override
	public void handlePurchaseCanceled() {
		if (purchaseCallback != null) {
			purchaseCallback.onResult(false);
		}
	}

	@Override
	public void handleInstall() {
	}

	@Override
	public void handleInstallError(Throwable error) {
		Gdx.app.log("store", "install failed: " + error.getMessage());
	}

	@Override
	public void handleRestore(Transaction[] transactions) {
	}

	@Override
	public void handleRestoreError(Throwable error) {
	}
}

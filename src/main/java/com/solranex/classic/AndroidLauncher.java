/*
 * Android entry activity that sets the default banner, interstitial and rewarded ad units and
 * builds the game with a Google billing purchase manager.
 */
package com.solranex.classic;

import ads.host.AdActivity;
import ads.host.AdHostConfig;

import app.game.MainGame;

import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

/**
 * The Android start: runs MainGame with the default ad units, which remote config may override.
 */
public class AndroidLauncher extends AdActivity<MainGame> {

    @Override
    public void configure(AdHostConfig config) {
        config.adUnits.bannerUnit = "ca-app-pub-3940256099942544/6300978111";
        // Interstitial and reward units are arrays holding one unit each here; the tests show that
        // remote values replace them with comma-separated chains.
        config.adUnits.interstitialUnits = new String[] { "ca-app-pub-3940256099942544/1033173712" };
        config.adUnits.rewardUnits = new String[] { "ca-app-pub-3940256099942544/5224354917" };
    }

    @Override
    public MainGame createApp() {
        MainGame game = new MainGame();
        // Billing is bound to this activity as its Android context.
        game.purchaseManager = new PurchaseManagerGoogleBilling(this);
        return game;
    }
}

/*
 * Binds the shared messaging service base to this app by supplying its launcher activity class,
 * its app-name string resource and its icon drawables.
 */
package com.solranex.classic;

import core.base.app.LauncherActivity;
import core.base.app.messaging.BaseMessagingService;

import gdx.bounce.classic.R;

public class MessagingService extends BaseMessagingService {

    @Override
    public Class<? extends LauncherActivity> getLauncherActivity() {
        // The return type requires AndroidLauncher to extend LauncherActivity.
        return AndroidLauncher.class;
    }

    @Override
    public int getAppNameResource() {
        return R.string.app_name;
    }

    @Override
    public int getSmallIconResource() {
        return R.drawable.ic_launcher;
    }

    @Override
    public int getLargeIconResource() {
        // Reuses the small icon's drawable, so both icon sizes show the same image.
        return R.drawable.ic_launcher;
    }
}

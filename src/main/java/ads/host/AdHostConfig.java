/*
 * Defaults that a subclass's configure can change before onCreate uses them: the Remote Config
 * fetch mode and minimum interval, libGDX Android settings with immersive mode, no status bar, a
 * wakelock and all motion sensors off, and the ad unit settings.
 */
package ads.host;

import ads.host.admob.AdMobConfig;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AdHostConfig {
	public boolean useCachedConfig = false;
	/**
	 * -1 leaves the Remote Config settings untouched.
	 */
	public long minFetchInterval = -1;
	public AndroidApplicationConfiguration appConfig = new AndroidApplicationConfiguration();
	public AdMobConfig adUnits = new AdMobConfig();
	public AdHostConfig() {
		appConfig.useImmersiveMode = true;
		appConfig.hideStatusBar = true;
		appConfig.useWakelock = true;
		appConfig.useCompass = false;
		appConfig.useAccelerometer = false;
		appConfig.useGyroscope = false;
		appConfig.useRotationVectorSensor = false;
		
	}
}

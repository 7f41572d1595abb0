/*
 * Android host activity for the libGDX game with ads. onCreate gets settings from the subclass's
 * configure, starts Firebase Remote Config fetching, creates the game with createApp and registers
 * this activity as its text input host, key source, config value provider, UI runner and banner
 * visibility listener. It then lays out the game view, a hidden one-pixel text field and an
 * optional adaptive banner, initialises Mobile Ads, and registers the configured interstitial and
 * reward units with the game's ad manager. Keyboard heights from a KeyboardPopup arrive in
 * onKeyboardChanged while the activity is resumed, and Remote Config values are read on demand
 * through the ValueProvider methods.
 */
package ads.host;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.core.VisibilityListener;
import ads.host.admob.AdMobFactory;

import app.config.ValueProvider;
import app.core.BaseApplication;
import app.input.TextInputHost;
import app.keys.KeySource;
import app.platform.TextInputListener;
import app.platform.UiRunner;

import core.base.app.LauncherActivity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectSet;
import com.facebook.appevents.x;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import gdx.bounce.classic.R;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class AdActivity<T extends BaseApplication> extends LauncherActivity 
		implements TextInputHost, TextWatcher, KeyboardListener, KeySource, UiRunner, VisibilityListener, ValueProvider {

	public T gameApp;
	/**
	 * Filled by configure in onCreate; its ad unit settings are then overlaid with values from the
	 * game's config store.
	 */
	private AdHostConfig adConfig;
	public RelativeLayout rootLayout;
	public View gameView;
	public AdView bannerAd;
	private KeyboardPopup keyboardPopup;
	/**
	 * Keyboard height plus navigation bar height, in pixels.
	 */
	private int keyboardOffset;
	private EditText hiddenInput;
	private TextInputListener inputListener;
	private Vector2 scratchVector = new Vector2();

	private AdMobFactory adFactory;
	
	/**
	 * Returns true only when Play services are available; otherwise it shows a resolution dialog
	 * with request code 9000, or finishes the activity when the user cannot resolve the error.
	 */
	private boolean checkPlayServices() {
	    int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
	    if (status != ConnectionResult.SUCCESS) {
	        if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
	        	GoogleApiAvailability.getInstance().getErrorDialog(this, status, 9000).show();    
	        }
	        else {
	        	this.finish();
	        }
	        return false;
	    }
	    return true;
	}
	
	@Override
	public void onKeyboardChanged (int keyboardHeight, int orientation) {
		// A height of 0 means the keyboard has closed, so the game's keyboard height is reset and
		// the hidden field is removed from layout.
		if (keyboardHeight == 0) {
			hideInput();
		} else {
			keyboardOffset = keyboardHeight + getNavigationBarHeight();
			onInputChanged();
		}
	}
	
	protected void hideInput() {
		if (inputListener != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override public void run () {
					// Posted so the game-side change happens on the libGDX thread and not on the
					// Android main thread.
					gameApp.eventManager.setKeyboardHeight(0.0F);
				}
			});
		}
		hiddenInput.setVisibility(View.GONE);
	}
	
	@Override
	public void afterTextChanged(final Editable editable) {
		if (inputListener != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override public void run () {
					// The Editable is read inside the posted task, so the text sent is what the
					// field holds when the task runs, which may include later edits.
					inputListener.onInput(editable.toString());
				}
			});
		}
	}

	protected void onInputChanged() {
		if (inputListener != null) {
			// inputListener is never assigned, so this branch is not reached
			throw null;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void postToUi(Runnable runnable) {
		// runOnUiThread runs the task at once when already on the main thread and queues it
		// otherwise.
		runOnUiThread(runnable);
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	@SuppressLint("MissingPermission") 
	@Override protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			try {
				x.a(getApplication());
			} catch (Exception ex) {
			}
		}
		adConfig = new AdHostConfig();
		// configure runs before adConfig is read, so subclass choices reach the Remote Config
		// settings, the game configuration and the ad units.
		configure(adConfig);

		try {
			// Obtain the FirebaseAnalytics instance.
	        FirebaseAnalytics.getInstance(this);
		} catch (Exception ex) {
		}
		try {
			FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
			// -1 keeps the default Remote Config settings.
			if (adConfig.minFetchInterval != -1) {
				FirebaseRemoteConfigSettings configs = new FirebaseRemoteConfigSettings.Builder()
		        	    .d(adConfig.minFetchInterval)
		        	    .build();
				remoteConfig.setConfigSettingsAsync(configs);
			}
			// One Remote Config call is used when useCachedConfig is set and another otherwise. On
			// success, the config store refreshes its values either way.
			if (adConfig.useCachedConfig) {
				remoteConfig.c().addOnCompleteListener(new OnCompleteListener<Boolean>() {
					@Override public void onComplete (Task<Boolean> task) {
						if (task.isSuccessful()) {
							// Task listeners added without an executor run on the main thread, so
							// this cannot run until onCreate has returned and gameApp has been
							// assigned below.
							gameApp.configStore.refresh();
						}
					}
				});
			} else {
				remoteConfig.a().addOnCompleteListener(new OnCompleteListener<Boolean>() {
					@Override public void onComplete (Task<Boolean> task) {
						if (task.isSuccessful()) {
							gameApp.configStore.refresh();
						}
					}
				});
				remoteConfig.b();
			}
		} catch (Exception ex) {
		}
		
		AndroidApplicationConfiguration gameConfig = adConfig.appConfig;
		// The wiring below must come before initializeForView, which starts the game with these
		// services already pointing at this activity.
		gameApp = BaseApplication.setInstance(createApp());
		
		gameApp.eventManager.setInputHost(this);
		gameApp.keyProvider.setSource(this);
		gameApp.configStore.setValueProvider(this);
		gameApp.preferences.setRunner(this);
		gameApp.adManager.setVisibilityListener(this);
		
		gameView = initializeForView(gameApp, gameConfig);
		rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(gameView, gameParams);
        
        hiddenInput = new EditText(this);
        // NO_EXTRACT_UI keeps the keyboard from opening a full-screen edit view in landscape, and
        // ACTION_DONE gives it the done key handled below.
        hiddenInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_ACTION_DONE);
        hiddenInput.setSingleLine();
        hiddenInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Hiding is delayed by 100 ms, and false is returned so the default handling
					// of the done action still runs.
					hiddenInput.postDelayed(new Runnable() {
						@Override
						public void run() {
							hiddenInput.setVisibility(View.GONE);
						}
					}, 100);
				}
				return false;
			}
		});
        // One pixel square and pinned to the bottom, so it takes almost no room when shown; -1 is
        // RelativeLayout.TRUE.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        hiddenInput.setVisibility(View.GONE);
        rootLayout.addView(hiddenInput, layoutParams);
        hiddenInput.addTextChangedListener(this);
		
        // init ads
        adConfig.adUnits.apply(gameApp.configStore);
        // Read after apply, so a config store interval replaces the default from configure.
        gameApp.adManager.setInterval(adConfig.adUnits.interstitialInterval);
        
        try {
        	MobileAds.initialize(this, new OnInitializationCompleteListener() {
        		@Override
        		public void onInitializationComplete(InitializationStatus status) {
        			// Test device ids, when set, are applied only after initialization completes.
        			if (adConfig.adUnits.testDeviceIds != null) {
        				List<String> testDeviceIds = Arrays.asList(adConfig.adUnits.testDeviceIds);
        				RequestConfiguration configuration =
        						new RequestConfiguration.Builder()
        						.setTestDeviceIds(testDeviceIds).build();
        				MobileAds.setRequestConfiguration(configuration);
        			}
        			
        		}
        	});
        } catch (Exception ex) {
        }
        
        // Banner settings are read from adUnits, which was filled from the config store above, so
        // remote values win over configure() defaults.
        if (adConfig.adUnits.bannerUnit != null) {
        	bannerAd = new AdView(this);
        	bannerAd.setAdUnitId(adConfig.adUnits.bannerUnit);
        	bannerAd.setAdSize(getBannerSize());
        	bannerAd.setId(R.id.ad_view_id);
        	rootLayout.addView(bannerAd, adConfig.adUnits.bannerLayoutParams);
        }
        
        setContentView(rootLayout);
        
        // show does nothing until the content view has a window token, so it is deferred 500 ms
        // after setContentView; the popup is not shown if the view is still unattached at that
        // time.
        keyboardPopup = new KeyboardPopup(this);
        rootLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				keyboardPopup.show();
			}
		}, 500);
        adFactory = new AdMobFactory();
        
        if (bannerAd != null) {
        	// First banner load; later loads happen each time the banner turns visible again.
        	bannerAd.loadAd(AdMobFactory.newRequest());
        }
        // Unit order becomes fallback order, since the ad manager tries loaders in the order they
        // are added, and adding the first of each type starts its loading.
        registerInterstitials();
        registerRewards();
        
        checkPlayServices();
	}

    
	@Override
	public int getInt(String name) {
		// The long is narrowed to int, so larger values wrap: 4294967297 becomes 1.
		long value = FirebaseRemoteConfig.getInstance().getLong(name);
		return (int)value;
	}
	@Override
	public String getKey() {
		return getPackageName();
	}
	@Override
	public ObjectSet<String> getKeys() {
		// A null prefix asks Remote Config for all keys, which are copied into a libGDX ObjectSet
		// for the game.
		Set<String> keys = FirebaseRemoteConfig.getInstance().getKeysByPrefix(null);
		ObjectSet<String> objectSet = new ObjectSet<>();
		for (String key : keys) {
			objectSet.add(key);
		}
		return objectSet;
	}
	@Override
	public String getString(String name) {
		return FirebaseRemoteConfig.getInstance().getString(name);
	}
	public abstract void configure(AdHostConfig config);
	public abstract T createApp();

	@Override
	public void onVisibilityChanged(boolean visibility) {
		// No banner exists when no banner unit was configured.
		if (bannerAd == null) return;
		final int viewState = visibility ? View.VISIBLE : View.GONE;
		// Only a real change does any work, and each change to visible requests a fresh banner ad.
		if (bannerAd.getVisibility() != viewState) {
			bannerAd.setVisibility(viewState);
			if (visibility) {
				bannerAd.loadAd(AdMobFactory.newRequest());
			}
		}
	}
	
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		keyboardPopup.dismiss();
		if (bannerAd != null) {
			bannerAd.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bannerAd != null) {
			bannerAd.pause();
		}
		// Detaching the listener stops keyboard reports while paused; onResume attaches it again.
		keyboardPopup.setListener(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		keyboardPopup.setListener(this);
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}

	protected AdSize getBannerSize() {
	    // Determine the screen width (less decorations) to use for the ad width.
	    Display display = getWindowManager().getDefaultDisplay();
	    DisplayMetrics outMetrics = new DisplayMetrics();
	    display.getMetrics(outMetrics);

	    float widthPixels = outMetrics.widthPixels;
	    float density = outMetrics.density;

	    // Converts pixels to dp for the adaptive size: 1080 px at density 2.625 gives 411 dp.
	    int adWidth = (int) (widthPixels / density);

	    // Get adaptive ad size and return for setting on the ad view.
	    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	
	public int getNavigationBarHeight() {
		try {
			// No bar means no offset, and a missing resource id also gives 0.
			if (!hasNavigationBar()) return 0;
			Resources resources = this.getResources();
			int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			if (id > 0) {
				return resources.getDimensionPixelSize(id);
			}
			return 0;
		} catch (Exception ex) {
			return 0;
		}
	}

	public boolean hasNavigationBar() {
		try {
			Resources resources = this.getResources();
			// A bar is assumed when the platform flag cannot be found or reading it fails, so the
			// offset then includes the bar's height.
			int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
			if (id > 0) {
				return resources.getBoolean(id);
			} 
			return true;
		} catch (Exception ex) {
			return true;
		}
	}
	
	public void registerInterstitials() {
		// Units come from adUnits after the config store overlay, so remote lists replace those
		// set in configure.
		String[] units = adConfig.adUnits.interstitialUnits;
		if (units != null) {
			boolean isDebug = adConfig.adUnits.debug;
			for (int i = 0; i < units.length; i++) {
				gameApp.adManager.addInterstitial(adFactory.createInterstitial(this, units[i], isDebug));
			}
		}
	}
		
	public void registerRewards() {
		String[] units = adConfig.adUnits.rewardUnits;
		if (units != null) {
			boolean isDebug = adConfig.adUnits.debug;
			for (int i = 0; i < units.length; i++) {
				gameApp.adManager.addReward(adFactory.createReward(this, units[i], isDebug));
			}
		}
	}

}

package app.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Configuration class for the application
 */
public class AppConfig {
	//stage viewport
	public Viewport viewport;
	//whether textures are loaded through the key based decrypting loader
	public boolean customLoaders = false;
	//store platform specific url addresses
	public String iosUrl;
	/**
	 * Each URL is read only by openStoreUrl on its own platform, so the other may stay null.
	 */
	public String androidUrl;
	//stage batch
	public Batch batch;
}

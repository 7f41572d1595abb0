/*
 * AssetManager loader for sound effects. loadAsync creates the platform sound and wraps it, and
 * loadSync returns that wrapper. A field carries the wrapper between the two phases, which must
 * run in order for one file. The wrapper owns the sound and releases it in dispose().
 */
package app.core.sound;

import app.core.data.SoundAsset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a SoundAsset from an audio file.
 */
public class SoundLoader extends AsynchronousAssetLoader<SoundAsset, SoundLoader.SoundParameter> {
	private SoundAsset asset;

	public SoundLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, SoundParameter parameter) {
		// The sound is created during the asynchronous phase; disposing the SoundAsset later frees
		// it.
		asset = new SoundAsset(Gdx.audio.newSound(file));
	}

	@Override
	public SoundAsset loadSync(AssetManager manager, String fileName, FileHandle file, SoundParameter parameter) {
		SoundAsset loaded = asset;
		// Cleared so the loader keeps no reference once the asset manager owns the sound.
		asset = null;
		return loaded;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SoundParameter parameter) {
		// An audio file has no dependent assets.
		return null;
	}

	public static class SoundParameter extends AssetLoaderParameters<SoundAsset> {
	}
}

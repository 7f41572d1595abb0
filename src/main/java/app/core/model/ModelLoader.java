/*
 * AssetManager loader for tile maps, used in two phases. loadAsync reads and parses the whole file
 * into a field, and loadSync hands that result over. The field carries the map from the first
 * phase to the second, so the two calls must come in order for one file.
 */
package app.core.model;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a ModelAsset from a text file.
 */
public class ModelLoader extends AsynchronousAssetLoader<ModelAsset, ModelLoader.ModelParameter> {
	private ModelAsset asset;

	public ModelLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, ModelParameter parameter) {
		// The whole file is read as UTF-8 text; ModelAsset strips carriage returns and splits it
		// into rows.
		asset = new ModelAsset(file.readString("UTF-8"));
	}

	@Override
	public ModelAsset loadSync(AssetManager manager, String fileName, FileHandle file, ModelParameter parameter) {
		ModelAsset loaded = asset;
		// Cleared so the loader holds no reference to the map after handing it over.
		asset = null;
		return loaded;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ModelParameter parameter) {
		// A text map needs no other assets to be loaded first.
		return null;
	}

	public static class ModelParameter extends AssetLoaderParameters<ModelAsset> {
	}
}

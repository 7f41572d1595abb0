package app.core.crypto;

import com.badlogic.gdx.files.FileHandle;

/**
 * Texture file read through the key based decrypting loader (AppConfig.customLoaders). The
 * decryption is not part of this build: the handle reads the file as it is stored.
 */
public class KeyedFileHandle extends FileHandle {
	public KeyedFileHandle(String key, FileHandle file) {
		// The key is not used; only the path and file type are kept.
		super(file.path(), file.type());
	}
}

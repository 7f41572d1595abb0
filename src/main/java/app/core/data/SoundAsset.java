package app.core.data;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

/**
 * A sound effect loaded through the asset manager.
 */
public class SoundAsset implements Disposable {
	public final Sound sound;

	public SoundAsset(Sound sound) {
		this.sound = sound;
	}

	@Override
	public void dispose() {
		// Frees the sound; it must not be played after this.
		sound.dispose();
	}
}

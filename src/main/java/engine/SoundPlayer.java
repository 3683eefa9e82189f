/*
 * Loads every sound resource into one SoundPool when built and plays them by list position.
 */
package engine;

import android.content.Context;
import android.media.SoundPool;

/** Plays the game's sounds by index. */
public class SoundPlayer {

  public final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
  private final int[] sounds;

  public SoundPlayer(Context context, int[] soundIds) {
    sounds = new int[soundIds.length];
    for (int i = 0; i < sounds.length; i++) {
      // The pool returns its own id for each sound, which play then looks up.
      sounds[i] = pool.load(context, soundIds[i], 1);
    }
  }

  public void play(int id) {
    pool.play(sounds[id], 1.0F, 1.0F, 0, 0, 1.0F);
  }
}

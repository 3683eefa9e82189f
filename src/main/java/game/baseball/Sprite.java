package game.baseball;

import java.util.ArrayList;

/**
 * Pooled object: acquire reuses inactive instances instead of creating new ones.
 */
public abstract class Sprite {

  public boolean active = false;

  public void activate() {
    active = true;
  }

  public void deactivate() {
    active = false;
  }

  public void draw() {}

  public void update() {}

  public static void updateAll(ArrayList<Sprite> list) {
    // The size is read once, so the list must not grow or shrink during the loop.
    int s = list.size();
    for (int i = 0; i < s; i++) {
      Sprite pp = list.get(i);
      if (pp.active) {
        pp.update();
      }
    }
  }

  public static void drawAll(ArrayList<Sprite> list) {
    int s = list.size();
    for (int i = 0; i < s; i++) {
      Sprite pp = list.get(i);
      if (pp.active) {
        pp.draw();
      }
    }
  }

  /**
   * Returns the first inactive sprite without activating it, or null when every sprite is active.
   */
  public static Sprite acquire(ArrayList<Sprite> list) {
    int s = list.size();
    for (int i = 0; i < s; i++) {
      Sprite pp = list.get(i);
      if (!pp.active) {
        return pp;
      }
    }
    return null;
  }
}

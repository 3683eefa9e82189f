/*
 * Keeps sprites in a fixed list, with an active flag marking which are in use. updateAll and
 * drawAll visit only active sprites, in list order. acquire returns the first inactive sprite, or
 * null when all are busy, without activating it, so the caller must call activate.
 */
package game.baseball;

import java.util.ArrayList;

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
    int size = list.size();
    for (int i = 0; i < size; i++) {
      Sprite sprite = list.get(i);
      if (sprite.active) {
        sprite.update();
      }
    }
  }

  public static void drawAll(ArrayList<Sprite> list) {
    int size = list.size();
    for (int i = 0; i < size; i++) {
      Sprite sprite = list.get(i);
      if (sprite.active) {
        sprite.draw();
      }
    }
  }

  public static Sprite acquire(ArrayList<Sprite> list) {
    int size = list.size();
    for (int i = 0; i < size; i++) {
      Sprite sprite = list.get(i);
      if (!sprite.active) {
        return sprite;
      }
    }
    return null;
  }
}

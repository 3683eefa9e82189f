package engine;

/** Whether a finger is down, and where it is or was last, in scene units. */
public class TouchState {

  boolean down;
  float x;
  float y;

  public boolean isDown() {
    return down;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}

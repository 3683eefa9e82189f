package engine;

/** A screen of the game: the host ticks it every getTickLength() ms and has it draw each frame. */
public abstract class Scene {

  private final GameHost host;

  public Scene(GameHost host) {
    this.host = host;
  }

  public GameHost getHost() {
    return host;
  }

  /** The scene's size in its own units, which the renderer maps onto the view. */
  public abstract int getWidth();

  public abstract int getHeight();

  public abstract float getTickLength();

  public abstract void tick();

  public abstract void draw();
}

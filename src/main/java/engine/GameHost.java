package engine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.dalrezo.android.papibatting.R;

/** Runs the scene on the main looper and gives it the renderer, the sounds and the labels. */
public class GameHost implements Runnable {

  private final Activity activity;
  private final Renderer renderer;
  private final SoundPlayer soundPlayer;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Scene scene;
  /** The first scene, shown again when a round ends. */
  private Scene home;

  public GameHost(Activity activity) {
    this.activity = activity;
    renderer = new Renderer(activity, resourceIds(R.array.sprites));
    soundPlayer = new SoundPlayer(activity, resourceIds(R.array.sounds));
  }

  private int[] resourceIds(int arrayId) {
    TypedArray array = activity.getResources().obtainTypedArray(arrayId);
    int[] ids = new int[array.length()];
    for (int i = 0; i < ids.length; i++) {
      ids[i] = array.getResourceId(i, 0);
    }
    array.recycle();
    return ids;
  }

  public Renderer getRenderer() {
    return renderer;
  }

  public Renderer getDisplay() {
    return renderer;
  }

  public SoundPlayer getSoundPlayer() {
    return soundPlayer;
  }

  public TextLabel createLabel(Renderer r) {
    return new TextLabel(r);
  }

  public Scene getScene() {
    return scene;
  }

  public void setScene(Scene s) {
    if (home == null) {
      home = s;
    }
    scene = s;
    renderer.scene = s;
  }

  /** Ends the round: keeps the best score and shows the first scene again. */
  public void submitScore(int score) {
    SharedPreferences prefs = activity.getPreferences(Activity.MODE_PRIVATE);
    if (score > prefs.getInt("best", 0)) {
      prefs.edit().putInt("best", score).apply();
    }
    setScene(home);
  }

  public void logEvent(String event) {
    Log.i("game", event);
  }

  /** Nothing in this engine reads the range, so it is not kept. */
  public void setRange(int min, int max) {}

  /** Starts the loop; stop ends it. */
  public void start() {
    handler.post(this);
  }

  public void stop() {
    handler.removeCallbacks(this);
  }

  /** One tick of the scene, unless the renderer is paused, and a redraw. */
  @Override
  public void run() {
    if (!renderer.paused) {
      scene.tick();
    }
    renderer.invalidate();
    handler.postDelayed(this, (long) scene.getTickLength());
  }
}

/*
 * Builds MainActivity in a landscape, native-graphics Robolectric run, lets a second of
 * main-looper time pass so the menu ticks and draws, then paints the window into a bitmap and
 * writes it out as PNG.
 */
package net.dalrezo.android.papibatting;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher activity a moment and writes what it shows to
 * target/screenshot.png (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class Start {

  @Test
  public void run() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // At the menu's 10 ms tick this is about 100 ticks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View view = activity.getWindow().getDecorView();
    // createBitmap needs the decor view already laid out to a nonzero size.
    Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(shot));
    try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}

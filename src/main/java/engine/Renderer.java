package engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** The game's view: draws the scene scaled to the view and keeps the touch in scene units. */
public class Renderer extends View {

  Scene scene;
  boolean paused;
  /** The canvas of the frame being drawn. */
  Canvas canvas;
  private int color = Color.BLACK;
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Bitmap[] sprites;
  private final TouchState touch = new TouchState();

  public Renderer(Context context, int[] spriteIds) {
    super(context);
    sprites = new Bitmap[spriteIds.length];
    for (int i = 0; i < sprites.length; i++) {
      sprites[i] = BitmapFactory.decodeResource(getResources(), spriteIds[i]);
    }
  }

  public int getLayerCount() {
    return 1;
  }

  public TouchState getTouch() {
    return touch;
  }

  /** While paused the host does not tick the scene. */
  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  /** The colour that each frame starts from. */
  public void setColor(int argb) {
    color = argb;
  }

  public void drawSprite(int id, float x, float y, float anchorX, float anchorY) {
    Bitmap b = sprites[id];
    canvas.drawBitmap(b, x - anchorX * b.getWidth(), y - anchorY * b.getHeight(), paint);
  }

  /** Turns the sprite by radians, counterclockwise as seen, about its anchor. */
  public void drawSpriteTransformed(
      int id, float x, float y, float anchorX, float anchorY, float scaleX, float scaleY,
      float radians) {
    canvas.save();
    canvas.translate(x, y);
    canvas.rotate((float) -Math.toDegrees(radians));
    canvas.scale(scaleX, scaleY);
    drawSprite(id, 0.0F, 0.0F, anchorX, anchorY);
    canvas.restore();
  }

  @Override
  protected void onDraw(Canvas c) {
    canvas = c;
    c.drawColor(color);
    c.save();
    c.scale((float) getWidth() / scene.getWidth(), (float) getHeight() / scene.getHeight());
    scene.draw();
    c.restore();
    canvas = null;
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    int action = e.getActionMasked();
    touch.down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
    touch.x = e.getX() * scene.getWidth() / getWidth();
    touch.y = e.getY() * scene.getHeight() / getHeight();
    return true;
  }
}

package engine;

import android.graphics.Paint;

/** A line of text in a box of a set size, aligned left, centre or right, with an optional shadow. */
public class TextLabel {

  private final Renderer renderer;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final StringBuilder builder = new StringBuilder();
  String text = "";
  private int align;
  private float width;
  private float height;

  public TextLabel(Renderer renderer) {
    this.renderer = renderer;
  }

  /** align is 0 for left, 1 for centre and 2 for right. */
  public void setup(int color, int textSize, int align, float width, float height) {
    paint.setColor(color);
    paint.setTextSize(textSize);
    this.align = align;
    this.width = width;
    this.height = height;
  }

  public void setShadow(int color, float dx, float dy) {
    paint.setShadowLayer(1.0F, dx, dy, color);
  }

  public void setText(String text) {
    this.text = text;
  }

  /** Starts new text, empty when clear is true and else the current text; endText shows it. */
  public StringBuilder beginText(boolean clear) {
    builder.setLength(0);
    if (!clear) {
      builder.append(text);
    }
    return builder;
  }

  public void endText(StringBuilder sb) {
    text = sb.toString();
  }

  /** Draws the box with its point (anchorX, anchorY), from 0 to 1 of its size, at x, y. */
  public void draw(float x, float y, float anchorX, float anchorY) {
    float left = x - anchorX * width + align * (width - paint.measureText(text)) / 2;
    float top = y - anchorY * height;
    renderer.canvas.drawText(text, left, top + (height - paint.ascent() - paint.descent()) / 2, paint);
  }
}

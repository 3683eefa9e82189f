package engine;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import net.dalrezo.android.papibatting.R;

/** A scene of items, one under another; lifting the finger on an item selects it. */
public abstract class Menu extends Scene {

  private final ArrayList<MenuItem> items = new ArrayList<>();
  private final Paint paint = new Paint();
  private boolean wasDown;

  public Menu(GameHost host) {
    super(host);
    addItems(items);
  }

  public abstract void addItems(ArrayList<MenuItem> items);

  public abstract void onSelect(int index);

  /** An item whose word is the id's entry, from 1, of the menu_items array. */
  public MenuItem createItem(int id) {
    Renderer r = getHost().getRenderer();
    TextLabel label = getHost().createLabel(r);
    label.setup(Color.WHITE, 32, 1, 240.0F, 48.0F);
    label.setText(r.getResources().getStringArray(R.array.menu_items)[id - 1]);
    return new MenuItem(label);
  }

  @Override
  public int getWidth() {
    return 480;
  }

  @Override
  public int getHeight() {
    return 320;
  }

  @Override
  public float getTickLength() {
    return 10.0F;
  }

  private RectF bounds(int index) {
    float y = getHeight() / 2.0F + (index - (items.size() - 1) / 2.0F) * 64.0F;
    return new RectF(getWidth() / 2.0F - 120.0F, y - 24.0F, getWidth() / 2.0F + 120.0F, y + 24.0F);
  }

  @Override
  public void tick() {
    TouchState t = getHost().getRenderer().getTouch();
    boolean lifted = wasDown && !t.isDown();
    wasDown = t.isDown();
    for (int i = 0; lifted && i < items.size(); i++) {
      if (bounds(i).contains(t.getX(), t.getY())) {
        onSelect(i);
        return;
      }
    }
  }

  /** Each item is a box with its word, lighter while the finger is down on it. */
  @Override
  public void draw() {
    TouchState t = getHost().getRenderer().getTouch();
    for (int i = 0; i < items.size(); i++) {
      RectF b = bounds(i);
      paint.setColor(t.isDown() && b.contains(t.getX(), t.getY()) ? 0xFF5A7FD0 : 0xFF2A4A90);
      getHost().getRenderer().canvas.drawRoundRect(b, 8.0F, 8.0F, paint);
      items.get(i).label.draw(b.centerX(), b.centerY(), 0.5F, 0.5F);
    }
  }
}

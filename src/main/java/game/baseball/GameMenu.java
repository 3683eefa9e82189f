package game.baseball;

import java.util.ArrayList;

import engine.GameHost;
import engine.Menu;
import engine.MenuItem;

public class GameMenu extends Menu {

  public GameMenu(GameHost base) {
    super(base);
  }

  /**
   * Every selection starts a new game whatever the index, since only one item is added.
   */
  public void onSelect(int index) {
    GameHost root = this.getHost();
    root.setScene(new BaseballGame(root));
  }

  public void addItems(ArrayList<MenuItem> items) {
    items.add(this.createItem(1));
  }
}

/*
 * Shows one menu item; choosing any index replaces the scene with a new BaseballGame on the same
 * host.
 */
package game.baseball;

import java.util.ArrayList;

import engine.GameHost;
import engine.Menu;
import engine.MenuItem;

public class GameMenu extends Menu {

  public GameMenu(GameHost host) {
    super(host);
  }

  public void onSelect(int index) {
    GameHost host = this.getHost();
    host.setScene(new BaseballGame(host));
  }

  public void addItems(ArrayList<MenuItem> items) {
    items.add(this.createItem(1));
  }
}

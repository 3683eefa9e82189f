package engine;

/** One item of a Menu: the label with its word. */
public class MenuItem {

  final TextLabel label;

  MenuItem(TextLabel label) {
    this.label = label;
  }
}

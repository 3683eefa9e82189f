/*
 * Holds one int that callers read with get and overwrite with set.
 */
package engine;

/** A mutable int. */
public class IntValue {

  private int value;

  public IntValue(int value) {
    this.value = value;
  }

  public int get() {
    return value;
  }

  public void set(int value) {
    this.value = value;
  }
}

package engine;

public final class TextUtil {

  /** Appends value in decimal, with a minus sign when it is negative, without making a String. */
  public static void appendInt(StringBuilder sb, int value) {
    sb.append(value);
  }
}

package engine;

import java.util.Random;

public final class MathUtil {

  private static final Random RANDOM = new Random();

  /** Falls in a straight line from start at x 0 to 0 at x length, and stays 0 after that. */
  public static int ramp(int start, int length, int x) {
    return x >= length ? 0 : start - start * x / length;
  }

  /** Rises from 0 at t 0 towards distance, fast at first and slower as it closes in. */
  public static float ease(float distance, float rate, float t) {
    return distance * (1.0F - (float) Math.exp(-t / rate));
  }

  /** A random int from 0 to n - 1. */
  public static int randomInt(int n) {
    return RANDOM.nextInt(n);
  }
}

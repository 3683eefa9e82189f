/*
 * Checks the curve helpers, decimal appending and TextLabel's text buffer, run with Robolectric so
 * Android classes can load.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the game's pacing, marker and labels rest on. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

  @Test
  public void rampFallsInALineToZeroAndStays() {
    assertEquals(250, MathUtil.ramp(250, 13000, 0));
    // Halfway: 250 - 250 * 6500 / 13000 = 125.
    assertEquals(125, MathUtil.ramp(250, 13000, 6500));
    assertEquals(0, MathUtil.ramp(250, 13000, 13000));
    // Past the length the result stays 0 instead of going negative.
    assertEquals(0, MathUtil.ramp(250, 13000, 20000));
  }

  @Test
  public void easeRisesFromZeroTowardsTheDistance() {
    assertEquals(0.0F, MathUtil.ease(200.0F, 7.5F, 0.0F), 0.0F);
    // At t equal to rate: 200 * (1 - e^-1), about 126, above half.
    float early = MathUtil.ease(200.0F, 7.5F, 7.5F);
    // At ten times the rate the gap is 200 * e^-10, under 0.01.
    float late = MathUtil.ease(200.0F, 7.5F, 75.0F);
    assertTrue(early > 100.0F && early < late && late < 200.0F && late > 199.0F);
  }

  @Test
  public void appendIntWritesZeroAndNegatives() {
    StringBuilder sb = new StringBuilder("OUT: ");
    TextUtil.appendInt(sb, 0);
    TextUtil.appendInt(sb, -305);
    assertEquals("OUT: 0-305", sb.toString());
  }

  @Test
  public void labelTextIsWhatEndTextGets() {
    // No renderer is needed, since draw is never called.
    TextLabel label = new TextLabel(null);
    label.setText("Tap here");
    label.endText(label.beginText(false).append(" for swing"));
    assertEquals("Tap here for swing", label.text);
    // Clearing empties the shared builder only; text keeps its value until endText.
    StringBuilder sb = label.beginText(true);
    sb.append("Score: 7");
    assertEquals("Tap here for swing", label.text);
    label.endText(sb);
    assertEquals("Score: 7", label.text);
  }
}

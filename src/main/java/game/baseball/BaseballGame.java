/*
 * Runs a batting game. Each update turns touches into two buttons: the lower left starts a swing
 * and the upper left starts a jump swing. It then advances the swing animation and counts down
 * spawnTimer to throw pitches from a pool of Pitch sprites. Pitch reads spawnPhase, spawnCounter,
 * swingState and getBatFrame, and writes the score, outs and spawnTimer back, so both classes
 * share this state. spawnPhase moves from 0 through 3 to script one jump-swing pitch, and after
 * three outs the scene enters state 1, where BaseScene times out and submits the score.
 */
package game.baseball;

import java.util.ArrayList;

import android.graphics.Color;

import engine.GameHost;
import engine.MathUtil;
import engine.Renderer;
import engine.TextLabel;
import engine.TextUtil;
import engine.TouchState;

public final class BaseballGame extends BaseScene {

  public ArrayList<Sprite> pitches = new ArrayList<>();

  public int swingTick = 0;

  public int hintState; // 0=off, 1=swing hint, 2=jump swing hint
  public int tapStartTick;
  public TextLabel tapLabel;
  public TextLabel outLabel;
  public int spawnTimer;
  public int outCount;
  public boolean outDirty = true;
  public int lastInput = 0;
  public int spawnCounter = 0;
  public int spawnPhase = 0;

  public BaseballGame(GameHost host) {
    super(host);
    this.createScoreLabel(24, Color.WHITE, Color.BLACK, 2);
    this.createOutLabel(24, Color.WHITE, Color.BLACK, 2);
    this.createTapLabel(24, Color.YELLOW, Color.BLACK, 2);
    this.createMessageLabel(24, Color.YELLOW, Color.BLACK, 2);
    this.setTimeout(1500);
    reset();
  }

  public float getTickLength() {
    return 10.0F;
  }

  public void reset() {
    super.reset();
    getHost().setRange(-27, 25);
    spawnCounter = 0;
    outCount = 0;
    // The first pitch comes after toTicks(20), which is 200 ticks.
    spawnTimer = toTicks(20);
    spawnPhase = 0;
    for (int i = 0; i < 4; i++) {
      pitches.add(new Pitch(this));
    }
    showTapHint(1);
    setState(0);
  }

  // swing state: idle=0, swing=1, jump swing=2
  public int swingState = 0;

  public void update() {
    spawnCounter++;
    int input = 0;
    TouchState t = renderer().getTouch();
    if (t != null && t.isDown()) {
      float tx = t.getX();
      float ty = t.getY();
      // Only touches with x strictly between 0 and 240 count; y above 140 is bit 1 (swing),
      // otherwise bit 2 (jump swing).
      if (tx > 0 && tx < 240) {
        if (ty > 140) {
          input |= 1;
        } else {
          input |= 2;
        }
      }
    }
    // Keeps only bits that were not set last tick, so holding a finger down never retriggers a
    // swing. If both bits rise in one tick, bit 1 wins because swingState is no longer 0 when bit
    // 2 is checked.
    int pressed = input & ~lastInput;
    if ((pressed & 1) != 0 && swingState == 0) {
      swingState = 1;
      swingTick = 0;
      soundPlayer().play(5);
    }
    if ((pressed & 2) != 0 && swingState == 0) {
      swingState = 2;
      swingTick = 0;
      soundPlayer().play(7);
    }
    if (swingState != 0) {
      // swingTick reaches 1 on the tick the swing starts. A swing ends at tick 50 and a jump swing
      // at tick 110, with its second sound at tick 30.
      swingTick++;
      if (swingState == 2 && swingTick == 30) {
        soundPlayer().play(5);
      }
      int dur = swingState == 1 ? 50 : 110;
      if (swingTick == dur) {
        swingState = 0;
      }
    }
    lastInput = input;
    spawnTimer--;
    if (spawnTimer <= 0) {
      // Ending here returns before updateAll, so the pitches freeze once state 1 begins.
      if (outCount >= 3) {
        soundPlayer().play(0);
        setState(1);
        return;
      }
      // Phase 1 waits out the scripted pitch, then shows the jump hint and waits 240 ticks. Phase
      // 2 makes Pitch.activate throw a jump-swing pitch and move to phase 3.
      if (spawnPhase == 1) {
        spawnTimer = toTicks(24);
        showTapHint(2);
        spawnPhase = 2;
      } else {
        Pitch p = (Pitch) Sprite.acquire(pitches);
        // When all pitches are busy, spawnTimer stays at or below 0 and the throw is retried on
        // the next tick.
        if (p != null) {
          p.activate();
          // After spawnCounter reaches toTicks(450), which is 4500, the next pitch is followed by
          // a gap of its flight time plus 100 ticks, and the counter restarts.
          if (spawnPhase == 0 && spawnCounter >= toTicks(450)) {
            spawnTimer = p.framesLeft + toTicks(10);
            spawnCounter = toTicks(0);
            spawnPhase = 1;
          } else {
            spawnTimer =
                toTicks(5)
                    + MathUtil.ramp(
                        toTicks(25), toTicks(1300), spawnCounter)
                    + MathUtil.randomInt(toTicks(10));
          }
        }
      }
    }
    Sprite.updateAll(pitches);
  }

  @Override
  public void draw() {
    drawBatter();
    drawScore(12, 12);
    drawOutCount(getWidth() - 12, 12);
    drawHint();
    drawMessage(getHeight() / 2);
    drawMarker(200);
  }

  public final void drawBatter() {
    setColor(-16777088);
    renderer().drawSprite(10, 0.0F, 0.0F, 0.0F, 0.0F);
    float armOffY = 230.0F;
    if (swingState == 2) {
      // Maps swingTick 0..110 to -1..1, so the lift (1 - t*t) * 110 peaks at tick 55, raising
      // armOffY from 230 to 120.
      float t = swingTick / 110.0F;
      t = t * 2.0F - 1.0F;
      armOffY -= (1.0F - t * t) * 110.0F;
    }
    renderer()
        .drawSprite(
            getSwingFrame() + 1,
            scaleX(50.0F),
            scaleY(armOffY),
            0.5F,
            1.0F);
    Sprite.drawAll(pitches);
  }

  public int getSwingFrame() {
    int raw = 0;
    if (swingState == 1) {
      // Steps through frames 1..5 across the swing. Values above 5, such as jump swingTick 90
      // giving 7, fall back to frame 0.
      raw = swingTick * 5 / 50 + 1;
    } else if (swingState == 2) {
      if (swingTick < 30) {
        raw = 0;
      } else {
        raw = (swingTick - 30) * 5 / 50 + 1;
      }
    }
    return (raw < 0 || raw > 5) ? 0 : raw;
  }

  /**
   * Pitch grades a hit by the distance of this frame from 5. A swing at tick 19 gives 19 * 13 / 50
   * + 1 = 5, a home run, and tick 15 gives 4, a triple. Anything above 9 counts as no bat contact.
   */
  public int getBatFrame() {
    int raw = 0;
    if (swingState == 1) {
      raw = swingTick * 13 / 50 + 1;
    } else if (swingState == 2) {
      if (swingTick < 30) {
        raw = 0;
      } else {
        raw = (swingTick - 30) * 13 / 50 + 1;
      }
    }
    return (raw < 0 || raw > 9) ? 0 : raw;
  }

  public final void drawHint() {
    if (hintState == 0) {
      return;
    }
    Renderer r = renderer();
    int elapsed = tickCount() - tapStartTick;
    float y;
    switch (hintState) {
      case 0:
        y = 20.0F;
        break;
      case 1:
        y = 160.0F;
        break;
      default:
        y = 0.0F;
        break;
    }
    // The icon blinks, drawn for 50 ticks and hidden for the next 50, while the label stays drawn
    // until elapsed passes 320.
    if ((elapsed / 50 & 1) == 0) {
      r.drawSprite(9, 10.0F, y, 0.0F, 0.0F);
    }
    tapLabel.draw(160.0F, y + 70.0F, 0.0F, 0.5F);
    if (elapsed > 320) {
      hintState = 0;
    }
  }

  public final void createTapLabel(int textSize, int color, int shadowColor, int shadowOffset) {
    this.tapLabel = getHost().createLabel(renderer());
    this.tapLabel.setup(color, textSize, 0, 400.0F, 32.0F);
    if (shadowOffset != 0) {
      this.tapLabel.setShadow(shadowColor, shadowOffset, shadowOffset);
    }
  }

  public final void createOutLabel(int textSize, int color, int shadowColor, int shadowOffset) {
    this.outLabel = getHost().createLabel(renderer());
    this.outLabel.setup(color, textSize, 2, 256.0F, 32.0F);
    if (shadowOffset != 0) {
      this.outLabel.setShadow(shadowColor, shadowOffset, shadowOffset);
    }
  }

  public final void drawOutCount(int x, int y) {
    // Rebuilds the OUT: n text only after setOutCount marks it dirty.
    if (outDirty) {
      StringBuilder sb = outLabel.beginText(true);
      sb.append("OUT: ");
      TextUtil.appendInt(sb, outCount);
      outLabel.endText(sb);
      outDirty = false;
    }
    outLabel.draw(x, y, 1, 0);
  }

  public final void showTapHint(int type) {
    tapStartTick = tickCount();
    hintState = type;
    String text = "Tap here";
    switch (type) {
      case 1:
        text = text + " for swing";
        break;
      case 2:
        text = text + " for JUMP SWING";
        break;
    }
    tapLabel.setText(text);
  }

  public int getOutCount() {
    return outCount;
  }

  public void setOutCount(int value) {
    outCount = value;
    outDirty = true;
  }

  public static int toTicks(int frames) {
    // Scales by ten: toTicks(24) is 240.
    return (int) (frames / 0.1F);
  }

  public static float scaleX(float v) {
    // Maps 240-unit logical coordinates to the 480 by 320 scene. x doubles and y gains a third, so
    // y 180 becomes 240.
    return v * 480.0F / 240.0F;
  }

  public static float scaleY(float v) {
    return v * 320.0F / 240.0F;
  }

  @Override
  public void tick() {
    advanceTick();
  }
}

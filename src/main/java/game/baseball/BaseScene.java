/*
 * Runs a tick-driven scene with two active states: state 0 calls the subclass update() each tick,
 * and state 1 waits timeoutTicks and then submits the score once. advanceTick counts the tick and
 * then dispatches on state. setState stamps stateStartTick, so ticksInState(), the timeout check
 * and the marker easing all measure time since the last transition. The score label text is
 * rebuilt only after addScore sets the dirty flag, and both labels must be created before they are
 * drawn.
 */
package game.baseball;

import engine.GameHost;
import engine.IntValue;
import engine.MathUtil;
import engine.Renderer;
import engine.Scene;
import engine.SoundPlayer;
import engine.TextLabel;
import engine.TextUtil;

public abstract class BaseScene extends Scene {

  /**
   * -1 means no state: setState skips the hooks for it and onState ignores it.
   */
  public int state = -1;
  public int tickCount = 0;
  public int stateStartTick = 0;
  public IntValue score = new IntValue(0);
  /**
   * Starts true so the first drawScore builds the label text.
   */
  public boolean scoreDirty = true;
  /**
   * drawMessage shows the message only while tickCount is below this value.
   */
  public int messageExpireTick = 0;

  public Renderer renderer;
  public int layerCount;
  public TextLabel messageLabel;
  public TextLabel scoreLabel;
  public int timeoutTicks;

  public BaseScene(GameHost host) {
    super(host);
    renderer = this.getHost().getRenderer();
    layerCount = host.getDisplay().getLayerCount();
  }

  @Override
  public int getHeight() {
    return 320;
  }

  @Override
  public int getWidth() {
    return 480;
  }

  /**
   * Any value other than 0 or 1, including -1, makes the tick do nothing beyond counting.
   */
  public void onState(int s) {
    switch (s) {
      case 0:
        update();
        break;
      case 1:
        onTimeout();
        break;
    }
  }

  public final void advanceTick() {
    // Counting before dispatch means the first tick after setState sees ticksInState() of 1. With
    // a 150-tick timeout, the score is therefore submitted on the 150th tick in state 1.
    tickCount++;
    onState(state);
  }

  public abstract void update();

  public void onTimeout() {
    // The check is equality rather than >=, so the score is submitted exactly once, on the tick
    // where time in state 1 reaches timeoutTicks.
    if (ticksInState() == timeoutTicks) {
      getHost().submitScore(score());
    }
  }

  public final void addScore(int amount) {
    score.set(score.get() + amount);
    scoreDirty = true;
  }

  public final int score() {
    return score.get();
  }

  public final int state() {
    return state;
  }

  /**
   * The exit hook sees the old state, and the enter hook sees the new one with ticksInState() of
   * 0. Setting the same state again reruns both hooks and restarts the state clock.
   */
  public void setState(int newState) {
    if (state != -1) {
      onStateExit(state);
    }
    state = newState;
    stateStartTick = tickCount;
    if (newState != -1) {
      onStateEnter(state);
    }
  }

  public void onStateEnter(int s) {}

  public void onStateExit(int s) {}

  public final int tickCount() {
    return tickCount;
  }

  public final int ticksInState() {
    return tickCount - stateStartTick;
  }

  public final SoundPlayer soundPlayer() {
    return this.getHost().getSoundPlayer();
  }

  public final Renderer renderer() {
    return renderer;
  }

  public final void setColor(int color) {
    renderer().setColor(color);
  }

  public final void showMessage(String text, int amount) {
    // Null or empty text, or a missing label, leaves the current message and its expiry unchanged.
    // amount is in ticks: a call at tick 100 with 50 shows the message through tick 149.
    if ((text != null) && (text.length() != 0) && (messageLabel != null)) {
      messageLabel.setText(text);
      messageExpireTick = tickCount() + amount;
    }
  }

  public final void createScoreLabel(int textSize, int color, int shadowColor, int shadowOffset) {
    this.scoreLabel = getHost().createLabel(renderer());
    this.scoreLabel.setup(color, textSize, 0, 256.0F, 32.0F);
    // The shadow is applied only for a non-zero offset, using that offset on both axes.
    if (shadowOffset != 0) {
      this.scoreLabel.setShadow(shadowColor, shadowOffset, shadowOffset);
    }
  }

  public final void createMessageLabel(int textSize, int color, int shadowColor, int shadowOffset) {
    this.messageExpireTick = 0;
    this.messageLabel = getHost().createLabel(renderer());
    this.messageLabel.setup(color, textSize, 1, getWidth(), 32.0F);
    if (shadowOffset != 0) {
      this.messageLabel.setShadow(shadowColor, shadowOffset, shadowOffset);
    }
  }

  public void reset() {
    renderer().setPaused(false);
  }

  public final void drawScore(int x, int y) {
    // The text, for example Score: 130, is rebuilt only when dirty; otherwise the cached text is
    // redrawn.
    if (scoreDirty) {
      StringBuilder sb = scoreLabel.beginText(true);
      sb.append("Score: ");
      TextUtil.appendInt(sb, score());
      scoreLabel.endText(sb);
      scoreDirty = false;
    }
    scoreLabel.draw(x, y, 0, 0);
  }

  public final void drawMessage(float y) {
    if (messageExpireTick > tickCount()) {
      messageLabel.draw(getWidth() / 2, y, 0.5F, 0.5F);
    }
  }

  /**
   * The rise is capped once time in state passes timeoutTicks / 2 ticks.
   */
  public void drawMarker(int y) {
    // The marker is drawn only in state 1. The eased value is subtracted from y, so with
    // timeoutTicks 150 the ease gets 7.5 and a time argument that stops at 75.
    if (state() == 1) {
      renderer()
          .drawSprite(
              0,
              getWidth() / 2,
              y
                  - MathUtil.ease(
                      y,
                      timeoutTicks / 20.0F,
                      Math.min(timeoutTicks / 2.0F, ticksInState())),
              0.5F,
              0.5F);
    }
  }

  public void setTimeout(int millis) {
    // Divides by the tick length, so 1500 ms at BaseballGame's 10 gives 150 ticks. The floor of 1
    // keeps small inputs from giving 0.
    this.timeoutTicks = Math.max(1, (int) (millis / getTickLength()));
  }
}

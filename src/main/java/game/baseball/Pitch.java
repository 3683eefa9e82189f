/*
 * Represents one pooled pitch. activate picks a kind from game.spawnPhase (1 needs a swing, 2 a
 * jump swing) and sizes the flight from spawnCounter. update moves the pitch toward the batter
 * while framesLeft counts down, and grades a hit on the tick framesLeft reaches 0. A missed pitch
 * that leaves the field adds an out; a hit turns into phase 3, a ballistic batted ball.
 */
package game.baseball;

import engine.MathUtil;
import engine.Renderer;
import engine.SoundPlayer;

public class Pitch extends Sprite {

  public BaseballGame game;
  public int framesLeft;
  public int baseX;
  public int baseY;
  public int arcHeight;
  public int travelX;
  public int flightFrames;
  public int phase;
  public float speedX;
  public float speedY;
  public float posX;
  public float posY;

  public Pitch(BaseballGame game) {
    this.game = game;
  }

  public void activate() {
    super.activate();
    if (this.game.spawnPhase == 0) {
      phase = 1;
    } else if (this.game.spawnPhase == 2) {
      phase = 2;
      // Consumes the scripted state so only one pitch is forced to kind 2.
      this.game.spawnPhase = 3;
    } else {
      phase = (MathUtil.randomInt(3) != 0) ? 1 : 2;
    }
    baseX = 48;
    framesLeft =
        BaseballGame.toTicks(2)
            + MathUtil.ramp(
                BaseballGame.toTicks(20),
                BaseballGame.toTicks(1600),
                this.game.spawnCounter);
    if (phase == 1) {
      baseY = 180;
      // t = framesLeft / flightFrames starts at 2 here (3 for kind 2) and reaches 0 at the plate,
      // so x runs from baseX + 2 * travelX down to baseX.
      flightFrames = framesLeft / 2;
      travelX = 120 + MathUtil.randomInt(100);
      arcHeight = 50 + MathUtil.randomInt(100);
    } else {
      baseY = 70;
      flightFrames = framesLeft / 3;
      travelX = 80 + MathUtil.randomInt(60);
      arcHeight = 20 + MathUtil.randomInt(20);
    }
    posX = 300.0F;
    posY = 0.0F;
    speedX = 0.0F;
    speedY = 0.0F;
  }

  public void update() {
    super.update();
    if (phase <= 2) {
      framesLeft--;
      float t = (float) framesLeft / flightFrames;
      float oldX = posX;
      posX = baseX + t * travelX;
      SoundPlayer sp = game.soundPlayer();
      if (oldX > 260.0F && posX <= 260.0F) {
        sp.play(4);
      }
      // Zero at t 0 and t 2, peaking at t 1. Kind 2 starts at t 3, where it is -3, so with
      // arcHeight 30 the pitch starts at y 160, below baseY 70, and rises.
      float parabola = 1.0F - (t - 1.0F) * (t - 1.0F);
      posY = baseY - parabola * arcHeight;
      int frames = BaseballGame.toTicks(11 + MathUtil.ramp(8, 100, game.tickCount()));
      int batFrame;
      // Contact is checked only on this tick, and only when the swing kind matches the pitch kind.
      // Every nonzero batFrame hits, because it ranges over 1..9.
      if (framesLeft == 0) {
        batFrame = game.getBatFrame();
        if (phase == game.swingState && batFrame != 0) {
          game.getHost().logEvent("js:" + batFrame);
          switch (Math.abs(batFrame - 5)) {
            case 0:
              game.addScore(100);
              game.showMessage("Home run! +100 pts.", frames);
              speedX = 50.0F;
              speedY = -50.0F;
              sp.play(1);
              sp.play(3);
              break;
            case 1:
              game.addScore(50);
              game.showMessage("Triple +50 pts.", frames);
              speedX = 40.0F;
              speedY = -30.0F;
              sp.play(2);
              break;
            case 2:
              game.addScore(30);
              game.showMessage("Double +30 pts.", frames);
              speedX = 30.0F;
              speedY = -20.0F;
              sp.play(2);
              break;
            case 3:
              game.addScore(10);
              game.showMessage("Single +10 pts.", frames);
              speedX = 20.0F;
              speedY = -15.0F;
              sp.play(1);
              break;
            case 4:
              game.addScore(7);
              game.showMessage("Foul ball +7 pts.", frames);
              speedX = 10.0F;
              speedY = -10.0F;
              sp.play(1);
              break;
          }
          phase = 3;
        }
      } else if ((posX < -10.0F || posY > 260.0F) && framesLeft < 0) {
        game.setOutCount(game.getOutCount() + 1);
        game.showMessage(
            game.getOutCount() + " OUT!", BaseballGame.toTicks(16));
        if (game.getOutCount() >= 3) {
          game.spawnTimer = BaseballGame.toTicks(12);
        }
        sp.play(6);
        deactivate();
      }
    }
    if (phase == 3) {
      // Advances by speed times 0.08 per tick, with gravity adding 0.4 to speedY. A home run moves
      // 4 units right on its first tick.
      posX += speedX * 0.080000006F;
      posY += speedY * 0.080000006F;
      speedY += 0.40000004F;
      if (posX > 250.0F || posY > 260.0F) {
        deactivate();
      }
    }
  }

  public void draw() {
    super.draw();
    Renderer r = game.renderer();
    if (phase == 3) {
      // speedY is negated because posY grows downward, and a quarter turn is subtracted to line
      // the sprite up with the flight direction.
      float ang = (float) (Math.atan2(-speedY, speedX) - Math.PI / 2);
      r.drawSpriteTransformed(
          8,
          BaseballGame.scaleX(posX),
          BaseballGame.scaleY(posY),
          0.5F,
          0.5F,
          0.8F,
          0.8F,
          ang);
    } else {
      r.drawSprite(7, BaseballGame.scaleX(posX), BaseballGame.scaleY(posY), 0.5F, 0.5F);
    }
  }
}

/*
 * Drives MainActivity end to end under Robolectric: ticks moves main-looper time on by 10 ms per
 * count so the host's posted loop runs, and touch sends events to the renderer view in 480x320
 * scene units. newGame, playTick and hitNextPitch build on tap to start a round and time swings
 * against pitches. Sounds are read from a shadow of the host's SoundPool, and scores and states
 * from the game scene itself.
 */
package net.dalrezo.android.papibatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import game.baseball.BaseballGame;
import game.baseball.GameMenu;
import game.baseball.Pitch;
import game.baseball.Sprite;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

/** The game, played from the launcher activity with touches on its view. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private ShadowSoundPool sounds;

  @Before
  public void setUp() {
    // setup runs create through resume, so onResume has already posted the loop.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    sounds = shadowOf(activity.host.getSoundPlayer().pool);
  }

  private void ticks(int n) {
    // Runs each posted tick whose delay falls due within the time given.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10L * n));
  }

  /** A touch at x, y of the 480x320 scene, whatever the view's size. */
  private void touch(int action, float x, float y) {
    View v = activity.host.getRenderer();
    // Multiplying by view size over 480x320 undoes the scaling in Renderer.onTouchEvent.
    v.dispatchTouchEvent(
        MotionEvent.obtain(0, 0, action, x * v.getWidth() / 480, y * v.getHeight() / 320, 0));
  }

  private void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    // The tick between down and up lets Menu.tick record the finger as down, so the next tick sees
    // a lift.
    ticks(1);
    touch(MotionEvent.ACTION_UP, x, y);
    ticks(1);
  }

  private BaseballGame newGame() {
    tap(240, 160);
    // The cast relies on the centre tap having started a BaseballGame.
    return (BaseballGame) activity.host.getScene();
  }

  /** Plays a tick, swinging when a normal pitch is 17 ticks away, so that it meets bat frame 5. */
  private void playTick(BaseballGame game) {
    for (Sprite s : game.pitches) {
      Pitch p = (Pitch) s;
      if (p.active && p.phase == 1 && p.framesLeft == 17) {
        tap(100, 200);
        // tap already spent two ticks, so the plain tick below is skipped.
        return;
      }
    }
    ticks(1);
  }

  private Pitch hitNextPitch(BaseballGame game) {
    Pitch p = (Pitch) game.pitches.get(0);
    // Phase 3 is what the tests take as hit; 1000 bounds the wait.
    for (int i = 0; i < 1000 && p.phase != 3; i++) {
      playTick(game);
    }
    return p;
  }

  @Test
  public void startShowsTheMenu() {
    assertTrue(activity.host.getScene() instanceof GameMenu);
  }

  @Test
  public void tapOnTheItemStartsAGame() {
    // x 20 is left of every item box, which spans x 120 to 360.
    tap(20, 20);
    assertTrue(activity.host.getScene() instanceof GameMenu);
    BaseballGame game = newGame();
    assertEquals(0, game.score());
    assertEquals(0, game.getOutCount());
    assertEquals(1, game.hintState);
  }

  @Test
  public void pitchesFlyToTheBatterWithSound4() {
    BaseballGame game = newGame();
    ticks(300);
    assertTrue(game.pitches.get(0).active);
    ticks(150);
    assertTrue(sounds.wasResourcePlayed(R.raw.sound4));
  }

  @Test
  public void leftTouchesSwingAndHoldingDoesNotSwingAgain() {
    BaseballGame game = newGame();
    tap(300, 200);
    assertEquals(0, game.swingState);
    touch(MotionEvent.ACTION_DOWN, 100, 200);
    ticks(1);
    assertEquals(1, game.swingState);
    // The swing fires on the down itself, and holding gives no second one.
    ticks(60);
    assertEquals(0, game.swingState);
    assertEquals(1, sounds.getResourcePlaybacks(R.raw.sound5).size());
    touch(MotionEvent.ACTION_UP, 100, 200);
    // No tick passes between up and the new down, so the game sees only a down at another height.
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    ticks(1);
    assertEquals(2, game.swingState);
    assertTrue(sounds.wasResourcePlayed(R.raw.sound7));
    ticks(30);
    assertEquals(2, sounds.getResourcePlaybacks(R.raw.sound5).size());
  }

  @Test
  public void timedSwingHitsAHomeRun() {
    BaseballGame game = newGame();
    hitNextPitch(game);
    assertEquals(100, game.score());
    assertTrue(sounds.wasResourcePlayed(R.raw.sound3));
    // logEvent writes with Log.i under tag game, which ShadowLog records.
    assertTrue(ShadowLog.getLogsForTag("game").stream().anyMatch(l -> l.msg.equals("js:5")));
  }

  @Test
  public void missedPitchIsAnOut() {
    BaseballGame game = newGame();
    ticks(600);
    assertEquals(1, game.getOutCount());
    assertTrue(sounds.wasResourcePlayed(R.raw.sound6));
  }

  @Test
  public void jumpHintAndJumpPitchFollowNormalPitches() {
    BaseballGame game = newGame();
    // playTick hits normal pitches, so outs do not end the round before the hint.
    for (int i = 0; i < 6000 && game.hintState != 2; i++) {
      playTick(game);
    }
    assertTrue(game.tickCount() > 4500);
    boolean jumpPitch = false;
    for (int i = 0; i < 300 && !jumpPitch; i++) {
      ticks(1);
      for (Sprite s : game.pitches) {
        // |= keeps the flag once any active pitch is seen in phase 2.
        jumpPitch |= s.active && ((Pitch) s).phase == 2;
      }
    }
    assertTrue(jumpPitch);
  }

  @Test
  public void thirdOutEndsTheRoundAndKeepsTheBestScore() {
    GameMenu menu = (GameMenu) activity.host.getScene();
    BaseballGame game = newGame();
    hitNextPitch(game);
    // With no swings, later pitches go by as outs until the third ends the round.
    ticks(3000);
    assertEquals(3, game.getOutCount());
    assertTrue(sounds.wasResourcePlayed(R.raw.sound0));
    // submitScore returns to home, the GameMenu set first in onCreate, so the same object is back.
    assertSame(menu, activity.host.getScene());
    assertEquals(100, activity.getPreferences(Activity.MODE_PRIVATE).getInt("best", 0));
  }

  @Test
  public void backPausesTheGameAndResumeGoesOn() {
    BaseballGame game = newGame();
    ticks(300);
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(MyPauseActivity.class.getName(), intent.getComponent().getClassName());
    int tick = game.tickCount();
    // The loop keeps running, but GameHost.run skips scene.tick while the renderer is paused.
    ticks(100);
    assertEquals(tick, game.tickCount());
    // Stopping the launcher as the pause screen covers it also removes the host's loop in onPause.
    controller.pause().stop();

    MyPauseActivity pause = Robolectric.buildActivity(MyPauseActivity.class, intent).setup().get();
    pause.findViewById(R.id.resume).performClick();
    assertTrue(pause.isFinishing());
    // The result code is not read; any result unpauses the renderer.
    shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
    // onResume posts the loop again.
    controller.restart().resume();
    ticks(100);
    assertSame(game, activity.host.getScene());
    assertNotEquals(tick, game.tickCount());
  }
}

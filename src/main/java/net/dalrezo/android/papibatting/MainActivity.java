package net.dalrezo.android.papibatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import engine.GameHost;
import engine.Menu;
import game.baseball.GameMenu;

/**
 * The launcher: the engine's host with its view, the menu as the first scene, and the loop while
 * the activity is in front.
 */
public final class MainActivity extends Activity 
{
	GameHost host;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		host = new GameHost(this);
		setContentView(host.getRenderer());
		host.setScene(new GameMenu(host));
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		host.start();
	}

	@Override
	protected void onPause() 
	{
		host.stop();
		super.onPause();
	}

	/**
	 * Back on the menu leaves the app; during a game it pauses the game and shows the pause screen.
	 */
	@Override
	public void onBackPressed() 
	{
		if (host.getScene() instanceof Menu)
		{
			super.onBackPressed();
			return;
		}
		host.getRenderer().setPaused(true);
		startActivityForResult(new Intent(this, MyPauseActivity.class), 0);
	}

	/**
	 * The pause screen has closed: the game goes on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		host.getRenderer().setPaused(false);
	}
}

package net.dalrezo.android.papibatting;

import android.app.Activity;
import android.view.View;

import net.dalrezo.android.lib.BasePauseActivity;

/**
 * The app's part of the pause screen: Resume closes it, and the game behind it goes on.
 */
final class PauseHelper implements View.OnClickListener 
{
	private final Activity activity;

	PauseHelper(BasePauseActivity activity)
	{
		this.activity = activity;
		activity.setOnResume(this);
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}

/*
 * Pause activity adding only a PauseHelper bound to this instance.
 */
package net.dalrezo.android.papibatting;

import net.dalrezo.android.lib.BasePauseActivity;

public final class MyPauseActivity extends BasePauseActivity 
{
	/**
	 * Created at construction, before any activity lifecycle callback runs.
	 */
	private PauseHelper pauseHelper = new PauseHelper(this);
	
}

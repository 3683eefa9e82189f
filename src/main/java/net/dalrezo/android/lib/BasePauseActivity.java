package net.dalrezo.android.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The pause screen: a title and a Resume button, whose action the app hands in with setOnResume.
 */
public class BasePauseActivity extends Activity 
{
	private View.OnClickListener onResume;

	public void setOnResume(View.OnClickListener onResume)
	{
		this.onResume = onResume;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pause);
		findViewById(R.id.resume).setOnClickListener(onResume);
	}
}

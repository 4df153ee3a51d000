package com.beldevia.HeadingSouth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: one button for each bird. It stays open beneath the game.
 */
public class MainMenu extends Activity 
{
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
	}

	/**
	 * Called by both bird buttons; the button's tag names its bird.
	 */
	public void play(final View button) 
	{
		final Intent in = new Intent(this, HeadingSouth.class);
		in.putExtra("bird", (String)button.getTag());
		startActivity(in);
	}
}

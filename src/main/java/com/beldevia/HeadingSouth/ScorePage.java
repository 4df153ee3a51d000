package com.beldevia.HeadingSouth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the score of the round that ended and offers another with the same bird.
 */
public class ScorePage extends Activity 
{
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_page);
		((TextView)findViewById(R.id.score)).setText(getString(R.string.score, getIntent().getStringExtra("score")));
	}

	public void playAgain(final View button) 
	{
		final Intent in = new Intent(this, HeadingSouth.class);
		in.putExtra("bird", getIntent().getStringExtra("bird"));
		startActivity(in);
		finish();
	}
}

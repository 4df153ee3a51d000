package com.beldevia.HeadingSouth;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: plays one round from the launcher with the bird named by -Dbird (default "0"),
 * holding and releasing a touch every half second, and prints the score once a game second and
 * then what the score page shows. Run it with: mvn -q test -Dtest=Play -Dbird=1
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land")
public class Play 
{
	@Test
	public void play() 
	{
		final HeadingSouth game = Host.start(System.getProperty("bird", "0"));
		System.out.println("Bird " + game.m_BirdName + " on a " + game.getWindow().getDecorView().getWidth() + "x" + game.getWindow().getDecorView().getHeight() + " screen; tapping Play");
		Host.tap(game, 20, 20);
		final ChangeableText score = Host.field(game, "mElapsedText");
		// At most two game minutes, in half seconds.
		for(int half = 0; half < 240 && !game.isFinishing(); half++) 
		{
			Host.touch(game, half % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 360, 240);
			Host.updates(31);
			if(half % 2 == 1)
				System.out.println("second " + (half + 1) / 2 + ": score " + score.getText());
		}
		if(!game.isFinishing()) 
		{
			System.out.println("The round did not end within two minutes.");
			return;
		}
		final Activity page = Host.next(game);
		System.out.println("Score page: " + ((TextView)page.findViewById(R.id.score)).getText());
	}
}

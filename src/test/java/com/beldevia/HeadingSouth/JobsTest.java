/*
 * Plays the game from the launcher as a player would: Host.start opens MainMenu and clicks a bird
 * button, a tap at (20, 20) works the Play and Pause button, and time passes only when a test
 * calls Host.updates, cruise or await, one 16 ms engine update per step. Private game state such
 * as score, textures, music and sprites is read through Host's reflection helpers, so renaming
 * those fields breaks these tests. The Config fixes a 720 by 480 landscape screen, and the
 * coordinates and limits below assume it.
 */
package com.beldevia.HeadingSouth;

import static com.beldevia.HeadingSouth.HeadingSouth.GAME_STATE.finished;
import static com.beldevia.HeadingSouth.HeadingSouth.GAME_STATE.paused;
import static com.beldevia.HeadingSouth.HeadingSouth.GAME_STATE.running;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** One test for each job in shared/JOBS.md, run from the launcher as a player runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land")
public class JobsTest 
{
	/**
	 * The asset paths loaded into the bird's texture, which tell which image the bird shows:
	 * extraLife expects "gfx/0h.png" while bird "0" holds a life and "gfx/0.png" once it is spent.
	 */
	static List<String> birdImage(final HeadingSouth game) 
	{
		return Host.field(Host.field(game, "mBirdTexture"), "mTextureAtlasSources");
	}

	static boolean visible(final HeadingSouth game, final String sprite) 
	{
		return Host.<Entity>field(game, sprite).isVisible();
	}

	static boolean musicPlaying(final HeadingSouth game) 
	{
		return Host.<Music>field(game, "mMusic").isPlaying();
	}

	static int score(final HeadingSouth game) 
	{
		return Host.field(game, "mScore");
	}

	/** An obstacle on screen or waiting at the right edge, not one about to be recycled. */
	static Entity obstacle(final HeadingSouth game) 
	{
		// Rectangles are scanned in array order and the first with x above 0 is returned; if none
		// has, the test fails here.
		for(final Entity rect : game.m_MyRects)
			if(rect.getX() > 0)
				return rect;
		throw new AssertionError();
	}

	@Test
	public void startWithAChosenBird() 
	{
		final HeadingSouth game = Host.start("1");
		assertEquals("Press Play to Start the Game...", ShadowToast.getTextOfLatestToast());
		// The camera takes its size from the configured screen, 720 by 480.
		assertEquals(720f, (float)Host.field(Host.field(game, "mCamera"), "mWidth"), 0);
		assertEquals(480f, (float)Host.field(Host.field(game, "mCamera"), "mHeight"), 0);
		assertEquals(List.of("gfx/1.png"), birdImage(game));
		assertEquals(List.of("gfx/1f.png", "gfx/nut.png"), Host.field(Host.field(game, "m32Texture"), "mTextureAtlasSources"));
		assertTrue(visible(game, "mPlay"));
		// A round opens paused, with Play shown.
		assertEquals(paused, game.m_State);
	}

	@Test
	public void playAndPause() 
	{
		final HeadingSouth game = Host.start("0");
		Host.tap(game, 20, 20);
		assertEquals(running, game.m_State);
		assertFalse(visible(game, "mPlay"));
		assertTrue(visible(game, "mPause"));
		// Each running update adds one point (scoreAndDifficulty checks 1999 after 1999 updates),
		// so after these 30 the score must be at least 30.
		Host.updates(30);
		Host.tap(game, 20, 20);
		assertEquals(paused, game.m_State);
		assertTrue(visible(game, "mPlay"));
		assertFalse(musicPlaying(game));
		final int score = score(game);
		final Entity rect = game.m_MyRects[0];
		final float rectX = rect.getX(), birdY = Host.bird(game).getY();
		assertTrue(score >= 30);
		// While paused, 60 updates' worth of time changes neither the score, the first rectangle's
		// x nor the bird's y.
		Host.updates(60);
		assertEquals(score, score(game));
		assertEquals(rectX, rect.getX(), 0);
		assertEquals(birdY, Host.bird(game).getY(), 0);
		Host.tap(game, 20, 20);
		assertEquals(running, game.m_State);
		assertTrue(musicPlaying(game));
	}

	@Test
	public void musicOnAndOff() 
	{
		HeadingSouth game = Host.start("0");
		assertTrue(musicPlaying(game));
		assertTrue((boolean)Host.field(Host.field(game, "mMusic"), "mLooping"));
		assertTrue(visible(game, "mVol"));
		// (680, 30) lands on the volume button near the top right; muting swaps the volume sprite
		// for the mute sprite.
		Host.tap(game, 680, 30);
		assertFalse(musicPlaying(game));
		assertTrue(visible(game, "mMute"));
		assertFalse(visible(game, "mVol"));
		// The choice is stored as "mplay" in the "hs" preferences, so the next round begins muted,
		// and unmuting stores true again.
		assertFalse(game.getSharedPreferences("hs", 0).getBoolean("mplay", true));
		game = Host.start("0");
		assertFalse(musicPlaying(game));
		assertTrue(visible(game, "mMute"));
		Host.tap(game, 680, 30);
		assertTrue(musicPlaying(game));
		assertTrue(visible(game, "mVol"));
		assertTrue(game.getSharedPreferences("hs", 0).getBoolean("mplay", false));
	}

	@Test
	public void fly() 
	{
		final HeadingSouth game = Host.start("0");
		final Entity bird = Host.bird(game);
		Host.tap(game, 20, 20);
		// The touch is held without a lift: after 20 updates the bird is above y 100 with a
		// negative rotation; after the lift it sinks and the rotation turns positive.
		Host.touch(game, MotionEvent.ACTION_DOWN, 360, 240);
		Host.updates(20);
		assertTrue(bird.getY() < 100);
		assertTrue(bird.getRotation() < 0);
		final float top = bird.getY();
		Host.touch(game, MotionEvent.ACTION_UP, 360, 240);
		Host.updates(40);
		assertTrue(bird.getY() > top);
		assertTrue(bird.getRotation() > 0);
	}

	@Test
	public void obstacles() 
	{
		final HeadingSouth game = Host.start("0");
		final Entity[] rects = game.m_MyRects;
		// Seven rectangles start beyond the right edge, each at least 80 and under 320 high,
		// pinned to the top (y 0) or the bottom (y 480 minus height).
		assertEquals(7, rects.length);
		for(final Entity r : rects) 
		{
			assertTrue(r.getX() > 720);
			assertTrue(r.getHeight() >= 80 && r.getHeight() < 320);
			assertTrue(r.getY() == 0 || r.getY() == 480 - r.getHeight());
		}
		Host.tap(game, 20, 20);
		final float waiting = rects[1].getX();
		// With m_WidthPlus at 270, the second rectangle waits until the first reaches x 450 (720 −
		// 270); one update later it sets off.
		while(rects[0].getX() > 720 - 270) 
		{
			assertEquals(waiting, rects[1].getX(), 0);
			Host.cruise(game, 1);
		}
		Host.cruise(game, 1);
		assertTrue(rects[1].getX() < waiting);
		// Once the first rectangle has passed x 0, a single update puts it back beyond the right
		// edge.
		while(rects[0].getX() > 0)
			Host.cruise(game, 1);
		Host.cruise(game, 1);
		assertTrue(rects[0].getX() > 720);
		// An obstacle hit with no life held ends the round.
		Host.flyInto(game, rects[1]);
		assertEquals(finished, game.m_State);
		// On a screen wider than seven gaps the ring still turns.
		RuntimeEnvironment.setQualifiers("w2400dp-h480dp-land");
		// Seven gaps of 270 make 1890, less than the 2400 width, yet after 1700 updates a
		// rectangle must still be on screen.
		final HeadingSouth wide = Host.start("1");
		Host.tap(wide, 20, 20);
		Host.cruise(wide, 1700);
		boolean shown = false;
		for(final Entity r : wide.m_MyRects)
			shown |= r.getX() > 0 && r.getX() < 2400;
		assertTrue(shown);
	}

	@Test
	public void extraLife() 
	{
		final HeadingSouth game = Host.start("0");
		Host.tap(game, 20, 20);
		Host.flyInto(game, Host.await(game, "MyLife"));
		assertEquals(List.of("gfx/0h.png"), birdImage(game));
		final Entity life = Host.await(game, "MyLife");
		final int score = score(game);
		// A life taken while one is held adds 20 on top of the update's point: 21 in all.
		Host.flyInto(game, life);
		assertEquals(score + 1 + 20, score(game));
		final Entity rect = obstacle(game);
		// With a life held, an obstacle hit hides the rectangle, spends the life and lets the
		// round go on.
		Host.flyInto(game, rect);
		assertEquals(running, game.m_State);
		assertFalse(rect.isVisible());
		assertEquals(List.of("gfx/0.png"), birdImage(game));
	}

	@Test
	public void nutBonus() 
	{
		final HeadingSouth game = Host.start("0");
		final Entity bird = Host.bird(game);
		Host.tap(game, 20, 20);
		// After nut n, counting from 0, icons 0 to n show.
		for(int nut = 0; nut < 3; nut++) 
		{
			Host.flyInto(game, Host.await(game, "MyNut"));
			for(int icon = 0; icon < 3; icon++)
				assertEquals(icon <= nut, game.m_NutIcon[icon].isVisible());
		}
		// After the third nut the bird is at scale 2 and one update adds 10 points rather than 1.
		assertEquals(2f, (float)Host.field(bird, "mScale"), 0);
		int score = score(game);
		Host.updates(1);
		assertEquals(score + 10, score(game));
		final Entity rect = obstacle(game);
		Host.flyInto(game, rect);
		assertEquals(running, game.m_State);
		assertFalse(rect.isVisible());
		// m_NutTime is read afresh each step as the updates left; icons go out from the third down
		// when 125, 62 and 0 remain, and the bird shrinks to 1.6, 1.3 and 1. With 125 left the
		// second step runs 125 − 62 − 1 = 62 updates, the icon still shows, and one more hides it.
		final float[] scales = {1.6f, 1.3f, 1f};
		final int[] left = {125, 62, 0};
		for(int step = 0; step < 3; step++) 
		{
			Host.updates(game.m_NutTime - left[step] - 1);
			assertTrue(game.m_NutIcon[2 - step].isVisible());
			Host.updates(1);
			assertFalse(game.m_NutIcon[2 - step].isVisible());
			assertEquals(scales[step], (float)Host.field(bird, "mScale"), 0);
		}
	}

	@Test
	public void helicopter() 
	{
		final HeadingSouth game = Host.start("0");
		Host.tap(game, 20, 20);
		final Entity heli = Host.await(game, "MyEnemy");
		final float x = heli.getX();
		Host.cruise(game, 1);
		// The helicopter moves left at m_Velocity + 100 units a second; with m_Velocity 180 one
		// update moves it 280 × 0.016 = 4.48.
		assertEquals(x - (game.m_Velocity + 100) * Host.UPDATE_MS / 1000f, heli.getX(), 0.01);
		Host.flyInto(game, heli);
		assertEquals(finished, game.m_State);
		final float y = heli.getY();
		Host.updates(1);
		assertTrue(heli.getY() > y);
	}

	@Test
	public void scoreAndDifficulty() 
	{
		// For both birds m_WidthPlus stays 270 through update 1999 and drops on update 2000, to
		// 250 for bird "0" or 265 for bird "1"; by update 4000 bird "0" has taken the larger
		// steps.
		for(final String bird : new String[] {"0", "1"}) 
		{
			final HeadingSouth game = Host.start(bird);
			Host.tap(game, 20, 20);
			Host.cruise(game, 1999);
			assertEquals(1999, score(game));
			assertEquals("1999", Host.<ChangeableText>field(game, "mElapsedText").getText());
			assertEquals(270, game.m_WidthPlus);
			Host.cruise(game, 1);
			assertEquals(bird.equals("0") ? 250 : 265, game.m_WidthPlus);
			Host.cruise(game, 2000);
			assertEquals(bird.equals("0") ? 240 : 260, game.m_WidthPlus);
			assertEquals(bird.equals("0") ? 180 : 175, game.m_Velocity);
		}
	}

	/** Lets bird "1" fall to the bottom and stay there until the round ends. */
	static void endRound(final HeadingSouth game) 
	{
		// The 200-update cap covers the fall plus the 30 updates at an edge that RulesTest shows
		// end a round.
		Host.tap(game, 20, 20);
		for(int i = 0; i < 200 && game.m_State != finished; i++)
			Host.updates(1);
		assertEquals(finished, game.m_State);
	}

	@Test
	public void gameOver() 
	{
		final HeadingSouth game = Host.start("1");
		endRound(game);
		final Entity bird = Host.bird(game);
		// After the end the bird turns to -90 and keeps falling with particles spawning; the score
		// page starts on the 51st update, carrying the score text and bird, and no second start
		// follows.
		final float y = bird.getY();
		Host.updates(50);
		assertEquals(-90, bird.getRotation(), 0);
		assertTrue(bird.getY() > y);
		assertTrue((boolean)Host.field(Host.field(game, "mParticleSystem"), "mParticlesSpawnEnabled"));
		assertFalse(game.isFinishing());
		Host.updates(1);
		assertTrue(game.isFinishing());
		final Intent in = shadowOf(game).getNextStartedActivity();
		assertEquals(ScorePage.class.getName(), in.getComponent().getClassName());
		assertEquals(Host.<ChangeableText>field(game, "mElapsedText").getText(), in.getStringExtra("score"));
		assertEquals("1", in.getStringExtra("bird"));
		Host.updates(5);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void scorePage() 
	{
		final HeadingSouth game = Host.start("1");
		endRound(game);
		Host.updates(51);
		final Activity page = Host.next(game);
		// The page shows the score through R.string.score, which reads "Score: " followed by the
		// number.
		assertEquals("Score: " + Host.<ChangeableText>field(game, "mElapsedText").getText(), ((TextView)page.findViewById(R.id.score)).getText().toString());
		// Play Again finishes the page and starts a new round with the same bird, which opens
		// paused.
		page.findViewById(R.id.play_again).performClick();
		assertTrue(page.isFinishing());
		final HeadingSouth again = (HeadingSouth)Host.next(page);
		assertEquals("1", again.m_BirdName);
		assertEquals(paused, again.m_State);
	}

	@Test
	public void leavingTheGame() 
	{
		final HeadingSouth game = Host.start("0");
		Host.tap(game, 20, 20);
		Host.updates(10);
		// Pausing the activity pauses the round, stops the music and shows Play; resuming leaves
		// it paused, so the score holds and "mplay" is not set to false.
		Host.controller(game).pause();
		assertEquals(paused, game.m_State);
		assertFalse(musicPlaying(game));
		assertTrue(visible(game, "mPlay"));
		assertFalse(visible(game, "mPause"));
		final int score = score(game);
		Host.updates(60);
		Host.controller(game).resume();
		Host.updates(60);
		assertEquals(score, score(game));
		assertTrue(game.getSharedPreferences("hs", 0).getBoolean("mplay", true));
	}
}

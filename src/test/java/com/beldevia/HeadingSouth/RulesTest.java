/*
 * Pins down the per-update rules that JobsTest relies on: play taps Play and applies one touch at
 * screen centre, ACTION_DOWN to climb or ACTION_UP with no touch held, and the tests then step the
 * engine a few updates at a time, reading the bird's PhysicsHandler and other private fields
 * through Host. The expected speeds assume Host.UPDATE_MS is 16.
 */
package com.beldevia.HeadingSouth;

import static com.beldevia.HeadingSouth.HeadingSouth.GAME_STATE.finished;
import static com.beldevia.HeadingSouth.HeadingSouth.GAME_STATE.running;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land")
public class RulesTest 
{
	static float physics(final HeadingSouth game, final String name) 
	{
		return Host.field(Host.field(game.m_Bird, "physicsHandler"), name);
	}

	static HeadingSouth play(final String bird, final int action) 
	{
		final HeadingSouth game = Host.start(bird);
		Host.tap(game, 20, 20);
		Host.touch(game, action, 360, 240);
		return game;
	}

	@Test
	public void birdZeroTiltsThenTakesOneSpeedThenAccelerates() 
	{
		// Bird "0" first tilts 15 degrees per update to -30 with vertical speed still 0, takes
		// speed -m_Velocity on the third update and only then gets acceleration -100.
		final HeadingSouth game = play("0", MotionEvent.ACTION_DOWN);
		final Entity bird = Host.bird(game);
		Host.updates(1);
		assertEquals(-15, bird.getRotation(), 0);
		Host.updates(1);
		assertEquals(-30, bird.getRotation(), 0);
		assertEquals(0, physics(game, "mVelocityY"), 0);
		Host.updates(1);
		assertEquals(-game.m_Velocity, physics(game, "mVelocityY"), 0);
		Host.updates(1);
		assertEquals(-100, physics(game, "mAccelerationY"), 0);
		Host.touch(game, MotionEvent.ACTION_UP, 360, 240);
		Host.updates(4);
		// Released, it is at 30 degrees after four updates; with m_Velocity 180 the next speed is
		// 180 − 100 × 0.016 = 178.4, and then the fall accelerates at 120.
		assertEquals(30, bird.getRotation(), 0);
		Host.updates(1);
		// The climb's acceleration still acts for this one update.
		assertEquals(game.m_Velocity - 100 * Host.UPDATE_MS / 1000f, physics(game, "mVelocityY"), 0.01);
		Host.updates(1);
		assertEquals(120, physics(game, "mAccelerationY"), 0);
	}

	@Test
	public void otherBirdsClimbByAGrowingStepCappedAt300() 
	{
		final HeadingSouth game = play("1", MotionEvent.ACTION_DOWN);
		Host.updates(10);
		// Bird "1" reaches only -10 degrees, and its climb speed grows each update, -36 after ten,
		// until it is -300 or beyond and then stays put.
		assertEquals(-10, Host.bird(game).getRotation(), 0);
		assertEquals(-36, physics(game, "mVelocityY"), 0.01);
		Host.updates(18);
		final float capped = physics(game, "mVelocityY");
		assertTrue(capped <= -300);
		Host.updates(1);
		assertEquals(capped, physics(game, "mVelocityY"), 0);
	}

	@Test
	public void thirtyUpdatesAtAnEdgeCostTheLifeOrEndTheRound() 
	{
		for(final String bird : new String[] {"0", "1", "0h"}) 
		{
			// Bird "1" holds against the top, bird "0" rests on the bottom, the second time with a life.
			final HeadingSouth game = play(bird.substring(0, 1), bird.equals("1") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP);
			if(bird.equals("0h"))
				Host.flyInto(game, Host.await(game, "MyLife"));
			// One update off the edges refills the count.
			Host.cruise(game, 1);
			// The bird is set at the top (y 0) or at 480 − 64 on the bottom; particles spawn
			// during the 29 updates, and the 30th ends the round or, for "0h", only spends the
			// life and restores the plain image.
			Host.bird(game).setPosition(50, bird.equals("1") ? 0 : 480 - 64);
			Host.updates(29);
			assertEquals(running, game.m_State);
			assertTrue((boolean)Host.field(Host.field(game, "mParticleSystem"), "mParticlesSpawnEnabled"));
			Host.updates(1);
			assertEquals(bird.equals("0h") ? running : finished, game.m_State);
			assertEquals(List.of("gfx/" + bird.substring(0, 1) + ".png"), JobsTest.birdImage(game));
		}
	}

	@Test
	public void helicopterWithAHeldLifeCostsOnlyTheLifeOnce() 
	{
		final HeadingSouth game = play("0", MotionEvent.ACTION_UP);
		Host.flyInto(game, Host.await(game, "MyLife"));
		final Entity heli = Host.await(game, "MyEnemy");
		// Once a life is spent on this helicopter, flying into it again does not end the round.
		Host.flyInto(game, heli);
		assertEquals(List.of("gfx/0.png"), JobsTest.birdImage(game));
		Host.flyInto(game, heli);
		assertEquals(running, game.m_State);
	}

	@Test
	public void lastUpdatesOfSpeedModeClearTheMovingObstacles() 
	{
		final HeadingSouth game = play("0", MotionEvent.ACTION_UP);
		// cleared > 0 needs some rectangles moving, which these 400 updates allow; forcing
		// m_SpeedMode with m_NutTime 3 makes the next update one of speed mode's last, and it
		// hides the helicopter and every moving rectangle.
		Host.cruise(game, 400);
		final Entity heli = Host.await(game, "MyEnemy");
		Host.set(game.m_Bird, "m_SpeedMode", true);
		game.m_NutTime = 3;
		Host.cruise(game, 1);
		assertFalse(heli.isVisible());
		int cleared = 0;
		for(final Entity rect : game.m_MyRects)
			if(Host.field(rect, "m_MyRectState") == HeadingSouth.MYRECT_STATE.moving) 
			{
				assertFalse(rect.isVisible());
				cleared++;
			}
		assertTrue(cleared > 0);
	}

	@Test
	public void backgroundTileIsOneOfTheSixteen() 
	{
		final HeadingSouth game = play("0", MotionEvent.ACTION_UP);
		final Entity background = Host.field(Host.field(Host.field(Host.field(game, "mEngine"), "mScene"), "mBackground"), "mSprite");
		boolean changed = false;
		for(int i = 0; i < 300; i++) 
		{
			// Setting mDistCal one past mDist before each update is how this test makes the tile
			// change; over 300 updates it must stay within 0 to 15 and leave 0 at least once.
			Host.set(game, "mDistCal", (int)Host.field(game, "mDist") + 1);
			Host.cruise(game, 1);
			final int tile = Host.field(background, "mCurrentTileIndex");
			assertTrue(tile >= 0 && tile < 16);
			changed |= tile != 0;
		}
		assertTrue(changed);
	}

	@Test
	public void touchLiftedOnAButtonTogglesNothing() 
	{
		final HeadingSouth game = play("0", MotionEvent.ACTION_DOWN);
		// A touch lifted on the music button or on Play without a press there toggles nothing, yet
		// still clears m_istouched.
		Host.touch(game, MotionEvent.ACTION_UP, 680, 30);
		assertTrue(JobsTest.musicPlaying(game));
		assertFalse(game.m_istouched);
		Host.touch(game, MotionEvent.ACTION_DOWN, 360, 240);
		Host.touch(game, MotionEvent.ACTION_UP, 20, 20);
		assertEquals(running, game.m_State);
		assertFalse(game.m_istouched);
	}
}

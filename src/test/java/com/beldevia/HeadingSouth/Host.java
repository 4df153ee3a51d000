package com.beldevia.HeadingSouth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the Android host's part for the tests and the Play example: opens the launcher, launches
 * what the app starts, delivers touches to the content view and lets time pass on the main Looper.
 */
@SuppressWarnings("unchecked")
final class Host 
{
	/** The engine posts one update every 16 ms. */
	static final long UPDATE_MS = 16;
	static final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	static HeadingSouth start(final String bird) 
	{
		opened.clear();
		final Activity menu = open(MainMenu.class, new Intent());
		menu.findViewById(bird.equals("0") ? R.id.bird0 : R.id.bird1).performClick();
		return (HeadingSouth)next(menu);
	}

	static <T extends Activity> T open(final Class<T> type, final Intent in) 
	{
		final ActivityController<T> controller = Robolectric.buildActivity(type, in).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Launches the activity that 'from' started; a finishing activity is paused and destroyed first, as Android does. */
	static Activity next(final Activity from) 
	{
		final Intent in = shadowOf(from).getNextStartedActivity();
		for(final ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(opened))
			if(c.get().isFinishing()) 
			{
				c.pause().stop().destroy();
				opened.remove(c);
			}
		try {
			return open(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in);
		} catch (final ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static ActivityController<? extends Activity> controller(final Activity activity) 
	{
		for(final ActivityController<? extends Activity> c : opened)
			if(c.get() == activity)
				return c;
		throw new AssertionError(activity);
	}

	static void touch(final Activity game, final int action, final float x, final float y) 
	{
		final MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(final Activity game, final float x, final float y) 
	{
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	/** Lets the engine run this many updates. */
	static void updates(final int count) 
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UPDATE_MS * count));
	}

	/** Runs updates with the bird held still in mid-air behind the left edge, where nothing reaches it. */
	static void cruise(final HeadingSouth game, final int count) 
	{
		for(int i = 0; i < count; i++) 
		{
			hold(game, -200, 200);
			updates(1);
		}
	}

	/** Puts the bird there with no vertical speed, so that the next update leaves it about there. */
	static void hold(final HeadingSouth game, final float x, final float y) 
	{
		bird(game).setPosition(x, y);
		set(field(game.m_Bird, "physicsHandler"), "mVelocityY", 0f);
	}

	static Entity bird(final HeadingSouth game) 
	{
		return game.m_Bird;
	}

	/** The scene's child of the game's class of that name, such as "MyLife". */
	static Entity child(final HeadingSouth game, final String name) 
	{
		for(final Entity e : Host.<List<Entity>>field(field(field(game, "mEngine"), "mScene"), "mChildren"))
			if(e.getClass().getSimpleName().equals(name))
				return e;
		throw new AssertionError(name);
	}

	/** Cruises until that child shows. */
	static Entity await(final HeadingSouth game, final String name) 
	{
		final Entity e = child(game, name);
		for(int i = 0; i < 2000 && !e.isVisible(); i++)
			cruise(game, 1);
		return e;
	}

	/**
	 * Runs one update with the bird still on the target, moved to mid-screen, away from the right
	 * edge where rectangles are recycled and shown again. The rectangles are hidden; the other
	 * sprites sit out that update and show again after it.
	 */
	static void flyInto(final HeadingSouth game, final Entity target) 
	{
		for(final Entity rect : game.m_MyRects)
			rect.setVisible(false);
		final List<Entity> others = new ArrayList<Entity>();
		for(final String name : new String[] {"MyLife", "MyNut", "MyEnemy"}) 
		{
			final Entity other = child(game, name);
			if(other != target && other.isVisible()) 
			{
				other.setVisible(false);
				others.add(other);
			}
		}
		target.setVisible(true);
		target.setPosition(300, target.getY());
		hold(game, target.getX(), target.getY());
		updates(1);
		for(final Entity other : others)
			other.setVisible(true);
	}

	static <T> T field(final Object object, final String name) 
	{
		try {
			return (T)find(object, name).get(object);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(final Object object, final String name, final Object value) 
	{
		try {
			find(object, name).set(object, value);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/** A field of the object or its classes, private or not. */
	private static Field find(final Object object, final String name) 
	{
		for(Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
			for(final Field f : type.getDeclaredFields())
				if(f.getName().equals(name)) 
				{
					f.setAccessible(true);
					return f;
				}
		throw new AssertionError(name);
	}
}

/*
 * A side-scrolling game screen built on AndEngine: a bird sprite climbs while the screen is held
 * and sinks when it is released, while black bars, a life pickup, a nut pickup and a helicopter
 * scroll in from the right edge. onLoadEngine sizes the camera to the display, onLoadResources
 * loads textures, font and looping music for the bird named by the "bird" intent extra, and
 * onLoadScene builds every sprite and registers a per-frame handler. That handler advances score
 * and distance, raises difficulty at distance thresholds and recycles the bars through a ring of
 * slots. The game objects coordinate through shared fields such as m_State, m_Velocity, mDist and
 * m_istouched; when no life remains the state becomes finished and, after a countdown, ScorePage
 * is started with the score text.
 */
package com.beldevia.HeadingSouth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class HeadingSouth extends BaseGameActivity 
{
	// ===========================================================
	// Constants
	// ===========================================================
	
	private int CAMERA_WIDTH = 720;
	/**
	 * Both camera sizes are only defaults; onLoadEngine overwrites them with the display's pixel
	 * size before any scene layout reads them.
	 */
	private int CAMERA_HEIGHT = 480;
	/**
	 * Compared against getRandomNumber(2): a result of 0 hangs a bar from the top edge, and a
	 * result of 1 stands it on the bottom edge.
	 */
	private static final byte TOP = 0;
	/**
	 * Number of bar slots in the ring that the per-frame handler cycles through.
	 */
	private static final byte TOTAL_RECTS = 7;
	/**
	 * Added to the random bar height, so bars range from HEIGHT_PLUS to HEIGHT_PLUS +
	 * CAMERA_HEIGHT/2 - 1; on a 480 px high screen that is 80 to 319 px.
	 */
	private static final byte HEIGHT_PLUS = 80;
	/**
	 * Used both as the random extra x offset past the right edge (0 to 19 px) and as a minimum
	 * distance delay before a parked pickup or helicopter may reappear.
	 */
	private static final byte RECT_DISTANCE = 20;
	/**
	 * Length of speed mode in frames; the per-frame handler shrinks the bird at half (125) and at
	 * a quarter (62, by integer division).
	 */
	private static final short TOTAL_BONUS = 250;

	// ===========================================================
	// Fields
	// ===========================================================
	
	//Bitmaps
	private BitmapTextureAtlas mBirdTexture;
	private TiledTextureRegion mBirdTextureRegion;
	private BitmapTextureAtlas mHeliTexture;
	private TiledTextureRegion mHeliTextureRegion;
	private BitmapTextureAtlas mButtonTexture;
	private TextureRegion mPauseTextureRegion;
	private TextureRegion mVolTextureRegion;
	/**
	 * The first four regions sit in the shared button atlas at x 0, 60, 120, 180, and the life
	 * region sits at 240; the nut region lives in m32Texture instead.
	 */
	private TextureRegion mMuteTextureRegion,mPlayTextureRegion,mLifeTextureRegion,mNutTextureRegion;
	private ParticleSystem mParticleSystem;
	private BitmapTextureAtlas mBackgroundTexture;
	private TextureRegion mParticleTextureRegion;
	/**
	 * A 64x32 atlas holding the particle image at x 0 and the nut image at x 32.
	 */
	private BitmapTextureAtlas m32Texture;
	private TiledTextureRegion mBackgroundTextureRegion;
	//Fonts
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	//Audio Files
	private Music mMusic;
	//Texts
	private ChangeableText mElapsedText;
	//Sprites
	private Sprite mPlay,mPause,mMute,mVol;
	//Game Stuff
	private int mScore = 0,mDist=0,mDistCal = 2000;
	/**
	 * Counts down once per frame during speed mode and is reset to TOTAL_BONUS when speed mode
	 * ends; bars and the helicopter hide when it reaches 2 or less.
	 */
	short m_NutTime = TOTAL_BONUS;
	/**
	 * Written by the scene touch listener and read by MyBird every frame to choose between
	 * climbing and sinking.
	 */
	boolean m_istouched = false;
	MyBird m_Bird;
	/**
	 * The bar ring; each slot moves through the MYRECT_STATE cycle and is reused after it leaves
	 * the left edge.
	 */
	MyRect[] m_MyRects = new MyRect[TOTAL_RECTS];
	/**
	 * Three nut icons; MyNut lights one per nut collected, and the per-frame handler hides them
	 * one by one as speed mode runs out.
	 */
	Sprite[] m_NutIcon = new Sprite[3];
	Text mGameOverText;
	/**
	 * m_Ending is the number of frames to wait after game over before leaving. m_WidthPlus is how
	 * far a bar must travel in from the right edge before the next slot is released, so it sets
	 * the gap between bars. m_Velocity is the shared scroll speed in px/s, and it also drives the
	 * bird's vertical speed.
	 */
	short m_Ending = 50,m_WidthPlus = 270,m_Velocity = 170;
	/**
	 * Selects the asset files gfx/<name>.png, <name>f.png and <name>h.png, and "0" selects the
	 * first flight model and difficulty table while any other value selects the second.
	 */
	String m_BirdName = "0";
	
	//Game State
	GAME_STATE m_State = GAME_STATE.paused;
	
	//Camera
	private Camera mCamera;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public Engine onLoadEngine() {
		
		Toast.makeText(this, "Press Play to Start the Game...", Toast.LENGTH_LONG).show();
		DisplayMetrics dm = new DisplayMetrics();
		// The camera takes the display's full pixel size, and the same size goes to
		// RatioResolutionPolicy, so the scene keeps the screen's own aspect ratio.
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		CAMERA_WIDTH = dm.widthPixels;
		CAMERA_HEIGHT = dm.heightPixels;
				
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// setNeedsMusic(true) is required so that mEngine.getMusicManager() can serve MusicFactory
		// in onLoadResources.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {

		// The "bird" extra must be present; its value is spliced into asset paths below and
		// compared against "0" throughout the game logic.
		m_BirdName = getIntent().getExtras().getString("bird");
		
		//Fonts
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLACK);
				
		//Bird
		this.mBirdTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 2x2 tiled region giving four frames: frames 0 to 2 are used for flapping, 1 for
		// gliding and 3 for the crashed pose.
		this.mBirdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBirdTexture, this, "gfx/"+m_BirdName+".png", 0, 0, 2, 2);
		
		//Helicopter
		this.mHeliTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mHeliTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mHeliTexture, this, "gfx/helicopter.png", 0, 0, 2, 2);
		
		//Buttons
		this.mButtonTexture = new BitmapTextureAtlas(512, 64, TextureOptions.DEFAULT);
		// The buttons are packed side by side in 60 px steps along the 512x64 atlas, so each image
		// must fit in its slot to avoid overlapping the next one.
		this.mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "gfx/pause.png", 0, 0);
		this.mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "gfx/play.png", 60, 0);
		this.mMuteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "gfx/mute.png", 120, 0);
		this.mVolTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "gfx/volume.png", 180, 0);
		this.mLifeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "gfx/hd.png", 240, 0);
		
		//Background
		this.mBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		// A 4x4 tiled background gives 16 tiles, which matches getRandomNumber(16) in the
		// per-frame handler.
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBackgroundTexture, this, "gfx/bg.png", 0, 0, 4, 4);
		
		//Particle
		this.m32Texture = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.m32Texture, this, "gfx/"+m_BirdName+"f.png", 0, 0);
		this.mNutTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.m32Texture, this, "gfx/nut.png", 32, 0);
		
		//Music
		MusicFactory.setAssetBasePath("mfx/");
		
		try {  
			// If loading throws, the toast is shown and mMusic stays null; every later music call
			// checks for null first.
			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "sunbeam.ogg");
			if(mMusic != null)
				mMusic.setLooping(true);
		} catch (final IOException e) {
			Toast.makeText(this, "Music not supported on your device", Toast.LENGTH_LONG).show();
		}

		// Every atlas created above must be listed here, or its regions will not be uploaded.
		mEngine.getTextureManager().loadTextures(this.mBirdTexture, this.mButtonTexture,this.mHeliTexture,this.mBackgroundTexture,this.mFontTexture,this.m32Texture);
		mEngine.getFontManager().loadFont(this.mFont);
		
	}

	@Override
	public Scene onLoadScene() {
		
		final Scene scene = new Scene();
		
		//Sprite on background
		final TiledSprite mBackground = new TiledSprite(  0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mBackgroundTextureRegion);
		scene.setBackground(new SpriteBackground(mBackground));
		mBackground.setCurrentTileIndex(0);
		
		//Score
		mElapsedText = new ChangeableText(CAMERA_WIDTH/2, 10, mFont, " ", " XXXXX".length());
		scene.attachChild(mElapsedText);
		
		//Buttons
		mPlay = new Sprite(10, 10, this.mPlayTextureRegion);
		mPlay.setVisible(true);
		scene.attachChild(mPlay);
		
		// mVol and mMute share one spot and exactly one of them is shown as the music indicator.
		// Only mMute is registered as a touch area, so its handler toggles both icons.
		mVol = new Sprite(CAMERA_WIDTH-62, 10, this.mVolTextureRegion);
		scene.attachChild(mVol);
		
		mMute = new Sprite(CAMERA_WIDTH-62, 10, this.mMuteTextureRegion){		
			boolean down = false;
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
            {
                    // The down flag makes a tap count only when an UP follows a DOWN on this
                    // sprite; any other action returns false so the event passes on.
                    if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
                            down = true;
                    else if(down && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) 
                    {
                            if (mMusic != null) 
                            {
                                if (mMusic.isPlaying()) 
                                {
                                	// Pausing music here also stores the choice through
                                	// UpdateMusic, whereas PauseMusic and PlayMusic leave the
                                	// stored preference untouched.
                                	mMusic.pause();
                                	setVisible(true);
                                	mVol.setVisible(false);
                                	UpdateMusic(false); 
                                }
                                else 
                                {
                                	mMusic.play();
                                	setVisible(false);
                                	mVol.setVisible(true);
                                	UpdateMusic(true);
                                }                              

                            } 
                            down = false;
                    } 
                    else 
                            return false;

                    return true;
            }
		};
		scene.attachChild(mMute);
		scene.registerTouchArea(mMute);
		
		// Applies the stored music preference when the scene loads, which also sets which of the
		// two icons is visible.
		if(IsMusicPlaying())
			PlayMusic();
		else
			PauseMusic();

		// mPause overlaps mPlay at (10,10) and is the only one registered for touch; one tap
		// toggles between paused and running and swaps which icon shows.
		mPause = new Sprite(10, 10, this.mPauseTextureRegion){		
			boolean down = false;
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
            {
                    if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
                            down = true;
                    else if(down && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) 
                    {
                    	// Music resumes on unpause only if the stored preference allows it. A tap
                    	// in the finished state matches neither branch, so it is consumed without
                    	// any effect.
                    	if(m_State==GAME_STATE.paused)
                    	{
                    		mPlay.setVisible(false);                   		
                    		setVisible(true);
                    		
                    		if(IsMusicPlaying())
                    			PlayMusic();                   		

                    		m_State = GAME_STATE.running;
                    	}
                    	else if(m_State==GAME_STATE.running)
                    	{
                    		mPlay.setVisible(true);
                    		setVisible(false);
                    		
                    		if(IsMusicPlaying())
                    			PauseMusic();
                    		
                    		m_State = GAME_STATE.paused;
                    	}              			
                        down = false;
                    } 
                    else 
                            return false;

                    return true;
            }
		};
		// Hidden at start because the game begins paused and mPlay is shown instead.
		mPause.setVisible(false);
		
		scene.attachChild(mPause);
		scene.registerTouchArea(mPause);
		
		//Rectangles
        for(int i=0;i<TOTAL_RECTS;i++)
        {
        	final MyRect mRect = new MyRect(CAMERA_WIDTH+5,200,10,200);
        	// For example, on a 720x480 screen ht is 0 to 239, giving a height of 80 to 319, and x
        	// is 721 to 740. A bottom bar of height 200 gets y = 480 - 200 = 280.
        	final int ht = getRandomNumber(CAMERA_HEIGHT/2);
        	final int left = getRandomNumber(RECT_DISTANCE);
        	final int topBottom = getRandomNumber(2);
        	
        	mRect.setHeight(ht+HEIGHT_PLUS);
        	if(topBottom == TOP)
        		mRect.setPosition(CAMERA_WIDTH+1+left, 0);
        	else
        		mRect.setPosition(CAMERA_WIDTH+1+left, CAMERA_HEIGHT - mRect.getHeight());
        	
            mRect.setColor(0.0f, 0.0f, 0.0f);
            
        	scene.attachChild(mRect);
        	m_MyRects[i] = mRect;
        }
        
        // Only slot 0 starts moving; the others stay ended until the ring releases them one by
        // one.
        m_MyRects[0].m_MyRectState = MYRECT_STATE.started;
        
        //Bird
        m_Bird = new MyBird(50,100,this.mBirdTextureRegion);
        // Runs once per frame on the scene, and does nothing while paused so that score and
        // distance freeze.
        scene.registerUpdateHandler(new IUpdateHandler() {

			public void onUpdate(float pSecondsElapsed) 
			{
		    	if(m_State != GAME_STATE.paused)
		    	{
		    		if(m_State == GAME_STATE.finished)
		    		{
		    			// After game over, m_Ending counts down from 50 frames; when it hits 0 the
		    			// score text and bird name are handed to ScorePage and this activity
		    			// finishes.
		    			if(m_Ending == 0)
		        		{
		    				final Intent in = new Intent(getApplicationContext(),ScorePage.class);
		    				in.putExtra("score", mElapsedText.getText());
		    				in.putExtra("bird", m_BirdName);
		    				startActivity(in);
		    				finish();
		        		}
		    			m_Ending--;
		    		}
		    		else
		    		{
		    			// In speed mode the score grows by 10 per frame instead of 1. The bird
		    			// shrinks from scale 2 to 1.6 at frame 125, to 1.3 at 62 and back to 1.0
		    			// at 0, losing one nut icon at each step.
		    			if(m_Bird.m_SpeedMode)
				    	{
				    		m_NutTime--;
				    		
				    		if(m_NutTime==(TOTAL_BONUS/2))
				    		{
				    			m_NutIcon[2].setVisible(false);
				    			m_Bird.setScale(1.6f);
				    		}
				    		else if(m_NutTime==(TOTAL_BONUS/4))
				    		{
				    			m_NutIcon[1].setVisible(false);
				    			m_Bird.setScale(1.3f);
				    		}
				    		else if(m_NutTime<=0)
				    		{
				    			m_NutIcon[0].setVisible(false);
				    			m_NutTime = TOTAL_BONUS;
				    			m_Bird.setScale(1.0f);
				    			m_Bird.m_SpeedMode = false;
				    		}
				    		
				    		mScore+=10;
				    	}
				    	else
				    		mScore++;
				    	mDist++;
				    	
				    	// Every 2000 distance units a random background tile out of the 16 is
				    	// chosen, which can be the current one again.
				    	if(mDist == mDistCal)
				    	{
					    	mDistCal+=2000;
					    	
				    		//background changer
				    		mBackground.setCurrentTileIndex(getRandomNumber(16));
				    	}
				    	
				    	// mDist grows by exactly 1 per frame, so each equality test fires on a
				    	// single frame. For example, at mDist 4000 bird "0" moves to velocity 180
				    	// and gap 240, while other birds move to 175 and 260.
				    	if(m_BirdName.equals("0"))
				    	{
					    	//Difficulty Changer
					    	if(mDist == 2000)
					    		m_WidthPlus = 250;
					    	else if(mDist == 4000)
					    	{
					    		m_Velocity = 180;
					    		m_WidthPlus = 240;
					    	}
					    	else if(mDist == 6000)
					    		m_WidthPlus = 230;
					    	else if(mDist == 8000)
					    		m_Velocity = 190;
					    	else if(mDist == 10000)
					    		m_WidthPlus = 220;
					    	else if(mDist == 12000)
					    		m_Velocity = 200;
					    	else if(mDist == 16000)
					    		m_Velocity = 210;
					    	else if(mDist == 18000)
					    		m_WidthPlus = 210;
					    	else if(mDist == 20000)
					    		m_Velocity = 220;
					    	else if(mDist == 24000)
					    		m_WidthPlus = 200;
					    	else if(mDist == 28000)
					    		m_Velocity = 225;
					    	else if(mDist == 30000)
					    		m_WidthPlus = 190;
					    	else if(mDist == 32000)
					    		m_Velocity = 230;
					    	else if(mDist == 40000)
					    		m_Velocity = 235;
					    	else if(mDist == 50000)
					    		m_Velocity = 240;
					    	else if(mDist == 60000)
					    		m_WidthPlus = 180;
					    	else if(mDist == 70000)
					    		m_Velocity = 250;
				    	}
				    	else
				    	{
				    		//Difficulty Changer
					    	if(mDist == 2000)
					    		m_WidthPlus = 265;
					    	else if(mDist == 4000)
					    	{
					    		m_Velocity = 175;
					    		m_WidthPlus = 260;
					    	}
					    	else if(mDist == 6000)
					    		m_WidthPlus = 255;
					    	else if(mDist == 8000)
					    		m_Velocity = 180;
					    	else if(mDist == 10000)
					    		m_WidthPlus = 250;
					    	else if(mDist == 12000)
					    		m_Velocity = 185;
					    	else if(mDist == 16000)
					    		m_Velocity = 190;
					    	else if(mDist == 18000)
					    		m_WidthPlus = 240;
					    	else if(mDist == 20000)
					    		m_Velocity = 195;
					    	else if(mDist == 24000)
					    		m_WidthPlus = 235;
					    	else if(mDist == 28000)
					    		m_Velocity = 200;
					    	else if(mDist == 30000)
					    		m_WidthPlus = 225;
					    	else if(mDist == 32000)
					    		m_Velocity = 210;
					    	else if(mDist == 40000)
					    		m_WidthPlus = 215;
					    	else if(mDist == 50000)
					    		m_Velocity = 220;
					    	else if(mDist == 60000)
					    	{
					    		m_WidthPlus = 200;
					    		m_Velocity = 230;
					    	}
					    	else if(mDist == 70000)
					    		m_WidthPlus = 190;
				    	}
				    	
				    	// The score is redrawn each frame from mScore.
				    	mElapsedText.setText(Integer.toString(mScore));
				    	
				    	for(int i=0;i<TOTAL_RECTS;i++)
				    	{			    		
				    		// A started bar that has come m_WidthPlus px in from the right edge
				    		// becomes moving and releases the next slot, wrapping from 6 to 0. For
				    		// example, with a width of 720 and m_WidthPlus 270, the release
				    		// happens at x ≤ 450.
				    		if( ( m_MyRects[i].m_MyRectState==MYRECT_STATE.started ) && (m_MyRects[i].getX()<=(CAMERA_WIDTH-m_WidthPlus)))
				    		{
					    		m_MyRects[i].m_PhyHandler.setVelocityX(-m_Velocity);
					    		m_MyRects[i].m_MyRectState = MYRECT_STATE.moving;
					    		int j = i + 1;
					    		if(j==TOTAL_RECTS)j=0;
					    		if( m_MyRects[j].m_MyRectState==MYRECT_STATE.ended)
					    		{
					    			m_MyRects[j].m_PhyHandler.setVelocityX(-m_Velocity);
						    		m_MyRects[j].m_MyRectState = MYRECT_STATE.started;	
					    		}
					    		// Skips the left-edge check for this slot on the frame it was
					    		// released.
					    		continue;
				    		}
				    			
				    		// A bar past the left edge is parked again: it is made visible in case
				    		// a collision hid it, stopped, marked ended, and given a new random
				    		// height, side and right-edge position.
				    		if(m_MyRects[i].getX()<=0)
				    		{
				    			m_MyRects[i].setVisible(true);
				    			m_MyRects[i].m_PhyHandler.setVelocityX(0);
				    			m_MyRects[i].m_MyRectState = MYRECT_STATE.ended;
					        	final int ht = getRandomNumber(CAMERA_HEIGHT/2);
					        	m_MyRects[i].setHeight(ht+HEIGHT_PLUS);
					        	final int left = getRandomNumber(RECT_DISTANCE);
					        	final int topBottom = getRandomNumber(2);
					        	if(topBottom == TOP)
					        		m_MyRects[i].setPosition(CAMERA_WIDTH+1+left, 0);
					        	else
					        		m_MyRects[i].setPosition(CAMERA_WIDTH+1+left, CAMERA_HEIGHT - m_MyRects[i].getHeight());
					        	// On a screen wider than the ring, the previous slot may have passed its
					        	// release point while this one was still moving; then this one starts at once.
					        	int p = i - 1;
					        	// Wraps to the last slot so that slot 0 looks back at slot 6.
					        	if(p<0)p=TOTAL_RECTS-1;
					        	if( m_MyRects[p].m_MyRectState==MYRECT_STATE.moving)
					        	{
					        		m_MyRects[i].m_PhyHandler.setVelocityX(-m_Velocity);
					        		m_MyRects[i].m_MyRectState = MYRECT_STATE.started;
					        	}
				    		}
				    		
				    	}
		    		}
		    	}
			}

			public void reset() {}
        });

        // Sprites are attached after Rectangles are created.
        // so icons always stay at top.
        scene.attachChild(m_Bird);
        // The pickups and helicopter start off-screen and invisible; each places itself at the
        // right edge on its first update.
        final MyLife mLife = new MyLife(-2,-2, this.mLifeTextureRegion);
        scene.attachChild(mLife);
        final MyNut mNut = new MyNut(-2,-2, this.mNutTextureRegion);
        scene.attachChild(mNut);
        final MyEnemy mHeli = new MyEnemy(-5,-5,this.mHeliTextureRegion);
        scene.attachChild(mHeli);
        
        for(int i=0;i<3;i++)
        {
        	// Nut icons sit left to right at x 70, 110 and 150, next to the pause/play button.
        	m_NutIcon[i] = new Sprite(70+(i*40),10,this.mNutTextureRegion);
        	m_NutIcon[i].setVisible(false);
        	scene.attachChild(m_NutIcon[i]);
        }
        
        //Touch Events
        scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener()
        {
            @Override
            public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) 
            {
        		// While paused the listener returns false so the event falls through. After game
        		// over it clears the touch flag so the bird ignores further input. Otherwise DOWN
        		// sets the flag and UP or OUTSIDE clears it.
        		if(m_State != GAME_STATE.paused)
        		{
        			if(m_State == GAME_STATE.finished)
        			{
        				m_istouched = false;
        			}
        			else
        			{
	                	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
	                		m_istouched = true;
	                	else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ||
	                			pSceneTouchEvent.getAction() == TouchEvent.ACTION_OUTSIDE)
	                		m_istouched = false;
        			}
        			return true;
        		}
        		return false;
            }
        });  
        
        // particle effect
        mParticleSystem = new ParticleSystem(new PointParticleEmitter(20, 20), 5, 20, 20, mParticleTextureRegion);
		// The particles emit the bird's feather image; spawning stays off until MyBird moves the
		// emitter centre to itself and enables it on an edge hit or a crash.
		mParticleSystem.addParticleInitializer(new VelocityInitializer(-100, 0, -10, 100));
		mParticleSystem.addParticleInitializer(new AccelerationInitializer(50));
		mParticleSystem.addParticleInitializer(new RotationInitializer(0, 360));
		mParticleSystem.addParticleModifier(new ExpireModifier(5));		
		mParticleSystem.setParticlesSpawnEnabled(false);
        scene.attachChild(mParticleSystem);
		
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
	
	@Override
    public void onPauseGame() 
    {
		// Called when the activity is paused: it forces the game into the paused state so that
		// resuming needs a tap on play. The music is paused without changing the stored
		// preference.
		PauseMusic();	
		
		mPlay.setVisible(true);
        mPause.setVisible(false);
    	
        m_State = GAME_STATE.paused;
    	
        super.onPauseGame();
    }
	
	/**
	 * Pauses the music if it is playing and shows the mute icon; the indicator is updated even
	 * when mMusic is null.
	 */
	private void PauseMusic() 
	{        
		 if (mMusic != null) 
		 {
		        if (mMusic.isPlaying()) 
		        {
		                mMusic.pause();
		        }                              
		 } 
		 
		 mMute.setVisible(true);
		 mVol.setVisible(false);
	}
	
	/**
	 * Starts the music if it is not already playing and shows the volume icon.
	 */
	private void PlayMusic() 
	{        
		 if (mMusic != null) 
		 {
		        if (!mMusic.isPlaying()) 
		        {
		                mMusic.play();
		        }                              
		 } 
		 
		 mMute.setVisible(false);
		 mVol.setVisible(true);
	}
	
	private void UpdateMusic(final boolean isPlay) 
	{ 
		 // commit writes synchronously, so the choice survives an immediate exit.
		 SharedPreferences settings = this.getApplicationContext().getSharedPreferences("hs", Context.MODE_PRIVATE);
	     SharedPreferences.Editor editor = settings.edit();
	     editor.putBoolean("mplay", isPlay); 
	     editor.commit(); 
	}
	
	private boolean IsMusicPlaying() 
	{
		 SharedPreferences settings = this.getApplicationContext().getSharedPreferences("hs", Context.MODE_PRIVATE);
		 
	     // Defaults to true when the key has never been written, so music plays on a first run.
	     return settings.getBoolean("mplay", true);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	static enum MYRECT_STATE
	{
		/**
		 * started means the bar is entering and has not yet released its successor; moving means
		 * it has released its successor but is still travelling; ended means it is parked beyond
		 * the right edge, waiting.
		 */
		started,
		moving,
		ended
	}
	
	static enum GAME_STATE
	{
		finished,
		paused,
		running
	}

	/**
	 * Returns a value from 0 to range - 1. range must be positive, or Random.nextInt throws
	 * IllegalArgumentException.
	 */
	public int getRandomNumber(final int range)
    {
    	return new Random().nextInt(range);
    } 

	public void SubtractLife()
	{			
		// A shield absorbs the hit: the flag is cleared and the plain bird image is reloaded into
		// the bird atlas at the origin, so the existing tiled region shows it again. Without a
		// shield the game ends.
		if(m_Bird.m_HasLife)
		{
			m_Bird.m_HasLife = false;
			mBirdTexture.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBirdTexture, HeadingSouth.this, "gfx/"+m_BirdName+".png", 0, 0);
		}
		else
		{
			m_State = GAME_STATE.finished;
			m_istouched = false;
		}
	}
	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
	private class MyBird extends AnimatedSprite
	{			
		/**
		 * Serves both as the vertical acceleration in px/s² and as the flap frame duration in ms.
		 */
		private static final int ACCEL = 100;
		/**
		 * Number of consecutive frames the bird may press against the top or bottom edge before
		 * SubtractLife is called.
		 */
		private static final int LIFE_COUNT = 30;
		private static final int ROTATION_DEGREE = 30;
		/**
		 * Degrees of tilt added per frame: 15 for bird "0" and 1 for the other birds.
		 */
		private static final int ROTATION_CHANGE_BIRD1 = 15;
		private static final int ROTATION_CHANGE_BIRD2 = 1;

		private int m_Life = LIFE_COUNT;
		/**
		 * Accumulators used by the other birds: each grows by 0.8 per frame and is added into the
		 * vertical velocity, giving a gradual climb or sink.
		 */
		private float upvel = 0.0f;
		private float downvel = 0.0f;
		/**
		 * Make the one-time jump to ±m_Velocity happen once per press or release; after that only
		 * acceleration is applied.
		 */
		private boolean m_VelSetDown = false;
		private boolean m_VelSetUp = false;
		
		public boolean m_HasLife = false;
		public boolean m_SpeedMode = false;
		
		private final PhysicsHandler physicsHandler = new PhysicsHandler(this);
		
		public MyBird(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) 
		{
			super(pX, pY, pTiledTextureRegion);
			this.registerUpdateHandler(this.physicsHandler);
		}
			
		private void HitTopBottom()
		{
			// On the first frame at an edge, while m_Life is still full, particles begin at the
			// bird's position. The vertical velocity is zeroed so the bird stays pinned, and once
			// m_Life reaches zero SubtractLife is called.
			if(m_Life == LIFE_COUNT)
			{
				((BaseParticleEmitter)mParticleSystem.getParticleEmitter()).setCenter(getX(), getY());
				mParticleSystem.setParticlesSpawnEnabled(true);
			}
			
			this.physicsHandler.setVelocityY(0);
			m_Life--;
			
			if(m_Life <= 0)
				SubtractLife();
		}
		
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) 
		{
	    	// While paused nothing runs, not even super.onManagedUpdate, so physics and animation
	    	// freeze as well.
	    	if(m_State!=GAME_STATE.paused)
	    	{
			    // Speed mode takes precedence: the bird flaps at 80 ms, all vertical motion is
			    // cancelled so it holds its height, and the edge-hit counter is refilled.
			    if(m_SpeedMode)
			    {
					if(!this.isAnimationRunning())
						this.animate(new long[]{80, 80, 80}, 0, 2, true);
					
					//reset all
			    	this.setRotation(0);
					this.physicsHandler.setVelocityY(0);
					this.physicsHandler.setAccelerationY(0);
				    m_VelSetDown = false;
				    m_VelSetUp = false;
				    m_Life = LIFE_COUNT;
			    }
		    	else if(m_State == GAME_STATE.finished)
		    	{
		    		((BaseParticleEmitter)mParticleSystem.getParticleEmitter()).setCenter(getX(), getY());
					mParticleSystem.setParticlesSpawnEnabled(true);
					m_Bird.stopAnimation(3);
		    		
		    		this.setRotation(-90);
		    		this.physicsHandler.setVelocityY(m_Velocity-ACCEL);
		    	}
			    else if(m_istouched)
			    {
			    	// Bird "0" tilts 15° per frame up to -30°, taking four frames from +30°. It
			    	// then sets a climb of -m_Velocity once and accelerates upward by 100 px/s²
			    	// after that.
			    	if(m_BirdName.equals("0"))
			    	{
				    	this.m_VelSetDown = false;
				    	
				    	if(this.getY() <= 0)
				    		HitTopBottom();
				    	else
				    	{
				    		mParticleSystem.setParticlesSpawnEnabled(false);
				    		m_Life = LIFE_COUNT;
					    	if(!this.isAnimationRunning())
								this.animate(new long[]{ACCEL, ACCEL, ACCEL}, 0, 2, true);
	
					    	final float rot = this.getRotation();
					    	if(rot > -ROTATION_DEGREE)
					    		this.setRotation(rot-ROTATION_CHANGE_BIRD1);
					    	else if(!m_VelSetUp)
					    	{
					    		m_VelSetUp = true;
					    		this.physicsHandler.setVelocityY(-m_Velocity);
			
				    			this.setRotation(-ROTATION_DEGREE);
				    			
					    	}
					    	else
					    		this.physicsHandler.setAccelerationY(-ACCEL);
				    	}
			    	}
			    	else		    				    		
			    	{
				    	// The other birds subtract a growing upvel from the velocity each frame
				    	// (0, 0.8, 1.6 and so on) until the climb reaches -300 px/s.
				    	downvel = 0f;

				    	if(this.getY() <= 0)
				    		HitTopBottom();
				    	else
				    	{
				    		mParticleSystem.setParticlesSpawnEnabled(false);
				    		m_Life = LIFE_COUNT;
					    	if(!this.isAnimationRunning())
								this.animate(new long[]{ACCEL, ACCEL, ACCEL}, 0, 2, true);
	
					    	final float rot = this.getRotation();
					    	if(rot > -ROTATION_DEGREE)
					    		this.setRotation(rot-ROTATION_CHANGE_BIRD2);
					    	
					    	final float vel = this.physicsHandler.getVelocityY();
							if(vel > -300)
							{
								this.physicsHandler.setVelocityY(vel-upvel);
								upvel+=0.8f;
							}
				    	}
			    	}
			    }
			    else
			    {
			    	if(m_BirdName.equals("0"))
			    	{
				    	m_VelSetUp = false;
	
				    	// The bottom edge is reached when the sprite's top is within its own
				    	// height of the screen bottom.
				    	if(this.getY() >= (CAMERA_HEIGHT - this.getHeight()))
				    		HitTopBottom();
				    	else
				    	{
				    		mParticleSystem.setParticlesSpawnEnabled(false);
				    		m_Life = LIFE_COUNT;
							
							// Holds frame 1 as the gliding pose while sinking.
							m_Bird.stopAnimation(1);
							
				    		final float rot = this.getRotation();
				    		if(rot < ROTATION_DEGREE)
				    			this.setRotation(rot+ROTATION_CHANGE_BIRD1);
				    		else if(!m_VelSetDown)
				    		{
				    			m_VelSetDown = true;
				    			this.physicsHandler.setVelocityY(m_Velocity);
				    			this.setRotation(ROTATION_DEGREE);
				    		}
				    		else
				    			this.physicsHandler.setAccelerationY(ACCEL+20);
				    		
				    	}
			    	}
			    	else
			    	{
				    	upvel = 0f;
	
				    	if(this.getY() >= (CAMERA_HEIGHT - this.getHeight()))
				    		HitTopBottom();
				    	else
				    	{
				    		mParticleSystem.setParticlesSpawnEnabled(false);
				    		m_Life = LIFE_COUNT;
							
							m_Bird.stopAnimation(1);
							
				    		final float rot = this.getRotation();
				    		if(rot < ROTATION_DEGREE)
				    			this.setRotation(rot+ROTATION_CHANGE_BIRD2);
				    		
				    		final float vel = this.physicsHandler.getVelocityY();
							// Sinking speeds up by the growing downvel until it reaches 300 px/s.
							if(vel < 300)
							{
								this.physicsHandler.setVelocityY(downvel+vel);
								downvel+=0.8f;
							}
				    	}
			    	}
			    }
			    super.onManagedUpdate(pSecondsElapsed);
	    	}
		}
	}
	
	private class MyLife extends Sprite
	{		
		public PhysicsHandler m_PhyHandler = new PhysicsHandler(this);
		
		/**
		 * m_IsSetHt is true while the pickup is parked and scheduled; m_SC is the mDist value at
		 * which it appears.
		 */
		private boolean m_IsSetHt = false;
		private int m_SC = 0;
		
		public MyLife(final float pX, final float pY,final TextureRegion pTextureRegion) 
		{
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(m_PhyHandler);
			this.setVisible(false);
		}
		
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) 
		{		
			if(this.isVisible())
		    {
		    	// The first pickup grants the shield and swaps in the "h" bird image; taking it
		    	// again while already shielded adds 20 to the score.
		    	if(this.collidesWith(m_Bird))
		    	{
		    		this.setVisible(false);
				    m_IsSetHt = false; 				
		    		
					if(!m_Bird.m_HasLife)
					{					
						mBirdTexture.clearTextureAtlasSources();
						BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBirdTexture, HeadingSouth.this, "gfx/"+m_BirdName+"h.png", 0, 0);	
						m_Bird.m_HasLife = true;
					}
					else
						mScore+=20;
		    	}

		    	// Scrolls left at the bar speed only while running, is stopped in every other
		    	// state, and hides at the left edge so it reschedules.
		    	if(m_State!=GAME_STATE.paused && m_State!=GAME_STATE.finished)
		    	{
			    	if(m_State == GAME_STATE.running)
			    	{
			    		this.m_PhyHandler.setVelocityX(-m_Velocity);

			    		if(this.getX() <= 0)
			    		{
			    			this.setVisible(false);	
			    			m_IsSetHt = false; 	
			    		}
			    	}
		    	}
		    	else
		    		this.m_PhyHandler.setVelocityX(0);
		    }
		    else
		    {
		    	if(!this.m_IsSetHt)
		        {
		        	this.m_PhyHandler.setVelocityX(0);

		        	// Parks at the right edge at a random y, clamped so the whole sprite stays on
		        	// screen.
		        	int ht = getRandomNumber(CAMERA_HEIGHT);
		        	if(ht > (CAMERA_HEIGHT - this.getHeight()))
		        		ht = (int)(CAMERA_HEIGHT - this.getHeight());
		        	this.setPosition(CAMERA_WIDTH+1, ht);
		        	
		        	m_IsSetHt = true;
		        	// Schedules the appearance 20 to 1519 distance units ahead; for example, mDist
		        	// 3000 and a random 700 give m_SC 3720.
		        	m_SC = getRandomNumber(1500);
		        	m_SC+=mDist+RECT_DISTANCE;
		        }
		        
		        // mDist rises by one per unpaused frame, so the exact match is hit once; while
		        // paused mDist is frozen and the pickup stays hidden.
		        if(m_SC == mDist)
		    	{
		    		this.setVisible(true);
		    	}
		    }
			   
		    super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	private class MyNut extends Sprite
	{		
		public PhysicsHandler m_PhyHandler = new PhysicsHandler(this);
		
		private boolean m_IsSetHt = false;
		private int m_SC = 0;
		/**
		 * Index of the last lit nut icon, where -1 means none are lit; the third nut starts speed
		 * mode at scale 2 and wraps this back to -1.
		 */
		private short m_Total = -1;
		
		public MyNut(final float pX, final float pY,final TextureRegion pTextureRegion) 
		{
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(m_PhyHandler);
			this.setVisible(false);
		}
		
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) 
		{		
			if(this.isVisible())
		    {
		    	if(this.collidesWith(m_Bird))
		    	{
		    		this.setVisible(false);
				    m_IsSetHt = false; 				
		    		
				    m_Total++;
				    m_NutIcon[m_Total].setVisible(true);
				    if(m_Total == 2)
				    {
					    m_Bird.m_SpeedMode = true;
					    m_Bird.setScale(2f);
					    m_Total = -1;
				    }
		    	}

		    	if(m_State!=GAME_STATE.paused && m_State!=GAME_STATE.finished)
		    	{
			    	if(m_State == GAME_STATE.running)
			    	{
			    		this.m_PhyHandler.setVelocityX(-m_Velocity);

			    		if(this.getX() <= 0)
			    		{
			    			this.setVisible(false);	
			    			m_IsSetHt = false; 	
			    		}
			    	}
		    	}
		    	else
		    		this.m_PhyHandler.setVelocityX(0);
		    }
		    else
		    {
		    	if(!this.m_IsSetHt)
		        {
		        	this.m_PhyHandler.setVelocityX(0);

		        	int ht = getRandomNumber(CAMERA_HEIGHT);
		        	if(ht > (CAMERA_HEIGHT - this.getHeight()))
		        		ht = (int)(CAMERA_HEIGHT - this.getHeight());
		        	this.setPosition(CAMERA_WIDTH+1, ht);
		        	
		        	m_IsSetHt = true;
		        	// Schedules the next nut 20 to 1019 distance units ahead.
		        	m_SC = getRandomNumber(1000);
		        	m_SC+=mDist+RECT_DISTANCE;
		        }
		        
		        // During speed mode m_SC advances in step with mDist, so the countdown is held and
		        // no nut appears until speed mode ends.
		        if(m_Bird.m_SpeedMode)
		        	m_SC++;
		        
		        if(m_SC == mDist)
		    	{
		    		this.setVisible(true);
		    	}
		    }
			   
		    super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	private class MyRect extends Rectangle
	{
		/**
		 * Bars start parked; the per-frame handler sets slot 0 to started and manages every later
		 * transition.
		 */
		public MYRECT_STATE m_MyRectState = MYRECT_STATE.ended;
		public PhysicsHandler m_PhyHandler = new PhysicsHandler(this);

		public MyRect(float pX, float pY, float pWidth,float pHeight) 
		{
			super(pX, pY, pWidth, pHeight);
			this.registerUpdateHandler(this.m_PhyHandler);
		}
		
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) 
		{		
		    if(this.isVisible())
		    {
		    	// A hit with a shield or in speed mode hides the bar, so it stops colliding until
		    	// it is recycled at the left edge. Outside speed mode the hit costs the shield or
		    	// ends the game.
		    	if(this.collidesWith(m_Bird))
		    	{
		    		//Hit an object with hide life, simply vanish the object
		    		if(m_Bird.m_HasLife || m_Bird.m_SpeedMode)
		    			this.setVisible(false);
		    	
					if(!m_Bird.m_SpeedMode)
						SubtractLife();
		    	}
		    }
		    
		    // Only started or moving bars are driven left while running; parked bars keep whatever
		    // velocity the handler gave them.
		    if(m_State!=GAME_STATE.paused && m_State!=GAME_STATE.finished)
	    	{
    			if(m_State == GAME_STATE.running)
    			{
    				if((m_MyRectState==MYRECT_STATE.moving) || (m_MyRectState==MYRECT_STATE.started))
    		    	{
    		    		this.m_PhyHandler.setVelocityX(-m_Velocity);
    		    	}
    			}
	    	}
		    else
		    	this.m_PhyHandler.setVelocityX(0);
			
		    // In the final frames of speed mode, any bar already released is hidden, so the
		    // returning normal-sized bird is not caught inside one.
		    if(m_NutTime<=2)
	    	{
		    	if(m_MyRectState==MYRECT_STATE.moving)
		    		this.setVisible(false);
	    	}
		    
		    super.onManagedUpdate(pSecondsElapsed);
		}

	}
	
	private class MyEnemy extends AnimatedSprite
	{		
		public PhysicsHandler m_PhyHandler = new PhysicsHandler(this);
		
		private boolean m_IsSetHt = false;
		private int m_SC = 0;
		
		public MyEnemy(final float pX, final float pY,final TiledTextureRegion pTiledTextureRegion) 
		{
			super(pX, pY, pTiledTextureRegion);
			this.registerUpdateHandler(m_PhyHandler);
			this.setVisible(false);
		}
		
		/**
		 * Hides the helicopter, reschedules it and resets it to frame 0.
		 */
		private void Stop()
		{
			this.setVisible(false);
	        m_IsSetHt = false;
	        this.stopAnimation(0);
		}
		
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) 
		{		
		    if(this.isVisible())
		    {
		    	if(this.collidesWith(m_Bird))
		    	{
		    		// m_IsSetHt doubles as a hit-once flag: the first contact sends the helicopter
		    		// falling at m_Velocity + 50 with frame 3, and later overlaps are ignored.
		    		if(m_IsSetHt)
		    		{
		    			this.stopAnimation(3);
		    			this.m_PhyHandler.setVelocityY(m_Velocity+50);
		    			m_IsSetHt = false;
		    			
		    			if(!m_Bird.m_SpeedMode)
		    				SubtractLife();
		    		}
		    	}

		    	if(m_State!=GAME_STATE.paused && m_State!=GAME_STATE.finished)
		    	{
			    	if(m_State == GAME_STATE.running)
			    	{
		    			// The helicopter scrolls 100 px/s faster than the bars.
		    			this.m_PhyHandler.setVelocityX(-m_Velocity-100);

			    		if(this.getX() <= 0)
			    			Stop();
			    	}
		    	}
		    	else
		    		this.m_PhyHandler.setVelocityX(0);
		    	
		    	// The helicopter is cleared away at the end of speed mode, just as released bars
		    	// are.
		    	if(m_NutTime<=2)
				    Stop();
		    }
		    else
		    {
		    	if(!this.m_IsSetHt)
		        {
		        	// Zeroing both axes also cancels the fall velocity left over from a hit.
		        	this.m_PhyHandler.setVelocity(0);

		        	int ht = getRandomNumber(CAMERA_HEIGHT);
		        	if(ht > (CAMERA_HEIGHT - this.getHeight()))
		        		ht = (int)(CAMERA_HEIGHT - this.getHeight());
		        	this.setPosition(CAMERA_WIDTH+1, ht);
		        	
		        	m_IsSetHt = true;
		        	m_SC = getRandomNumber(1500);
		        	m_SC+=mDist+RECT_DISTANCE;
		        }
		        
		        if(m_SC == mDist)
		    	{
		    		// On appearing, the helicopter loops frames 1 and 2 at 100 ms each.
		    		this.setVisible(true);
			    	if(!this.isAnimationRunning())
						this.animate(new long[]{100, 100}, 1, 2, true);
		    	}
		    }
			   
		    super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
}

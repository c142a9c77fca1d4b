/*
 * Runs one level of a sorting game: balls bounce around a 1024 by 600 field split by a horizontal
 * wall at height boarder, and the player drags a gap in that wall sideways so each ball can cross
 * into its target band before a countdown ends. The constructor sets the band height from the
 * difficulty and calls initGame, which places every ball on the wrong side of the wall and gives
 * it a speed. Each frame present calls update and then draws, but only when the frame delta is
 * under 0.1 seconds. update moves GAME_STATE from STARTANIM to RUN, then to WINANIM and WIN when
 * CheckBalls finds every ball in its band, or to LOSE when time runs out; PAUSE comes from pause,
 * the pause icon or the back key. The touch handlers share the *Touched flags: touchDown marks a
 * button, and touchUp fires it only if the release is over the same button.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Random;

public class GameSceneOneRev extends Scene implements InputProcessor{

    	/**
    	 * Scratch values for the ball being built in initGame; the speeds are always zero there
    	 * because initSpeed sets the real deltas once the layout is final.
    	 */
    	private int posx, posy,
        speedx, 
        speedy;
	
	    /**
	     * redballs and blueballs are the totals of each colour; redroom and blueroom count the
	     * balls already in their target band and are recomputed by CheckBalls on every RUN frame.
	     */
	    private int redballs, 
	    redroom, 
	    blueballs,
   	    blueroom;
	
	    private ArrayList<Balls> balls;
	    
	    private Texture background;
	    
	    private Number  nLevel,
	    				nStartLevel,
	    				nScore,
	    				nBestScore;
	  
	    /**
	     * Seconds left in the level, starting at timelvl; it drives the progress bar and the final
	     * score.
	     */
	    private float time;
	    
	    private int GAME_STATE;
	    /**
	     * flagsound makes the win or lose sound play once; it is only ever set to true, so that
	     * happens once per scene instance. tempfl alternates the speed given by initSpeed.
	     */
	    private boolean flagsound = false,
	    				tempfl = false;
	    /**
	     * deltaPosY holds the horizontal offset between the finger and slitPosX at touchDown, so
	     * dragging keeps that offset instead of snapping the gap to the finger. slitPosX is the
	     * left edge of paddle1 and also the right edge of the gap.
	     */
	    private int deltaPosY,
				    	tchX,
				    	tchY,
				    	slitPosX;
		/**
		 * Only the first pointer that goes down is tracked; drags from other pointers are ignored.
		 */
		private int lastFingerId = -1;
		private boolean pressed = false;
	    
	    /**
	     * Starts at 1 and switches to RUN once it passes 2, so the level intro shows for about one
	     * second.
	     */
	    private float timer = 1f;
	   
	    ShapeRenderer renderer = new ShapeRenderer();
	    
	    private Music melody;
	   
	    /**
	     * Each *Touched flag records which button went down in touchDown. present draws the
	     * pressed image while the flag is set, and touchUp acts only if the same button is under
	     * the release point.
	     */
	    private boolean win = false, 
	    				lose = false,
	    				touched = false,
	    				pause = false,
	    				winanim = false,
	    				pauseTouched = false,
	    				menuTouched = false,
	    				playAgainTouched = false,
	    				homeTouched = false,
	    				resumeTouched = false,
	    				nextTouched = false,
	    				replayTouched = false;
	    private int score; 
	    
	    /**
	     * Degrees passed to each ball's present; it advances 150 degrees per second and wraps at
	     * 360.
	     */
	    private float rotation = 0f;
	    /**
	     * Ball opacity during the win fade.
	     */
	    private float balpha = 1f;
	    
	    /**
	     * Seconds spent in WINANIM; the score screen appears after 1.5.
	     */
	    private float dtimer = 0f;
	    private MyGdxGame mg;
	    private Data mData;
	    private Resources res;
	    SpriteBatch batch;
		private Sound winsound, boo;
	    private Sprite redside;
	    private Rectangle redrect;
	    private Sprite blueside;
	    private Rectangle bluerect;
	    private Paddle paddle1,
	    				paddle2;
	    InputMultiplexer inputMultiplexer;
	    
	    private int 	level;
	    private int 	timelvl;
	    private int 	rBalls;
	    private int 	bBalls;
	    private int 	aSpeed;
	    
	    private Image pbar,
	    			 pbargnd;
	    /**
	     * Height of the dividing wall, chosen by difficulty in the constructor.
	     */
	    private int boarder;
	    
	    /**
	     * r and b are the ball counts of each colour, t the level time in seconds, s the base
	     * speed and hard the difficulty. boarder must be set before the sprites and initGame, and
	     * level through aSpeed must be assigned before initGame reads them.
	     */
	    public GameSceneOneRev (int r, int b, int t, int s, int lvl, int hard, MyGdxGame game) {
	    	super(game);
	    	mg = game;
	    	mData = mg.getData();
	    	res = mg.getResources();
	    	batch = new SpriteBatch();
	    	// The sounds are loaded only when sound is enabled, so every later play and dispose
	    	// checks for null.
	    	if (Data.getSound()) {
	    	winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
	    	boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
	    	}
	    	// The shared music track is looped and is not restarted if already playing; dispose
	    	// here does not release it.
	    	if (Data.getMusic() && !Resources.sound.isPlaying()) {
				Resources.sound.setLooping(true);
		    	Resources.sound.play();
			}
	    	// Difficulty 1 gives 300, 2 gives 400 and 3 gives 200; any other value leaves boarder
	    	// at zero.
	    	switch (hard) {
	    		case 1:
	    			boarder = 300;
	    			break;
	    		case 2:
	    			boarder = 400;
	    			break;
	    		case 3:
	    			boarder = 200;
	    			break;
	    	}
	    	
	    	// With boarder 300 the upper sprite covers y 300 to 600 and the lower one y 0 to 300,
	    	// each cut from its own wall texture.
	    	redside = new Sprite(new TextureRegion(res.tBlueWall, 0, 0, 1024, 600 - boarder));
	    	redside.setPosition(0, boarder);
	    	// The 15-unit margin on each side of the wall (which spans boarder-5 to boarder+5)
	    	// means a ball resting on the wall is not yet in a band; with boarder 300, redrect
	    	// starts at 315 and bluerect ends at 285.
	    	redrect = new Rectangle(0, boarder + 15, 1024, 600 -boarder);
	    	
	    	blueside = new Sprite (new TextureRegion(res.tYellowWall, 0, 600 - boarder, 1024, boarder));
	    	blueside.setPosition(0, 0);
	    	bluerect = new Rectangle(0, 0, 1024, boarder - 15);
	    	
	    	// This scene becomes the only input processor through the multiplexer.
	    	inputMultiplexer = new InputMultiplexer();
		    inputMultiplexer.addProcessor(this);
		    Gdx.input.setInputProcessor(inputMultiplexer);
	    	// Catching the back key routes it to keyDown instead of letting the system handle it.
	    	Gdx.input.setCatchBackKey(true);
	    	
	    	level = lvl;
	    	timelvl = t;
	    	rBalls = r;
	    	bBalls = b;
	    	aSpeed = s;
	    	Data.setCurLevel(level);
	    	initGame(level);
	    	pbar = new Image(res.tBar);
	    	pbar.setPosition(18, 25);
	    	pbargnd =  new Image(res.tBarGnd);
	    	pbargnd.setPosition(10, 15);
	    }
	    
	  /**
	   * Builds the number displays, resets the timer, scatters the balls and places the paddles;
	   * it depends on boarder, rBalls, bBalls, aSpeed and timelvl already being set.
	   */
	  private void initGame (int lvl){
		nLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1f);
		nLevel.setNumber(lvl, 895, -15, 0.3f, Number.AnchorMode.LEFT);
		
		nStartLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
		nStartLevel.setNumber(lvl, 580, 308, 0.4f, Number.AnchorMode.LEFT);
		
		nScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
		nBestScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
		time = timelvl;
		
			blueroom = 1;
			blueballs = 1;
			redroom = 1;
			redballs = 1;
			
		// Redraws the whole layout while every ball already sits in its band. The placement ranges
		// keep every ball on the far side of the wall, so the room counts stay zero and the loop
		// runs once whenever at least one ball is requested.
		while (blueroom == blueballs  && redroom == redballs) {
			redballs = 0;
			redroom = 0;
			blueballs = 0;
			blueroom = 0;
			balls = new ArrayList<Balls>();
	        Random random = new Random();
			for (int i = 0; i < rBalls; i++) {
				speedx = 0;
				speedy = 0;
				// BLUE balls go below the wall; with boarder 300 posy falls in 20 to 169.
				posy = random.nextInt(boarder - 150) + 20;
				posx = random.nextInt(850) + 20;
				redballs++;
	            if (posy > boarder + res.tWallR1.getHeight() / 2) redroom ++;	            
	            balls.add(new Balls(posx, posy, speedx, speedy, Data.BLUE, mg));	            	
	        }
			for (int i = 0; i < bBalls; i++) {
				speedx = 0;
				speedy = 0;
				posx = random.nextInt(850) + 20;
				// YELLOW balls go above the wall; with boarder 300 posy falls in 350 to 549.
				posy = boarder + 50 + random.nextInt(600 - boarder - 100);
				blueballs++;
	            if (posy < boarder - res.tWallR1.getHeight() / 2) blueroom++;
	            balls.add(new Balls(posx, posy, speedx, speedy, Data.YELLOW, mg));
	        }
		}

		// Speeds are assigned only after the final layout, alternating between the two speeds
		// through tempfl.
		for (int i = 0; i <= balls.size() - 1; i++) {
			initSpeed(balls.get(i), aSpeed);
		}
		
		// The gap starts at x 200.
		slitPosX = 200;
		paddle1 = new Paddle(res.tWallR1, slitPosX, boarder - 5, 1024, 10);
		// paddle2 ends at slitPosX - Data.slit, so the gap between the two paddles is Data.slit
		// wide; both are 10 high, centred on boarder.
		paddle2 = new Paddle(res.tWallR1, slitPosX - 1024 - Data.slit, boarder - 5, 1024, 10);

		
		GAME_STATE = Data.STARTANIM;
		score = 0;
	}
	 
	  /**
	   * Gives the ball a random direction and a speed that alternates between delta and delta +
	   * Data.deltaSpeed on successive calls.
	   */
	  public void initSpeed(Balls ball, int delta) {
		  int alpha;
		  Random rnd = new Random();
		  // The twelve angles include no multiple of 90 degrees, so no ball starts moving purely
		  // horizontally or vertically.
		  int var = (rnd.nextInt(12)+1);
		  switch (var) {
		  	case 1:
		  		alpha = 30;
		  		break;
		  	case 2:
		  		alpha = 45;
		  		break;
		  	case 3:
		  		alpha = 60;
		  		break;
		  	case 4:
		  		alpha = 120;
		  		break;
		  	case 5:
		  		alpha = 135;
		  		break;
		  	case 6: 
		  		alpha = 160;
		  		break;
		  	case 7:
		  		alpha = 210;
		  		break;
		  	case 8:
		  		alpha = 225;
		  		break;
		  	case 9:
		  		alpha = 240;
		  		break;
		  	case 10:
		  		alpha = 300;
		  		break;
		  	case 11:
		  		alpha = 315;
		  		break;
		  	case 12:
		  		alpha = 330;
		  		break;
		  	default:
		  		alpha = 30;
		  		break;
		  }
		  // With alpha 45 and delta 200, both deltas come out at about 141.4.
		  if (tempfl) {
			  ball.setDeltaX((float) (delta * Math.cos((alpha * Math.PI) /180)));
			  ball.setDeltaY((float) (delta * Math.sin((alpha * Math.PI) /180)));
		  }
		  else {
			  ball.setDeltaX((float)((delta + Data.deltaSpeed) * Math.cos((alpha * Math.PI) /180)));
			  ball.setDeltaY((float)((delta + Data.deltaSpeed) * Math.sin((alpha * Math.PI) /180)));
		  }
		  // tempfl is a field, so the alternation carries on from one ball to the next.
		  tempfl = !tempfl;
	  }
	  
	/**
	 * Advances the state machine by one frame; it runs only through present.
	 */
	@Override
	public void update(float deltaTime) {
		switch (GAME_STATE) {
		case Data.RUN:										//Играем
			// Restarts the music that PAUSE or pause() stopped.
			if(!Resources.sound.isPlaying() && Data.getMusic()) {
				Resources.sound.setLooping(true);
				Resources.sound.play();
			}
			// time is tested before it is decreased, so on the frame it runs out the balls still
			// move, and LOSE is set on the next frame.
			if (time > 0) {
				if (rotation < 360)
					rotation += 150f * deltaTime;
				else 
					rotation = 0f;
				time -= deltaTime;
				// The guard keeps the bar scale from going negative; with timelvl 60 and 15
				// seconds left, the scale is 0.25.
				if (time > 0)
					pbar.setScaleX((1f/timelvl) * (time));
				// For each ball, wall bounces are handled first, then both paddles, then the move.
				for (int i = 0; i <= balls.size() - 1; i++) {
					balls.get(i).processCollisions(1024, 600);
					balls.get(i).processCollisions(paddle1, deltaTime);
					balls.get(i).processCollisions(paddle2, deltaTime);
					balls.get(i).move(deltaTime);
				}
				// The next level is unlocked as soon as every ball is placed, before the fade
				// plays.
				if(CheckBalls()) {
					Data.unlockLevel(level+1);
					GAME_STATE = Data.WINANIM;
				}
				}			
				else
				{
					GAME_STATE = Data.LOSE;
				}
			break;
		case Data.PAUSE:										//Пауза
			// Runs every paused frame, so the music stays stopped until RUN resumes it.
			if (Resources.sound.isPlaying()) Resources.sound.stop();
			break;
		case Data.WIN:										//Победили
			win = true;
			break;
		case Data.LOSE:                                     //Проиграли
			if (!flagsound) {
				if (boo != null) boo.play();
				if (Resources.sound.isPlaying()) Resources.sound.stop();
				flagsound = true;
			}
			lose = true;
			break;
		case Data.WINANIM:                                     //Переход к следующему уровню
			winanim = true;
			if (!flagsound) {
				if (winsound != null) winsound.play();
				flagsound = true;
			}
			// The score is ten points per remaining second, truncated: 12.37 seconds gives 123.
			if (dtimer > 1.5f) {
				score =(int)(time * 10);
				if (score > Data.getScore(level)) {
					Data.saveScore(level, score);	
				}
				nScore.setNumber(score, 680, 400, 0.4f, Number.AnchorMode.RIGHT);
				// This comparison runs after the save above, against the stored best score.
				if (score > Data.getScore(level))
					nBestScore.setNumber( score, 680, 290, 0.4f, Number.AnchorMode.RIGHT);
				else nBestScore.setNumber( Data.getScore(level), 680, 290, 0.4f, Number.AnchorMode.RIGHT);
				GAME_STATE = Data.WIN;
			}
			else {
				dtimer += deltaTime;
				// Opacity drops per frame rather than per second, so the fade speed depends on the
				// frame rate; present stops drawing balls once it reaches zero.
				balpha -= 0.02f;
			}
			break;
		case Data.STARTANIM:										//Отображение уровня
			// timer starts at 1, so this ends after about one second.
			if (timer > 2f) GAME_STATE = Data.RUN;
			else {
				timer += deltaTime;
			}
			break;
		}
	}

	@Override
	public void present(float deltaTime) {
		// Frames longer than 0.1 seconds are skipped entirely, both update and drawing, so a long
		// stall cannot push balls through walls.
		if (deltaTime < 0.1f) {
			update(deltaTime);
			
			batch.setProjectionMatrix((mg.getCamera()).combined);
			batch.begin();
			// Everything is drawn back to front: the band backgrounds and shadow first, then each
			// state's overlay.
			redside.draw(batch);
			blueside.draw(batch);
			batch.draw(res.tShadow, 0 ,0);
			switch (GAME_STATE) {
			case Data.RUN:                                     										//Играем
				batch.draw(res.tLevel, 750, 20);
				nLevel.present(batch, deltaTime);
				for (int i = 0; i <= balls.size() - 1; i++) balls.get(i).present(batch, rotation);
				paddle1.present(batch);
				paddle2.present(batch);
				if(!pauseTouched) batch.draw(res.tPause, Data.PAUSE_X, Data.PAUSE_Y);
				else batch.draw(res.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);
				pbar.draw(batch, 1f);
				pbargnd.draw(batch, 1);
				break;
			case Data.PAUSE:                                     										//Пауза
				paddle1.present(batch);
				paddle2.present(batch);
				batch.draw(res.tLevel, 750, 20);
				nLevel.present(batch, deltaTime);
				batch.draw(res.tDark, 0, 0);
				batch.draw(res.tPaused, Data.PAUSED_X, Data.PAUSED_Y);
				// Button atlases hold two images stacked vertically: the half starting at texel
				// row 0 is drawn while pressed, the other half otherwise.
				if (resumeTouched) batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.RESUMEGAME_X,Data.RESUMEGAME_Y);
				else batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight()/2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.RESUMEGAME_X,Data.RESUMEGAME_Y);
				if (playAgainTouched) batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.RESTART_X,  Data.RESTART_Y);
				else batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight()/2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.RESTART_X,  Data.RESTART_Y);
				if (homeTouched)  batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
				else batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight()/2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y );
				break;
			case Data.WIN:                                     										//Победили
				batch.draw(res.tShadow, 0, 0);
				batch.draw(res.tDark, 0, 0);
				nScore.present(batch, deltaTime);
				nBestScore.present(batch, deltaTime);
				batch.draw(res.tYourScore, Data.YOURSCORE_X, Data.YOURSCORE_Y);
				batch.draw(res.tBestScore, Data.BESTSCORE_X, Data.BESTSCORE_Y);
				if (nextTouched)  batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y);
				else batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight()/2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y);
				if (replayTouched) batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.REPLAY_X,  Data.REPLAY_Y);
				else batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight()/2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.REPLAY_X,  Data.REPLAY_Y);
				if (homeTouched)  batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
				else batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight()/2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMENEXT_X, Data.HOMENEXT_Y );
				break;
			case Data.LOSE:                                     										//Проиграли
				batch.draw(res.tShadow, 0, 0);
				batch.draw(res.tDark, 0, 0);
				batch.draw(res.tGameOver, Data.GAMEOVER_X, Data.GAMEOVER_Y);
				if (playAgainTouched) batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.PLAYAGAIN_X,  Data.PLAYAGAIN_Y);
				else batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight()/2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.PLAYAGAIN_X,  Data.PLAYAGAIN_Y);
				if (homeTouched)  batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
				else batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight()/2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEOVER_X, Data.HOMEOVER_Y );
				break;
			case Data.WINANIM:                                                             						//Переход к следующему уровню
				paddle1.present(batch);
				paddle2.present(batch);
				batch.draw(res.tLevel, 750, 20);
				nLevel.present(batch, deltaTime);
				if (balpha > 0.0f)
					for (int i = 0; i <= balls.size() - 1; i++) balls.get(i).present(batch, rotation, balpha);
				batch.draw(res.tLevelCleared, Data.LEVELCLEARED_X, Data.LEVELCLEARED_Y);
				break;
			case Data.STARTANIM:										//Отображение уровня
				paddle1.present(batch);		
				paddle2.present(batch);
				batch.draw(res.tStartLevel, 200, 300);
				nStartLevel.present(batch, deltaTime);
				break;
			}
			
			batch.end();
		}

	}
	 /**
	  * Counts the balls lying wholly inside their target rectangle, marks each ball in or out, and
	  * reports whether every ball is placed; balls of any other colour are ignored.
	  */
	 public boolean CheckBalls() {
	    	redroom = 0;
	    	blueroom = 0;
				for (int i = 0; i <= balls.size() - 1; i++) {
					
					if (balls.get(i).getColor() == Data.YELLOW ) {
						// Rectangle.contains(Rectangle) requires full containment, so a ball
						// straddling the margin counts as outside.
						if (bluerect.contains(balls.get(i).getRect())) {
							blueroom++;
							balls.get(i).setState(true);
						}
						else {
							balls.get(i).setState(false);
						}
							
					}
					if (balls.get(i).getColor() == Data.BLUE) {
						if (redrect.contains(balls.get(i).getRect())) {
							redroom++;
							balls.get(i).setState(true);
						}
						else {
							balls.get(i).setState(false);
						}
					}
				}
			if (redroom == redballs && blueroom == blueballs)
				return true;
			else
				return false;
	    }
	/**
	 * Stops the music on any pause, but switches the state only from RUN.
	 */
	@Override
	public void pause() {
		if (Resources.sound.isPlaying()) Resources.sound.stop();
		if ( GAME_STATE == Data.RUN) {
			GAME_STATE = Data.PAUSE;
			pause = !pause;
		}
	}

	/**
	 * Nothing is restored here, so a game paused by the system stays in PAUSE until the player
	 * taps resume.
	 */
	@Override
	public void resume() {
		
	}

	@Override
	public void read(String info) {
		
	}

	@Override
	public void send(String info) {
		
	}

	/**
	 * Releases only what this scene created; the shared music and the textures in res are left
	 * alone.
	 */
	@Override
	public void dispose() {
		if (boo != null) {
			boo.stop();
			boo.dispose();
		}
		if (winsound != null) {
			winsound.stop();
			winsound.dispose();
		}
		batch.dispose();
		renderer.dispose();
	}

	@Override
	public Scene setScene(int game) {
		return null;
	}

	@Override
	public void setItem(int item) {
		
	}

	/**
	 * Converts the touch to the 1024 by 600 field, records the drag anchor and marks whichever
	 * button lies under the touch; returning false leaves the event unconsumed.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Screen coordinates are offset by the viewport origin, scaled to the field size and have
		// y flipped: with svX 0 and svW 2048, x 1024 maps to 512.
		int touchX = ((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
    	int touchY = 600 - ((y-MyGdxGame.svY)*600)/MyGdxGame.svH;
    	
    	tchX = touchX;
    	tchY = touchY;
    	
    	
    	// Only the first pointer down becomes the drag finger until it is lifted.
    	if (!pressed){
    		pressed = true;    // pointer down
    		lastFingerId = pointer;   // remember which pointer
    		if (lastFingerId == pointer) 
    			deltaPosY = touchX - slitPosX;
    	}
    	// The pause hit area reaches 10 units beyond the icon drawn at Data.PAUSE_X, Data.PAUSE_Y on each side.
    	if (touchX >= 910 && touchX <= res.tPause.getWidth() + 930)
    		if (touchY >= 490 && touchY <= res.tPause.getHeight() + 510)
    			pauseTouched  = true;
    	   	
    	// Buttons are marked only in states that show them.
    	switch(GAME_STATE) {
    	case Data.PAUSE: 
    		if(contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2))
    			resumeTouched = true;
    		if (contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)) playAgainTouched = true;
    		if (contains (touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3)) homeTouched = true;
    		break;
    	case Data.WIN: 
    		if(contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2))
    			nextTouched = true;
    		if (contains (touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3)) homeTouched = true;
    		if (contains (touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)) replayTouched = true;
    		break;
    	case Data.LOSE: 
    		if (contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)) playAgainTouched = true;
    		if (contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3)) homeTouched = true;
    		break;
    	}
    	
		return false;
	}
 
	/**
	 * Edges are inclusive: with x 100 and width 50, touchX 100 through 150 all hit.
	 */
	public boolean contains (int touchX, int touchY, int x, int y, int width, int height) {
		if ((touchX >= x && touchX <= x + width ) && 
			 (touchY >= y && touchY <= y +  height)) return true;
		else return false;
	}
	/**
	 * Fires a button only if its flag was set at touchDown and the release is over the same
	 * button, then clears the flags for that state.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		int touchX = ((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
    	int touchY = 600 - ((y-MyGdxGame.svY)*600)/MyGdxGame.svH;
		
    	// Only lifting the tracked finger frees the drag.
    	if (pressed) { 
    		if (lastFingerId == pointer)   
    	   	pressed = false;
    	}
       	
    	switch(GAME_STATE) {
    	case Data.PAUSE: 
    		if (playAgainTouched && contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)) {
    			pause = false;
   	    		// Restarting rebuilds the level through InitLevel, with the same level number.
   	    		InitLevel.InitLvl(level, mg);
    		}
    		if(resumeTouched && contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2)) {
    			// Coming from PAUSE, pause turns false, so the state goes back to RUN.
    			pause = !pause;
    			if (pause) GAME_STATE = Data.PAUSE;
    			else GAME_STATE = Data.RUN;
    		}    	
    		if (homeTouched && contains (touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3)) mg.setScene(new MenuScene(mg));
    		resumeTouched = false;
        	homeTouched = false;
        	playAgainTouched = false;
    		break;
    	case Data.WIN: 
    		if(nextTouched && contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2)) {
    			win = false;
    			// level is raised before InitLvl so the next level is built.
    			level++;
    			InitLevel.InitLvl(level, mg);
    		}
    		if (replayTouched && contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3))
    			InitLevel.InitLvl(level, mg);
    		if (homeTouched && contains (touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3)) mg.setScene(new MenuScene(mg));
    		nextTouched = false;
    		homeTouched = false;
    		replayTouched = false;
    		break;
    	case Data.LOSE: 
    		if (playAgainTouched && contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)) {
    			lose = false;
    	    	InitLevel.InitLvl(level, mg);
    		}
    		if (homeTouched && contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3)) mg.setScene(new MenuScene(mg));
    		playAgainTouched = false;
    		homeTouched = false;
    		break;
    	}
    	
    	// The pause icon acts only in RUN, and its flag is cleared on every release wherever the
    	// finger lifts.
    	if (touchX >= 910 && touchX <= res.tPause.getWidth() + 930)
    		if (touchY >= 490 && touchY <= res.tPause.getHeight() + 510) {
    			if (pauseTouched && GAME_STATE == Data.RUN) {
    				pauseTouched  = false;
    				pause = !pause;
    				if (pause) GAME_STATE = Data.PAUSE;
    			}
    	}
    	pauseTouched  = false;
		return false;
	}

	/**
	 * Slides both paddles with the tracked finger, keeping the offset taken at touchDown; the drag
	 * is ignored while paused, during the win animation or after a loss.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		int touchX = ((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
    	int touchY = 600 - ((y-MyGdxGame.svY)*600)/MyGdxGame.svH;
    	
    	if (!pause && !winanim && !lose) {
    		 if (lastFingerId == pointer) {
    			 // If touchDown was at x 260 while slitPosX was 200, deltaPosY is 60, and dragging
    			 // to x 500 puts slitPosX at 440.
    			 slitPosX = touchX - deltaPosY;
    			  paddle1.setX(slitPosX);
    			  paddle2.setX(slitPosX - Data.slit - 1024);
    			 // Keeps the gap's left edge at or beyond x 0; the paddles are repositioned after
    			 // clamping so they never keep the unclamped position.
    			 if (slitPosX - Data.slit < 0){
    				slitPosX = Data.slit;
    				 paddle1.setX(slitPosX);
    				 paddle2.setX(slitPosX - Data.slit - 1024);
    			 }
    			 // The gap's right edge stops at the right side of the field.
    			 if (slitPosX > 1024) {
    				 slitPosX = 1024;
    				 paddle1.setX(slitPosX);
    				 paddle2.setX(slitPosX - Data.slit - 1024);
    			 }
    		 }
    	}
    		 return false;
	}
	

	public boolean touchMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean keyDown(int keycode) {
		// Back pauses a running game; from any other state, the intro included, it returns to the
		// menu.
		if (keycode == Input.Keys.BACK){
			switch (GAME_STATE){
			case Data.RUN:
				pause = !pause;
				GAME_STATE = Data.PAUSE;
				break;
			case Data.PAUSE:
				mg.setScene(new MenuScene(mg));
				break;
			default: 
				mg.setScene(new MenuScene(mg));
				break;
			}
		}
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}

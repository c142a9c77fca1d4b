/*
 * Runs one timed level of a ball-sorting game on a 1024x600 playfield: red and blue balls bounce
 * around, and the player drags two pairs of vertical walls whose gaps let balls pass, trying to
 * herd every ball into the room of its colour. The constructor sets up sounds, the room rectangles
 * and input, then initGame places the balls and walls and starts the intro state. Each frame,
 * present calls update to advance the state held in GAME_STATE, then draws the shared background
 * and the overlay for that state. The touch and key handlers move the walls and press on-screen
 * buttons, and the state and the flags they set are read by update and present.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Random;

/**
 * A libGDX scene that is also its own input processor. It installs itself through an
 * InputMultiplexer in the constructor, so touches and keys reach it only after that point.
 */
public class GameSceneBlock8 extends Scene implements InputProcessor
{
	private MyGdxGame mg;
	private Data mData;
	private Resources res;
	SpriteBatch batch;
	/**
	 * Set the first time the win or lose sound plays, so the sound plays once rather than on every
	 * frame. The win and lose paths share this flag.
	 */
	private boolean flagsound=false;
	private Sound winsound;
	private Sound boo;
	/**
	 * Target rooms for red balls. CheckBalls counts a red ball only when its whole rectangle lies
	 * inside one of these.
	 */
	private ArrayList<Rectangle> redrect;
	private ArrayList<Rectangle> bluerect;
	/**
	 * Alternates on every initSpeed call, so successive balls swap between base speed and base
	 * plus Data.deltaSpeed across both colours.
	 */
	private boolean tempfl=false;
	/**
	 * Seconds spent in the start animation. It is never reset, so the intro runs only once per
	 * scene.
	 */
	private float timer=0;
	private boolean winanim=false;

	private boolean playAgainTouched=false;
	private boolean homeTouched=false;
	private boolean resumeTouched=false;
	private boolean nextTouched=false;
	private boolean replayTouched=false;
	
	/**
	 * Pointer id of the last finger pressed on the left half. touchDragged moves the left walls
	 * only for this pointer.
	 */
	private int lastFingerId1=-1;
	private boolean pressed1=false;
	
	private int lastFingerId2=-1;
	private boolean pressed2=false;

	
	private boolean win=false;
	private boolean lose=false;
	private boolean touched=false;
	private boolean pause=false;
	private float dtimer=0;
	private boolean pauseTouched=false;
	private boolean menuTouched=false;
	
	/**
	 * Spin angle in degrees that is passed to every ball when it is drawn. It wraps back to 0 once
	 * it reaches 360.
	 */
	private float rotation=0;
	/**
	 * Alpha used to fade the balls out during the level-cleared animation. Balls are drawn only
	 * while it stays above 0.
	 */
	private float balpha=1;

	ShapeRenderer renderer = new ShapeRenderer();
	// 1 running, 2 paused, 3 won, 4 game over, 5 level cleared, 6 start
	private int GAME_STATE;
	private Number nLevel;
	private Number nScore;
	private Number nBestScore;
	private Sprite redside1;
	private Sprite blueside1;
	private Sprite blueside2;
	private Sprite redside2;
	private Sprite purpleside;
	private Block block1;
	private Block block2;
	private Block block3;
	private Block block4;
	private Paddle paddle11;
	private Paddle paddle12;
	private Paddle paddle21;
	private Paddle paddle22;
	/**
	 * Y of the bottom edge of the upper left wall, which is also the top of the gap. The lower
	 * wall sits Data.slit below it.
	 */
	private int slitPosY1;
	private int slitPosY2;
	InputMultiplexer inputMultiplexer;
    private int level;
    private int timelvl;
    private Image pbar;
    private Image pbargnd;
    private int rBalls;
    private int bBalls;
    private int pBalls;
    private int aSpeed;
    /**
     * Number of red balls actually created. The constructor parameter of the same name shadows
     * this field, so the field starts at 0 and initGame counts up.
     */
    private int redballs;
    private int blueballs;
    private int purpleballs;
    private int redroom;
    private int blueroom;
    private int purpleroom;
    private Number nStartLevel;
    
    private ArrayList<Balls> balls;
    private int posinit;
    
    private int fingerPosX;
    private int fingerPosY;
    /**
     * Offset between the finger and the gap at touch-down. Dragging subtracts it, so the walls
     * keep their position relative to the finger instead of jumping to it.
     */
    private int deltaPosY1;
    private int deltaPosY2;
    private int speedx;
    private int speedy;
    private int posx;
    private int posy;
    /**
     * Seconds left in the level. It counts down from the level time and is turned into the score
     * on a win.
     */
    private float time;
    private int score;
	
	/**
	 * Sounds are loaded only when sound is enabled, so winsound and boo may stay null. Every later
	 * use checks for null first.
	 */
	public GameSceneBlock8(int redballs, int blueballs, int purpleballs, int lTime, int aSpeed, int lvl,final MyGdxGame game)
	{
		super(game);
		mg=game;
		mData=mg.getData();
		res=mg.getResources();
		batch=new SpriteBatch();
		
		if(Data.getSound())
		{
		winsound=Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
		boo=Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
		}
		
   	 	// Starts the looping music only if it is enabled and not already playing, so a level
   	 	// restart doesn't restart the track.
   	 	if (Data.getMusic() && !res.sound.isPlaying()) {
   	 		res.sound.setLooping(true);
   	 		res.sound.play();
        	
        }
		
		redrect=new ArrayList<Rectangle>();
		bluerect=new ArrayList<Rectangle>();
		
		// The block and the two coloured halves fill the right part of the middle column: red in y
		// 0 to 300 and blue in y 300 to 600.
		block1=new Block(res.tBlock,341,300,341,30);
		redside1=new Sprite(new TextureRegion(res.tRedWall,341,300,341,300));
		redside1.setPosition(341,0);
	    // The room starts at x 356, not at the sprite's 341, so a ball must be well past the left
	    // walls to count. It ends at 682, which is 341 plus 341.
	    redrect.add(new Rectangle(356,0,326,300));
	    blueside1=new Sprite(new TextureRegion(res.tBlueWall,341,0,341,300));
		blueside1.setPosition(341,300);
		bluerect.add(new Rectangle(356,300,326,300));

		// Catching the back key keeps Android from closing the app, so keyDown can pause the level
		// or leave it instead.
		inputMultiplexer = new InputMultiplexer();                    
		inputMultiplexer.addProcessor(this);
 	   	Gdx.input.setInputProcessor(inputMultiplexer);  
 	   	Gdx.input.setCatchBackKey(true);
		
 	   	level=lvl;
 	   	timelvl=lTime;
 	    rBalls=redballs;
 	    bBalls=blueballs;
 	    pBalls=purpleballs;
 	    this.aSpeed=aSpeed;
 	   	// The current level is recorded before initGame builds the balls, walls and number
 	   	// displays that depend on it.
 	   	Data.setCurLevel(level);
 	   	initGame(level);
 	   	
 	   	// The time bar is created after initGame. It still exists before the first update, because
 	   	// update runs only from present.
 	   	pbar=new Image(res.tBar);
 	   	pbar.setPosition(18,25);
 	   	pbargnd=new Image(res.tBarGnd);
 	   	pbargnd.setPosition(10,15);
	}
	
	/**
	 * Builds the number displays, resets the clock, places the balls at fixed spots, gives each
	 * ball a random heading, and puts both wall pairs at y 200.
	 */
	private void initGame(int lvl)
	{
	
		nLevel=new Number(res.tNumberBlack,1050,110,1,10,10,1);
		nLevel.setNumber(lvl, 895,-15,(float)0.3,Number.AnchorMode.LEFT);
		
		nStartLevel=new Number(res.tNumberBlack,1050,110,1,10,10,(float)1.4);
		nStartLevel.setNumber(lvl, 580,308,(float)0.4,Number.AnchorMode.LEFT);
		
		nScore=new Number(res.tNumberBlack,1050,110,1,10,10,(float)1.4);
		nBestScore=new Number(res.tNumberBlack,1050,110,1,10,10,(float)1.4);
		
		time=timelvl;
		
		balls=new ArrayList<Balls>();
		// posinit selects the next of six fixed spawn points. A seventh or later ball matches no
		// case, so it reuses the position of the sixth.
		posinit=1;
		for(int i=0;i<rBalls;i++)//redball
		{
			speedx=0;
			speedy=0;
			switch (posinit)
			{

			case 1:
			{
				posx=10;
				posy=450;
				posinit++;
				break;
			}
			case 2:
			{
				posx=900;
				posy=20;
				posinit++;
				break;
			}
			case 3:
			{
				posx=500;
				posy=400;
				posinit++;
				break;
			}
			case 4:
			{
				posx=550;
				posy=520;
				posinit++;
				break;
			}
			case 5:
			{
				posx=750;
				posy=570;
				posinit++;
				break;
			}
			case 6:
			{
				posx=200;
				posy=500;
				posinit++;
				break;

			}
			
			}
			// Counts the red balls so that CheckBalls knows how many must reach their room.
			redballs++;
			balls.add(new Balls(posx, posy, speedx, speedy,Data.RED,mg));	
		}
		
		posinit=1;
		for(int i=0;i<bBalls;i++)//blueball
		{
			speedx=0;
			speedy=0;
			switch (posinit)
			{

			case 1:
			{
				posx=10;
				posy=150;
				posinit++;
				break;
			}
			case 2:
			{
				posx=900;
				posy=500;
				posinit++;
				break;
			}
			case 3:
			{
				posx=500;
				posy=200;
				posinit++;
				break;
			}
			case 4:
			{
				posx=450;
				posy=20;
				posinit++;
				break;
			}
			case 5:
			{
				posx=570;
				posy=50;
				posinit++;
				break;
			}
			case 6:
			{
				posx=800;
				posy=50;
				posinit++;
				break;

			}
			
			}
			blueballs++;
			balls.add(new Balls(posx, posy, speedx, speedy,Data.BLUE,mg));	
		}
		
		
		// Speeds are set after all balls exist, so the alternation of tempfl runs over the red
		// balls first, then the blue ones.
		for(int i=0;i<=balls.size()-1;i++)
		{
			initSpeed(balls.get(i), aSpeed);
		}
		
		slitPosY1=200;
		slitPosY2=200;
		
		// Each side has an upper wall at the gap height and a lower wall 600 tall whose top is
		// Data.slit below it. For example, with a slit of 100 the gap spans y 100 to 200.
		paddle11=new Paddle(res.tWall1, 336, slitPosY1, 10, 600);
		paddle12=new Paddle(res.tWall1, 336, slitPosY1-Data.slit-600, 10, 600);
		paddle21=new Paddle(res.tWall1, 677, slitPosY2, 10, 600);
		paddle22=new Paddle(res.tWall1, 677, slitPosY2-Data.slit-600, 10, 600);
		
		GAME_STATE=Data.STARTANIM;
	    
		
	}
	
	/**
	 * Picks one of twelve fixed headings with equal chance and splits the speed into x and y parts
	 * with cosine and sine. For example, 45 degrees at speed 100 gives about 70.7 on each axis.
	 */
	public void initSpeed(Balls ball, int delta)
	{
		
		int alpha;
	    Random random = new Random();
	    // nextInt(12) returns 0 to 11, so the switch sees 1 to 12. Several angles appear twice,
	    // which doubles their odds.
	    int randomInt = random.nextInt(12);
	    switch (randomInt+1)
	    {
	    case(1):
		{
	    	alpha=30;
			break;
		}
	    
	    case(2):
		{
	    	alpha=45;
			break;
	    }
	    case(3):
		{
	    	alpha=45;
			break;
	    }
	    case(4):
		{
	    	alpha=135;
			break;
	    }
	    case(5):
		{
	    	alpha=135;
			break;
	    }
	    case(6):
		{
	    	alpha=160;
			break;
	    }
	    case(7):
		{
	    	alpha=210;
			break;
	    }
	    case(8):
		{
	    	alpha=225;
			break;
	    }
	    case(9):
		{
	    	alpha=225;
			break;
	    }
	    case(10):
		{
	    	alpha=330;
			break;
	    }
	    case(11):
		{
	    	alpha=330;
			break;
	    }
	    case(12):
		{
	    	alpha=345;
			break;
	    }
	    default:
	    {
	    	alpha=30;
	    }
	    }
	    
	    // every other ball gets the extra speed
	    if(tempfl)
	    {
	    ball.setDeltaX((float) (delta*Math.cos(alpha*Math.PI/180)));
	    ball.setDeltaY((float) (delta*Math.sin(alpha*Math.PI/180)));
	    }
	    else
	    {
	    	
	    
	    ball.setDeltaX((float) ((Data.deltaSpeed+delta)*Math.cos(alpha*Math.PI/180)));
	    ball.setDeltaY((float) ((Data.deltaSpeed+delta)*Math.sin(alpha*Math.PI/180)));
	    }
		
	    // Flipped after each ball, so the next call takes the other branch.
	    tempfl=!tempfl;
	}
	
	
	/**
	 * Advances the game by one frame according to GAME_STATE. RUN can move to WINANIM or LOSE, and
	 * WINANIM moves to WIN after its fade.
	 */
	@Override
	public void update(float deltaTime)
	{
		switch(GAME_STATE)
		{
		
		
		
		case Data.RUN: // running
		{
			
			
			// Restarts the music in case pausing stopped it.
			if(!res.sound.isPlaying()&&Data.getMusic())
			{
				res.sound.setLooping(true);
				res.sound.play();
			}
			   	

			if(time>0)
			{
					   	// The balls spin at 150 degrees per second. For example, in a 0.016 s
					   	// frame rotation grows by 2.4.
					   	if(rotation<360)
					   	{
					   		rotation+=150*deltaTime;
					   	}
					   	else
					   	{
					   		rotation=0;
					   	}
			  			  time-=deltaTime;
			  			  // The bar shrinks in step with the remaining time. For example, with a
			  			  // 60 s level and 30 s left the scale is 0.5. The check avoids a negative
			  			  // scale on the last frame.
			  			  if(time>0)
			  			  pbar.setScaleX(1f/timelvl*time);
			 
				for(int i=0;i<=balls.size()-1;i++)
				{
					// Each ball is checked against the screen edges, the four walls and the block
					// before it moves, so a bounce takes effect in the same frame.
					balls.get(i).processCollisions(1024, 600);
					balls.get(i).processCollisions(paddle11, deltaTime);
					balls.get(i).processCollisions(paddle12, deltaTime);
					balls.get(i).processCollisions(paddle21, deltaTime);
					balls.get(i).processCollisions(paddle22, deltaTime);
					balls.get(i).processCollisions(block1, deltaTime);
					balls.get(i).move(deltaTime);
					
				}
				
				// The next level unlocks the moment every ball is in its room, before the score is
				// shown.
				if(CheckBalls())
				{
					Data.unlockLevel(level+1);
					GAME_STATE=Data.WINANIM;
				}
				
			}
	
			else
			{
				// Once the time runs out, the next frame enters LOSE, which plays the sound and
				// shows the game-over buttons.
				GAME_STATE=Data.LOSE;
			}
			break;
		}
		
		case Data.STARTANIM: // start
	    {
			// The intro lasts just over two seconds of accumulated frame time before play starts.
			if(timer>2)
			{
				GAME_STATE=Data.RUN;
			}
			else
			{
				timer+=deltaTime;
			}
	    	break;
	    }
	    
		case Data.PAUSE: // paused
	    {
			// Music stays stopped while paused, and RUN restarts it.
			if (res.sound.isPlaying()) {res.sound.stop(); }
	    	break;
	    }
		case Data.WIN: // won
	    {
	    	win=true;
	    	break;
	    }
		
		case Data.LOSE: // game over
	    {
			if(!flagsound)
			{
			if(boo!=null) boo.play();
			if (res.sound.isPlaying()) {res.sound.stop(); }
			flagsound=true;
			}
	    	lose=true;
	    	break;
	    }
	    
		case Data.WINANIM: // level cleared
	    {
	    	winanim=true;
	    	
	    	if(!flagsound)
			{
	    		if(winsound!=null) winsound.play();
				flagsound=true;
			}
	    	
	        // The fade runs for 1.5 s. balpha falls by 0.02 per frame, not per second, so its
	        // speed depends on the frame rate.
	        if(dtimer<=1.5f)
	        {
	        	dtimer+=deltaTime;
	        	balpha-=0.02f;
	        }
	        else 
	        {
	        	
     		// The score is a tenth of a second per point. For example, 12.34 s left gives 123. It
     		// is saved only if it beats the stored best.
     		score=(int) (time*10);
     		if(score>Data.getScore(level)) Data.saveScore(level, score);
			
			nScore.setNumber(score, 680,400, (float) 0.4, Number.AnchorMode.RIGHT);
			// This comparison runs after the possible save above, and it decides whether the
			// best-score display shows the new score or the stored value.
			if(score>Data.getScore(level))
			{
			nBestScore.setNumber(score, 680,290, (float) 0.4, Number.AnchorMode.RIGHT);
			}
			else
			{
			nBestScore.setNumber(Data.getScore(level), 680,290, (float) 0.4, Number.AnchorMode.RIGHT);
			}

			GAME_STATE=Data.WIN;
			
	        }
	        
	    	break;
	    }
		
		
		}
	}

	/**
	 * Skips the whole frame, both update and drawing, when deltaTime is 0.1 s or more. This keeps
	 * a long stall, such as one after resuming, from moving balls a large distance in one step.
	 */
	@Override
	public void present(float deltaTime) 
	{
		if(deltaTime < 0.1f)
		{
			
			update(deltaTime);
		
			batch.setProjectionMatrix(mg.getCamera().combined);
			batch.begin();
			batch.draw(res.tYellowWall, 0, 0);
			redside1.draw(batch);
			blueside1.draw(batch);
			
			// The shared layers are drawn first: background, coloured rooms, shadow and block.
			// Then each state draws its own layer on top.
			batch.draw(res.tShadow, 0, 0);
			block1.present(batch);
		
	
			// Balls are drawn in RUN and, while fading, in WINANIM. The overlay screens draw a
			// shadow and a dark layer over the board.
			switch(GAME_STATE)
			{
			
				case Data.RUN: // running
				{
				
				
					batch.draw(res.tLevel, 750, 20);
					nLevel.present(batch, deltaTime);
					
					for(int i=0;i<=balls.size()-1;i++)
					{
						balls.get(i).present(batch,rotation);
					}
					
					paddle11.present(batch);
					paddle12.present(batch);
					paddle21.present(batch);
					paddle22.present(batch);
					if(!pauseTouched)	batch.draw(res.tPause, Data.PAUSE_X, Data.PAUSE_Y);
					else batch.draw(res.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);
					
					pbar.draw(batch, 1);
					pbargnd.draw(batch, 1);
					break;
				}
				
				case Data.PAUSE: // paused
				{
					
					paddle11.present(batch);
					paddle12.present(batch);
					paddle21.present(batch);
					paddle22.present(batch);
					
					batch.draw(res.tLevel, 750, 20);
					nLevel.present(batch, deltaTime);
					
					batch.draw(res.tDark, 0, 0);
					batch.draw(res.tPaused, Data.PAUSED_X, Data.PAUSED_Y);
					if(resumeTouched)
					{
				// Each button atlas is split into two halves: the top half is drawn while the
				// button is held, and the bottom half is drawn otherwise.
				batch.draw(new TextureRegion(res.tNextLevelAtlas,0,0,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tNextLevelAtlas,0,res.tNextLevelAtlas.getHeight()/2,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
					} 
					
					if(playAgainTouched)
					{
				batch.draw(new TextureRegion(res.tReplayAtlas,0,0,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2), Data.RESTART_X, Data.RESTART_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tReplayAtlas,0,res.tReplayAtlas.getHeight()/2,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2), Data.RESTART_X, Data.RESTART_Y);
					} 
					if(homeTouched)
					{
				batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
					} 

					break;
				}
			
				case Data.WIN: // won
				{
					batch.draw(res.tShadow, 0, 0);
					batch.draw(res.tDark, 0, 0);
					
					nScore.present(batch, deltaTime);
					nBestScore.present(batch, deltaTime);
				
					batch.draw(res.tYourScore, Data.YOURSCORE_X, Data.YOURSCORE_Y);
					batch.draw(res.tBestScore, Data.BESTSCORE_X, Data.BESTSCORE_Y);
					
					if(nextTouched)
					{
				batch.draw(new TextureRegion(res.tNextLevelAtlas,0,0,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tNextLevelAtlas,0,res.tNextLevelAtlas.getHeight()/2,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
					} 
					
					if(replayTouched)
					{
				batch.draw(new TextureRegion(res.tReplayAtlas,0,0,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2), Data.REPLAY_X, Data.REPLAY_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tReplayAtlas,0,res.tReplayAtlas.getHeight()/2,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2), Data.REPLAY_X, Data.REPLAY_Y);
					} 
					if(homeTouched)
					{
				batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
					} 
						
				
					break;
				}

				case Data.LOSE: // game over
				{
					batch.draw(res.tShadow, 0, 0);
					batch.draw(res.tDark, 0, 0);
					batch.draw(res.tGameOver, Data.GAMEOVER_X, Data.GAMEOVER_Y);
					if(playAgainTouched)
					{
				batch.draw(new TextureRegion(res.tReplayAtlas,0,0,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tReplayAtlas,0,res.tReplayAtlas.getHeight()/2,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
					} 
					if(homeTouched)
					{
				batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
					}
					else
					{
				batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
					} 
						
					break;
				}
				
				case Data.WINANIM: // level cleared
				{
					
					paddle11.present(batch);
					paddle12.present(batch);
					paddle21.present(batch);
					paddle22.present(batch);
					
					batch.draw(res.tLevel, 750, 20);
					nLevel.present(batch, deltaTime);
					if(balpha>0)
					{
					for(int i=0;i<=balls.size()-1;i++)
					{
						balls.get(i).present(batch,rotation, balpha);
					}
					
					}
					
					batch.draw(res.tLevelCleared, Data.LEVELCLEARED_X, Data.LEVELCLEARED_Y);
					
					break;
				}
				
				case Data.STARTANIM: // start
				{
					paddle11.present(batch);
					paddle12.present(batch);
					paddle21.present(batch);
					paddle22.present(batch);
					batch.draw(res.tStartLevel, 200, 300);
					nStartLevel.present(batch, deltaTime);
					break;
				}
			
			}
			batch.end();
		}

	}
	/**
	 * Recounts on every call how many balls sit fully inside a room of their own colour, marks
	 * each ball through setState, and returns true only when both counts match the numbers created
	 * in initGame.
	 */
	public boolean CheckBalls()
	{
		redroom=0;
		blueroom=0;
		for(int i=0;i<=balls.size()-1;i++)
		{
		
			// 2 = blue ball
			if(balls.get(i).getColor()==Data.BLUE)
			{
				for(int j=0;j<=bluerect.size()-1;j++)
				{
					// contains with a Rectangle needs the whole ball inside the room. A ball that
					// straddles the edge doesn't count.
					if(bluerect.get(j).contains(balls.get(i).getRect())) 
					{
						blueroom++;
						balls.get(i).setState(true);
					}
					else
					{
						balls.get(i).setState(false);
					}
				}
				
			}
			
			// 1 = red ball
			if(balls.get(i).getColor()==Data.RED)
			{
				for(int j=0;j<=redrect.size()-1;j++)
				{
					if(redrect.get(j).contains(balls.get(i).getRect())) 
					{
						redroom++;
						balls.get(i).setState(true);
					}
					else
					{
						balls.get(i).setState(false);
					}
					
				}
				
			}
	
		}
		
		// Both counts must match exactly. With no balls of a colour, that colour's count is 0 and
		// passes.
		if(redroom==redballs&&blueroom==blueballs)
		{
			return true;
		}
		else 
		{
			return false;
		}
	}
	

	/**
	 * The back key pauses a running level. In any other state, including paused, it returns to the
	 * menu.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if ( keycode == Keys.BACK ) 
    	{ 
    		switch(GAME_STATE)
   	 		{
   	 		case Data.RUN:
   	 		{
   	 			pause=!pause;
   	 			GAME_STATE=Data.PAUSE;
   	 			break;
   	 		}
   	 		case Data.PAUSE:
   	 		{
   	 			mg.setScene(new MenuScene(mg));
   	 			break;
   	 		}
   	 		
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

	
	/**
	 * Inclusive hit test in game coordinates. A touch exactly on the right or top edge still
	 * counts.
	 */
	public boolean contains(int touchX, int touchY, int x, int y, int w, int h)
	{
		if(touchX>=x&&touchX<=x+w&&touchY>=y&&touchY<=y+h)
		{ 
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// screen coordinates to the 1024x600 game area
		int touchX=((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
		// Y is flipped because screen y grows downward while game y grows upward. For example, a
		// touch at the top of the viewport, y equal to svY, maps to 600.
		int touchY=(600-((y-MyGdxGame.svY)*600)/MyGdxGame.svH);
		fingerPosY=touchY;
		
		// The pause hit area reaches 10 px past the icon drawn at Data.PAUSE_X,Data.PAUSE_Y on every side.
		if(touchX>=910&&touchX<=res.tPause.getWidth() +930&&touchY>=490&&touchY<=res.tPause.getHeight()+510)
		{
			pauseTouched=true;
		}
		
		
		
		switch(GAME_STATE)
		{
		case Data.PAUSE:
		{
			// A button is only marked as held here. touchUp acts on it only if the release also
			// lands inside it.
			if(contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2))
			{
				resumeTouched=true;
			}
			if(contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3))
			{
				playAgainTouched=true;
			}
			if(contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3))
			{
				homeTouched=true;
			}
			break;
		}
		case Data.WIN:
		{
			if(contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2))
			{
				nextTouched=true;
			}
			if(contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3))
			{
				homeTouched=true;
			}
			if(contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3))
			{
				replayTouched=true;
			}
			break;
		}
		case Data.LOSE:
		{
			if(contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3))
			{
				playAgainTouched=true;
			}
			if(contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3))
			{
				homeTouched=true;
			}
			break;
		}
		
		}
		
		// The left half, x 0 to 491, drives the left walls and the right half, x 532 to 1024,
		// drives the right walls. Touches in the band between them drive neither.
		if(touchX>=0&&touchX<=491)
		{
			pressed1=true;
			lastFingerId1 = pointer;
			
			if(lastFingerId1==pointer)
			{
				// Records where the finger is relative to the gap, so that dragging keeps this
				// offset.
				deltaPosY1=fingerPosY-slitPosY1;
			}
		}
		
		if(touchX>=532&&touchX<=1024)
		{
			pressed2=true;

			lastFingerId2 = pointer;
			
			if(lastFingerId2==pointer)
			{
				deltaPosY2=fingerPosY-slitPosY2;
			}
		}
		
		return false;
	}

	/**
	 * Completes button presses: an action fires only when the button was pressed in touchDown and
	 * the release is inside the same button. All held flags are then cleared.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		int touchX=((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
		int touchY=(600-((y-MyGdxGame.svY)*600)/MyGdxGame.svH);
		
		// Releases a wall drag only for the finger that started it, so lifting one finger leaves
		// the other side's drag alone.
		if(pressed1&&lastFingerId1 == pointer)
		{
			
			pressed1=false;
		}
		
		if(pressed2&&lastFingerId2 == pointer)
		{
			
			pressed2=false;
		}
		
		switch(GAME_STATE)
		{
		case Data.PAUSE:
		{
			// Restart and next-level hand off to InitLevel with this level number, which builds
			// the scene for that level.
			if(playAgainTouched)
			{
				if(contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3))
				{
					pause=false;
					InitLevel.InitLvl(level,mg);
				}
			}
			
			if(resumeTouched)
			{
				if(contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2))
				{
					pause=!pause;
					if(pause)GAME_STATE=Data.PAUSE;
						else GAME_STATE=Data.RUN;
				}
			}
			
			if(homeTouched)
			{
				if(contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3))
				{
					mg.setScene(new MenuScene(mg));
				}
			}
			
			
			// Cleared on every release, even one outside the buttons, so a button never stays
			// drawn as held.
			resumeTouched=false;
			homeTouched=false;
			playAgainTouched=false;
			break;
		}
		case Data.WIN:
		{
			if(nextTouched)
			{
				if(contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2))
				{
					win=false;
					level++;
					InitLevel.InitLvl(level,mg);
				  }
			}
			
			if(replayTouched)
			{
				if(contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3))
				{
					InitLevel.InitLvl(level,mg);
				}
			}
			
			if(homeTouched)
			{
				if(contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3))
				{
					mg.setScene(new MenuScene(mg));
				}
			}
			
			nextTouched=false;
			homeTouched=false;
			replayTouched=false;
			break;
		}
		
		
		case Data.LOSE:
		{
			if(playAgainTouched)
			{
				if(contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3))
				{
					lose=false;
					InitLevel.InitLvl(level,mg);
				}
			}
			if(homeTouched)
			{
				if(contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3))
				{
					mg.setScene(new MenuScene(mg));
				}
			}
			
			
			playAgainTouched=false;
			homeTouched=false;
			break;
		}
		
	
		}
		
		
		if(touchX>=910&&touchX<=res.tPause.getWidth() +930&&touchY>=490&&touchY<=res.tPause.getHeight()+510)
		{
			if(pauseTouched)
			{
				// The pause button toggles between PAUSE and RUN in any state except WIN and LOSE,
				// so a tap during the intro also pauses and the next tap goes straight to RUN.
				if(GAME_STATE!=Data.WIN&&GAME_STATE!=Data.LOSE)
				{
				pauseTouched=false;
				pause=!pause;
				
				if(pause)GAME_STATE=Data.PAUSE;
					else GAME_STATE=Data.RUN;
				}
			}
		}
		// Cleared even when the release falls outside the button, which cancels the press.
		pauseTouched=false;
		
		return false;
	}

	/**
	 * Moves the wall pair of the side that the dragging finger started on, as long as the finger
	 * stays in that half, and keeps the gap between Data.slit and 600.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		int touchX=((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
		int touchY=(600-((y-MyGdxGame.svY)*600)/MyGdxGame.svH);
		
		// Walls are frozen while paused, during the win fade and after losing, so the board shown
		// on these screens doesn't change.
		if(pause||winanim||lose) return false;
		
		if(lastFingerId1 == pointer)
		{
			if(touchX>=0&&touchX<=491)
			{
		
			// The new gap position is the finger position minus the offset stored at touch-down.
			// For example, a finger at 350 with an offset of 20 puts the gap at 330.
			slitPosY1=(touchY-deltaPosY1);

		
				paddle11.setY(slitPosY1);
	   	        paddle12.setY(slitPosY1-Data.slit-600);
	   	        
	   	        // Keeps the lower wall's top at or above 0. For example, with a slit of 100, a
	   	        // drag to 50 is clamped to 100.
	   	        if(slitPosY1-Data.slit<0) 
	   	        {
	   	        	slitPosY1=Data.slit;
	   	        	paddle11.setY(slitPosY1);
	   	        	paddle12.setY(slitPosY1-Data.slit-600);
	   	        }
	   	        // Caps the gap at the top of the screen. The walls are set again after clamping so
	   	        // that they match the clamped value.
	   	        if(slitPosY1>600) 
	   	        {
	   	        	slitPosY1=600;
		   	        paddle11.setY(slitPosY1);
		   	        paddle12.setY(slitPosY1-Data.slit-600);
	   	        }
			}
		}
		
		if(lastFingerId2 == pointer)
		{
			if(touchX>=532&&touchX<=1024)
			{	
				slitPosY2=(touchY-deltaPosY2);
					paddle21.setY(slitPosY2);
			   	    paddle22.setY(slitPosY2-Data.slit-600);
			   	    
			   	    if(slitPosY2-Data.slit<0)
			   	    {
			   	    	slitPosY2=Data.slit;
			   	    	paddle21.setY(slitPosY2);
			   	    	paddle22.setY(slitPosY2-Data.slit-600);
			   	    }
			   	    
			   	    if(slitPosY2>600) 
			   	    {  	
			   	    	slitPosY2=600;
			   	    	paddle21.setY(slitPosY2);
			   	    	paddle22.setY(slitPosY2-Data.slit-600);
			   	    }
	   	         }
		}
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Called when the app loses focus. It stops the music and pauses only a running level, so
	 * other states stay as they are.
	 */
	@Override
	public void pause() {
		if (res.sound.isPlaying()) {res.sound.stop(); }
		if(GAME_STATE==Data.RUN)
		{
		GAME_STATE=Data.PAUSE;
		pause=!pause;
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		
		// Releases the sounds made in the constructor, if they were created, then the batch and
		// the shape renderer.
		if(boo!=null)
		{
			boo.stop();
			boo.dispose();
		}
		
		if(winsound!=null)
		{
			winsound.stop();
			winsound.dispose();
		}
		batch.dispose();
		renderer.dispose();
	}

	@Override
	public Scene setScene(int scene) { return null;	}

	@Override
	public void setItem(int item) {
		
	}

	@Override
	public void send(String data) {

	}

	@Override
	public void read(String data) {

	}

}

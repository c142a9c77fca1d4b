/*
 * Runs one level of a game on a 1024x600 field where red and blue balls must each end up inside
 * their own color's rooms; the field is split at x=512, with two fixed blocks and a pair of
 * vertical paddles the player drags up and down. The constructor loads sounds, lays out walls and
 * room rectangles, registers itself for input and calls initGame, which spawns balls with random
 * diagonal speeds. Each frame, present calls update, which advances the GAME_STATE machine
 * (STARTANIM, RUN, WINANIM, WIN, LOSE, PAUSE) and moves balls, then draws that state. Touch and
 * back-key handlers share GAME_STATE and the button flags, and leave the level through InitLevel
 * or MenuScene.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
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

public class GameSceneBlock2 extends Scene implements InputProcessor{

	/**
	 * Current phase, one of the Data state constants; update, present and every input handler
	 * switch on it.
	 */
	private int GAME_STATE;
	private Texture background;
	/**
	 * Offset between the first finger's y and gapPosY at touch-down, so dragging moves the gap by
	 * the finger's motion instead of jumping it to the finger.
	 */
	private int deltaPosY;
	/**
	 * Top edge of the gap between the paddles, in the 600-high virtual space; the gap spans from
	 * gapPosY minus Data.slit up to gapPosY.
	 */
	private int gapPosY;
	private Sprite redside1,redside2;
	private Sprite blueside1,blueside2;
	private Sprite ad,adrun,purpleside;
	private Paddle paddle1,paddle2;
	/**
	 * Ball counts that initGame builds up, one per spawned ball; CheckBalls compares the in-room
	 * counts against them. The constructor parameters of the same names are the requested counts,
	 * copied to rBalls and bBalls.
	 */
	private int redballs, blueballs;
	private int speedx, speedy;
	private Number nLevel, nStartLevel, nScore, nBestScore;
	private ArrayList<Balls> balls;
	private int posinit;
	private int posx, posy;
	private int tchX, tchY;
	/**
	 * Seconds left in the level, counted down in RUN; what remains at the win becomes the score.
	 */
	private float time;
	private int score;
	/**
	 * Flips on each initSpeed call, so speeds alternate between the base and the boosted value
	 * across the ball list.
	 */
	private boolean tempfl = false;
	/**
	 * Makes the win or lose sound play once, although update enters those branches every frame.
	 */
	private boolean flagsound = false;
	/**
	 * Pointer id of the finger that owns the paddles; touchDragged ignores other pointers.
	 */
	private int lastFingerId = -1;
	private boolean pressed = false;
	/**
	 * Starts at 1 and STARTANIM waits until it exceeds 2, so the start screen shows for about one
	 * second.
	 */
	private float timer = 1;
	ShapeRenderer renderer = new ShapeRenderer();
	private boolean win = false; 
	private boolean lose = false; 
	private boolean touched = false;
	/**
	 * Pause toggle used with GAME_STATE; touchDragged blocks paddle moves while it is set.
	 */
	private boolean pause = false;
	private boolean winanim = false;
	private boolean pauseTouched = false;
	private boolean menuTouched = false;
	private boolean playAgainTouched = false;
	private boolean homeTouched = false;
	private boolean resumeTouched = false;
	private boolean nextTouched = false;
	private boolean replayTouched = false;
	private float rotation = 0;
	/**
	 * Ball alpha during WINANIM, lowered by 0.02 per frame until the balls are no longer drawn.
	 */
	private float balpha = 1;
	/**
	 * Seconds spent in WINANIM; after 1.5 the score is computed and the state moves to WIN.
	 */
	private float dtimer = 0;
	private boolean showAds = false;
	private MyGdxGame mg;
	private Data mData;
	private Resources res;

	SpriteBatch batch;
	private Sound winsound;
	private Sound boo;
	
	/**
	 * Room areas per color; a ball counts as home only when its whole rect lies inside one of
	 * them.
	 */
	private ArrayList<Rectangle> redrect, bluerect; 
	private int redroom, blueroom;
	/**
	 * x of the vertical divider between the left and right halves; the paddles sit centred on it.
	 */
	private int boarder;
	private Block block1,block2;
	private Block block3,block4;
	
	InputMultiplexer inputMultiplexer;
	private int level;
	private int timelvl;
	private int rBalls, bBalls, aSpeed;
	private Image pbar,pbargnd;
	
	public GameSceneBlock2(int redballs, int blueballs, int purpleballs, int lTime, int aSpeed, int lvl, MyGdxGame game){
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		
		batch = new SpriteBatch();
		// Sounds are loaded only when sound is on, so winsound and boo can stay null and every use
		// checks for that.
		if(Data.getSound()){
			winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
			boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
		} 
		if(Data.getMusic() && !res.sound.isPlaying()){
			res.sound.setLooping(true);
			res.sound.play();
		}
		
		redrect = new ArrayList<Rectangle>();
		bluerect = new ArrayList<Rectangle>();

		boarder = 512;
		// block1 runs from x=-188 to 512 at y 385..415 on the left half, and block2 from 512 to
		// 1212 at y 185..215 on the right, matching the heights where the wall colors change on
		// each side.
		block1 = new Block(res.tBlock, -188, 385, 700, 30);
		block2 = new Block(res.tBlock, 512, 185, 700, 30);
		// Left half is red from y 0 to 400 and blue above it; right half is red from 200 to 600
		// and blue below, each cut from the matching part of the wall texture.
		redside1 = new Sprite(new TextureRegion(res.tRedWall, 0,200,512,400));
		redside1.setPosition(0,0);
		redside2 = new Sprite(new TextureRegion(res.tRedWall, 512,0,512,400));
		redside2.setPosition(boarder,200);
		// Room rects keep 20 units clear of the divider: the left one ends at x=492 and the right
		// one starts at 532, so the two rects of a color never overlap and a ball is counted at
		// most once.
		redrect.add(new Rectangle(0,0,boarder-20,400));
		redrect.add(new Rectangle(boarder+20,200,boarder,400));
		blueside1 = new Sprite(new TextureRegion(res.tBlueWall, 0,0,512,200));
		blueside1.setPosition(0,400);
		blueside2 = new Sprite(new TextureRegion(res.tBlueWall, 512,400,512,200));
		blueside2.setPosition(boarder,0);
		bluerect.add(new Rectangle(0,400,boarder-20,200));
		bluerect.add(new Rectangle(boarder+20,0,boarder,200));
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// Routing input through a multiplexer with this scene as its only processor;
		// setCatchBackKey lets keyDown receive Keys.BACK.
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
		level = lvl;
		timelvl = lTime;
		rBalls = redballs; bBalls = blueballs; this.aSpeed = aSpeed;
		Data.setCurLevel(level);
		initGame(level);
			pbar = new Image(res.tBar);
			pbar.setPosition(18,25);
			pbargnd = new Image(res.tBarGnd);
			pbargnd.setPosition(10,15);

	}
	
	/**
	 * Builds the number displays, resets the clock and ball list, spawns rBalls red and bBalls
	 * blue balls at fixed spots, gives them speeds and places the paddles, then enters STARTANIM.
	 */
	private void initGame(int l){
		nLevel =  new Number(res.tNumberBlack,1050, 110, 1, 10, 10, 1);
		nLevel.setNumber(l,895, -15, 0.3f, Number.AnchorMode.LEFT);
		nStartLevel =  new Number(res.tNumberBlack,1050, 110, 1, 10, 10, 1.4f);
		nStartLevel.setNumber(l,580, 308, 0.4f, Number.AnchorMode.LEFT);
		nScore =  new Number(res.tNumberBlack,1050, 110, 1, 10, 10, 1.4f);
		nBestScore =  new Number(res.tNumberBlack,1050, 110, 1, 10, 10, 1.4f);
		time = timelvl;
		balls = new ArrayList<Balls>();
		posinit = 1;
		for(int i=0;i<rBalls;i++){
			speedx = 0;
			speedy = 0;
			// Each color has six fixed spawn points taken in order; past the sixth, posinit stays
			// at 7 and later balls reuse the last position.
			switch(posinit){
				case 1:
					posx = 10; posy = 450; posinit++;
					break;
				case 2:
					posx = 920; posy = 20; posinit++;
					break;
				case 3:
					posx = 170; posy = 500; posinit++;
					break;
				case 4:
					posx = 760; posy = 110; posinit++;
					break;
				case 5:
					posx = 320; posy = 450; posinit++;
					break;
				case 6:
					posx = 600; posy = 30; posinit++;
					break;
				default: break;
			}
			redballs++;
			balls.add(new Balls(posx, posy, speedx, speedy,Data.RED,mg)); 
		}
		posinit = 1;
		for(int i=0;i<bBalls;i++){
			speedx = 0;
			speedy = 0;
			switch(posinit){
				case 1:
					posx = 10; posy = 150; posinit++;
					break;
				case 2:
					posx = 900; posy = 520; posinit++;
					break;
				case 3:
					posx = 170; posy = 20; posinit++;
					break;
				case 4:
					posx = 760; posy = 400; posinit++;
					break;
				case 5:
					posx = 150; posy = 280; posinit++;
					break;
				case 6:
					posx = 890; posy = 300; posinit++;
					break;
				default: break;
			}
			blueballs++;
			balls.add(new Balls(posx, posy, speedx, speedy,Data.BLUE,mg)); 
		}
		// Speeds are assigned after all balls exist, in list order (reds first), which fixes which
		// balls get the boosted speed; each ball also gets one block collision pass with a 0.01
		// step before play.
		for(int i=0;i<=balls.size()-1;i++){
			initSpeed(balls.get(i), aSpeed);
			balls.get(i).processCollisions(block1, 0.01f);
			balls.get(i).processCollisions(block2, 0.01f);
		}
		gapPosY=200;
		// paddle1 spans gapPosY..gapPosY+600 and paddle2 ends at gapPosY-Data.slit, leaving a
		// slit-high opening between them; at start that is just below y=200.
		paddle1 = new Paddle(res.tWall1,boarder-5,gapPosY,10,600);
		paddle2 = new Paddle(res.tWall1,boarder-5,gapPosY - Data.slit - 600,10,600);
		GAME_STATE = Data.STARTANIM;
		score = 0;
		
	}
	
	/**
	 * Picks one of four diagonal angles (30, 150, 210, 330 degrees), each with chance 3 in 12, and
	 * sets the velocity from it. Example with delta=100 on a base-speed call at 30 degrees: dx =
	 * 100*cos 30 = 86.6, dy = 100*sin 30 = 50. nextInt(12)+1 gives 1..12, so the default never
	 * runs.
	 */
	public void initSpeed(Balls ball, int delta){
		int alpha = 0;
		Random rand = new Random();
		int r = rand.nextInt(12)+1;
		switch(r){
			case 1: alpha = 30; break;
			case 2: alpha = 30; break;
			case 3: alpha = 30; break;
			case 4: alpha = 150; break;
			case 5: alpha = 150; break;
			case 6: alpha = 150; break;
			case 7: alpha = 210; break;
			case 8: alpha = 210; break;
			case 9: alpha = 210; break;
			case 10: alpha = 330; break;
			case 11: alpha = 330; break;
			case 12: alpha = 330; break;
			default: alpha = 30;
		}
		// every second ball gets the extra speed
		if(tempfl){
			// Base speed for this ball; the else branch adds Data.deltaSpeed, and since tempfl
			// starts false the first ball spawned gets the boosted speed.
			ball.setDeltaX((float) (delta*Math.cos(alpha*Math.PI/180)));
			ball.setDeltaY((float) (delta*Math.sin(alpha*Math.PI/180)));
		}else{
			ball.setDeltaX((float) ((Data.deltaSpeed+delta)*Math.cos(alpha*Math.PI/180)));
			ball.setDeltaY((float) ((Data.deltaSpeed+delta)*Math.sin(alpha*Math.PI/180)));
		}
		tempfl = !tempfl;
	}
	
	@Override
	public void update(float dt) {
		switch (GAME_STATE){
		case Data.RUN:
				// Restarts the looping music on return to RUN, since the PAUSE branch stops it.
				if (!res.sound.isPlaying() && Data.getMusic()){
					res.sound.setLooping(true);
					res.sound.play();
				}
				if(time>0){
					// Spin angle shared by all balls when drawn, wrapped back to 0 once it reaches
					// 360.
					if(rotation<360) rotation+=150*dt; else rotation=0;
					time-=dt;
					// Progress bar scale is the fraction of time left, e.g. 15 s left of 30 gives
					// 0.5; skipped once time reaches zero so the scale never goes negative.
					if(time>0)pbar.setScaleX(1/(float)timelvl*time);
					for(int i=0;i<=balls.size()-1;i++){
						// Each ball is tested against the screen bounds, both paddles and both
						// blocks, then moved by dt, in that order for every ball.
						balls.get(i).processCollisions(1024, 600);
						balls.get(i).processCollisions(paddle1, dt);
						balls.get(i).processCollisions(paddle2, dt);
						balls.get(i).processCollisions(block1, dt);
						balls.get(i).processCollisions(block2, dt);
						balls.get(i).move(dt);
					}
					// The next level unlocks at the moment all balls are home, before the win
					// animation and score screen.
					if(CheckBalls()){
						Data.unlockLevel(level+1);
						GAME_STATE=Data.WINANIM;
					}
				}else{
					// Time ran out before every ball reached its room.
					GAME_STATE=Data.LOSE;
				}
				break; //Play
		case Data.PAUSE: if(res.sound.isPlaying()) res.sound.stop();break; //Pause
		case Data.WIN: win=true;break; // win
		case Data.LOSE: if(!flagsound){ if(boo!=null) boo.play(); if(res.sound.isPlaying()) res.sound.stop(); flagsound=true;} lose=true; break; // lose
		// Score is whole tenths of a second left, e.g. 12.37 s gives 123; it is saved only if it
		// beats the stored score, and the best display shows whichever of the two is higher.
		case Data.WINANIM: winanim = true; if(!flagsound){ if(winsound!=null) winsound.play(); flagsound=true; } if(dtimer>1.5f){ score = (int)((time)*10); if(score>Data.getScore(level)) Data.saveScore(level, score); nScore.setNumber(score,680,400, 0.4f, Number.AnchorMode.RIGHT); 
				if(score>Data.getScore(level)) nBestScore.setNumber(score,680,290, 0.4f, Number.AnchorMode.RIGHT);
				else nBestScore.setNumber(Data.getScore(level),680,290, 0.4f, Number.AnchorMode.RIGHT);
				GAME_STATE=Data.WIN;
		} else {
			dtimer+=dt;
			balpha-=0.02f;
		}
		break; // winanim
		case Data.STARTANIM: if(timer>2) GAME_STATE=Data.RUN; else timer+=dt; break; // ready
		default: break;
	}
}
	
	@Override
	public void present(float dt) {
		// Frames with dt of 0.1 s or more are dropped whole, neither updating nor drawing, so a
		// long stall cannot move balls through walls or paddles.
		if(dt<0.1f){
			update(dt);
			batch.setProjectionMatrix(mg.getCamera().combined);
			batch.begin();
			// Walls, shadow and blocks are drawn first in every state; the switch then layers
			// state-specific content on top.
			redside1.draw(batch);
			redside2.draw(batch);
			blueside1.draw(batch);
			blueside2.draw(batch);
			batch.draw(res.tShadow,0,0);
			block1.present(batch);
			block2.present(batch);
				switch(GAME_STATE){
				case Data.RUN: // play
					batch.draw(res.tLevel,750,20);
					nLevel.present(batch,dt);
					for(int i=0;i<=balls.size()-1;i++){
						balls.get(i).present(batch, rotation);
					}
					paddle1.present(batch);
					paddle2.present(batch);
					if(pauseTouched==false) batch.draw(res.tPause,Data.PAUSE_X,Data.PAUSE_Y); else batch.draw(res.tPauseT,Data.PAUSE_X,Data.PAUSE_Y);
					// The bar is drawn before its background image with the same batch.
					pbar.draw(batch,1);
					pbargnd.draw(batch,1);
				break;
				case Data.PAUSE: // pause
					paddle1.present(batch);
					paddle2.present(batch);
					batch.draw(res.tLevel,750,20);
					nLevel.present(batch,dt);
					batch.draw(res.tDark,0,0);
					batch.draw(res.tPaused,Data.PAUSED_X,Data.PAUSED_Y);
					// Button atlases hold two states stacked vertically: the top half is drawn
					// while the button is held and the bottom half otherwise.
					if(resumeTouched)
						batch.draw(new TextureRegion(res.tNextLevelAtlas,0,0,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2),Data.RESUMEGAME_X,Data.RESUMEGAME_Y);
					else 
						batch.draw(new TextureRegion(res.tNextLevelAtlas,0,res.tNextLevelAtlas.getHeight()/2,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2),Data.RESUMEGAME_X,Data.RESUMEGAME_Y);
					if(playAgainTouched)
						batch.draw(new TextureRegion(res.tReplayAtlas,0,0,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2),Data.RESTART_X,Data.RESTART_Y);
					else 
						batch.draw(new TextureRegion(res.tReplayAtlas,0,res.tReplayAtlas.getHeight()/2,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2),Data.RESTART_X,Data.RESTART_Y);
					if(homeTouched)
						batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y);
					else 
						batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y);
				break;
				case Data.WIN: // win screen
					batch.draw(res.tShadow, 0, 0);
					batch.draw(res.tDark,0,0);
					nScore.present(batch,dt);
					nBestScore.present(batch,dt);
					batch.draw(res.tYourScore,Data.YOURSCORE_X,Data.YOURSCORE_Y);
					batch.draw(res.tBestScore,Data.BESTSCORE_X,Data.BESTSCORE_Y);
					if(nextTouched) batch.draw(new TextureRegion(res.tNextLevelAtlas,0,0,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2),Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y);
					else batch.draw(new TextureRegion(res.tNextLevelAtlas,0,res.tNextLevelAtlas.getHeight()/2,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2),Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y);
					if(replayTouched) batch.draw(new TextureRegion(res.tReplayAtlas,0,0,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2),Data.REPLAY_X,Data.REPLAY_Y);
					else batch.draw(new TextureRegion(res.tReplayAtlas,0,res.tReplayAtlas.getHeight()/2,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2),Data.REPLAY_X,Data.REPLAY_Y);
					if(homeTouched) batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMENEXT_X,Data.HOMENEXT_Y);
					else batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMENEXT_X,Data.HOMENEXT_Y);
				break;
				case Data.LOSE: // game over
					batch.draw(res.tShadow, 0, 0);
					batch.draw(res.tDark,0,0);
					batch.draw(res.tGameOver,Data.GAMEOVER_X,Data.GAMEOVER_Y);
					if(playAgainTouched) batch.draw(new TextureRegion(res.tReplayAtlas,0,0,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2),Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y);
					else batch.draw(new TextureRegion(res.tReplayAtlas,0,res.tReplayAtlas.getHeight()/2,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/2),Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y);
					if(homeTouched) batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEOVER_X,Data.HOMEOVER_Y);
					else batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEOVER_X,Data.HOMEOVER_Y);
				break;
				case Data.WINANIM: // level cleared animation
					paddle1.present(batch);
					paddle2.present(batch);
					batch.draw(res.tLevel,750,20);
					nLevel.present(batch,dt);
					// Balls fade with balpha and stop being drawn once it reaches zero.
					if(balpha>0)
					for(int i=0;i<=balls.size()-1;i++) balls.get(i).present(batch, rotation, balpha);
					batch.draw(res.tLevelCleared,Data.LEVELCLEARED_X,Data.LEVELCLEARED_Y);
				break;
				case Data.STARTANIM: // ready
					paddle1.present(batch);
					paddle2.present(batch);
					batch.draw(res.tStartLevel,200,300);
					nStartLevel.present(batch,dt);
				break;
				}
			batch.end();
		}
	}
		
	// Counts the red and blue balls that are inside their rooms and sets each ball's state
		public boolean CheckBalls(){
			// Counts are rebuilt on each call; every ball's state is set to whether it is home,
			// and the check passes only when both counts equal the spawned totals.
			redroom=0;
			blueroom=0;
			for(int i=0;i<=balls.size()-1;i++){
				if(balls.get(i).getColor()==Data.BLUE){
					boolean inRoom = false;
					for(int j=0;j<=bluerect.size()-1;j++){
								if(bluerect.get(j).contains(balls.get(i).getRect())){
									blueroom++;
									inRoom = true;
								}
					}
					balls.get(i).setState(inRoom);
				}
				if(balls.get(i).getColor()==Data.RED){
					boolean inRoom = false;
					for(int j=0;j<=redrect.size()-1;j++){
							if(redrect.get(j).contains(balls.get(i).getRect())){ 
								redroom++;
								inRoom = true;
							}
					}
					balls.get(i).setState(inRoom);
				}
			}
			if((redroom==redballs) && (blueroom==blueballs)) return true;
			else return false;
		}

		@Override
		public void pause() {
			// App-level pause stops the music in any state but changes GAME_STATE only from RUN.
			if(res.sound.isPlaying()) res.sound.stop();
			if (GAME_STATE==Data.RUN){ GAME_STATE=Data.PAUSE; pause=!pause; }
		}
		@Override
		public void resume(){}
		@Override
		public void dispose(){
			if(boo != null){
				boo.stop();
				boo.dispose();
			}
			if(winsound != null){
				winsound.stop();
				winsound.dispose();
			}
			batch.dispose();
			renderer.dispose();
		}
		@Override
		public boolean touchDown (int x, int y, int pointer, int button) {
			// Maps window pixels to the 1024x600 virtual space by removing the svX/svY offset and
			// scaling by svW/svH, flipping y so 0 is the bottom. Example with zero offset and an
			// 800x600 view: x=400 gives 512, y=100 gives 500.
			int touchX = (x-MyGdxGame.svX)*1024/MyGdxGame.svW;
			int touchY = 600-(y-MyGdxGame.svY)*600/MyGdxGame.svH;
			tchX = touchX; tchY = touchY;
			
			// Only the first finger down takes the paddles; later fingers can press buttons but
			// not drag until it lifts.
			if(!pressed){
				pressed = true;
				lastFingerId = pointer;
				if(lastFingerId==pointer) deltaPosY = touchY - gapPosY; 
			}
			
			// Pause button hit box, checked in every state; touchUp acts on it only in RUN.
			if(touchX>=910 && touchX<=res.tPause.getWidth()+930 && touchY>=490 && touchY<=res.tPause.getHeight()+510){ pauseTouched=true; }
			switch(GAME_STATE){
				case Data.WIN:
					// Touch-down only marks a button as held; the action runs in touchUp if the
					// finger is still on it.
					if(contains(touchX,touchY,Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2)) nextTouched = true;
					if(contains(touchX,touchY,Data.HOMENEXT_X,Data.HOMENEXT_Y,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3)) homeTouched = true;
					if(contains(touchX,touchY,Data.REPLAY_X,Data.REPLAY_Y,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3)) replayTouched = true;
				break;
			case Data.PAUSE:
				if(contains(touchX,touchY,Data.RESUMEGAME_X,Data.RESUMEGAME_Y,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2)) resumeTouched = true;
					if(contains(touchX,touchY,Data.RESTART_X,Data.RESTART_Y,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3)) playAgainTouched = true;
					if(contains(touchX,touchY,Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3)) homeTouched = true;
			break;
			case Data.LOSE:
				if(contains(touchX,touchY,Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3)) playAgainTouched = true;
				if(contains(touchX,touchY,Data.HOMEOVER_X,Data.HOMEOVER_Y,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3)) homeTouched = true;
			break;
			}
			return false;
		}
		/**
		 * Inclusive on all edges, with y measured upward like the converted touch coordinates.
		 */
		public boolean contains(int touchX,int touchY,int x, int y, int width, int height){
			if(touchX>=x && touchX<=x+width && touchY>=y && touchY<=y+height) return true;
			else return false;
		}
		@Override
		public boolean touchUp (int x, int y, int pointer, int button) {
			int touchX = (x-MyGdxGame.svX)*1024/MyGdxGame.svW;
			int touchY = 600-(y-MyGdxGame.svY)*600/MyGdxGame.svH;
			// Releases the paddles only when the owning finger lifts.
			if(pressed && lastFingerId==pointer) pressed = false;
			
			switch(GAME_STATE){
				case Data.PAUSE: 
					// Restart rebuilds the level via InitLevel with the same number; resume clears
					// pause and returns to RUN.
					if(playAgainTouched && contains(touchX,touchY,Data.RESTART_X,Data.RESTART_Y,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3)){ pause=false; InitLevel.InitLvl(level,mg); }
					if(resumeTouched && contains(touchX,touchY,Data.RESUMEGAME_X,Data.RESUMEGAME_Y,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2)) { pause=!pause; if(pause) GAME_STATE = Data.PAUSE; else GAME_STATE = Data.RUN; }
					if(homeTouched && contains(touchX,touchY,Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3)) { mg.setScene(new MenuScene(mg)); }
					// Held flags are cleared on every release, whether or not a button fired, so a
					// press dragged off the button does nothing.
					resumeTouched = false;
					homeTouched = false;
					playAgainTouched = false;
				break;
				case Data.WIN:
					// level is raised before InitLevel builds the next one.
					if(nextTouched && contains(touchX,touchY,Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y,res.tNextLevelAtlas.getWidth(),res.tNextLevelAtlas.getHeight()/2)) { win=false; level++;
					InitLevel.InitLvl(level,mg); }
					if(replayTouched && contains(touchX,touchY,Data.REPLAY_X,Data.REPLAY_Y,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3)) InitLevel.InitLvl(level,mg);
					if(homeTouched && contains(touchX,touchY,Data.HOMENEXT_X,Data.HOMENEXT_Y,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3)) mg.setScene(new MenuScene(mg));
					nextTouched = false;
					replayTouched = false;
					homeTouched = false;
				break;
				case Data.LOSE:
					if(playAgainTouched && contains(touchX,touchY,Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y,res.tReplayAtlas.getWidth(),res.tReplayAtlas.getHeight()/3)){ lose=false; InitLevel.InitLvl(level,mg); }
					if(homeTouched && contains(touchX,touchY,Data.HOMEOVER_X,Data.HOMEOVER_Y,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/3)) mg.setScene(new MenuScene(mg));
					playAgainTouched = false;
					homeTouched = false;
				break;
				
			}
			// Pause fires only if the press began on the pause button, the release is on it too,
			// and the game is running.
			if(touchX>=910 && touchX<=res.tPause.getWidth()+930 && touchY>=490 && touchY<=res.tPause.getHeight()+510){ if(pauseTouched && GAME_STATE == Data.RUN){ pauseTouched=false; pause=!pause; if(pause) GAME_STATE = Data.PAUSE; } }
			pauseTouched = false;
			return false;
		}
		
		@Override
		public boolean touchDragged (int x, int y, int pointer) {
			// Same virtual-space mapping as touchDown.
			int touchX = (x-MyGdxGame.svX)*1024/MyGdxGame.svW;
			int touchY = 600-(y-MyGdxGame.svY)*600/MyGdxGame.svH;
			if(!pause && !winanim && !lose){
				if (lastFingerId==pointer) {
					// move the paddles with the gap, kept inside the screen
					gapPosY = touchY - deltaPosY;
					paddle1.setY(gapPosY);
					paddle2.setY(gapPosY - Data.slit - 600);
					// Clamps the gap: its bottom (gapPosY minus slit) cannot go below 0 and its
					// top cannot go above 600; paddles are reset after each clamp so they match.
					if(gapPosY-Data.slit<0){ gapPosY=Data.slit; paddle1.setY(gapPosY); paddle2.setY(gapPosY - Data.slit - 600); }
					if(gapPosY>600){ gapPosY=600; paddle1.setY(gapPosY); paddle2.setY(gapPosY - Data.slit - 600); }
				}
			}
			return false;
		}

		public boolean touchMoved(int screenX, int screenY){
			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}

		/**
		 * The remaining overrides are empty and return null or false, so input falls through to
		 * any later processor.
		 */
		@Override
		public Scene setScene(int value) {
			return null;
		}

		@Override
		public void read(String value) { }

		@Override
		public void setItem(int it){ }

		@Override
		public void send(String collectedStars) {}
		
		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		@Override
		public boolean keyDown(int keycode) {
			// Back pauses a running level and goes to the menu from every other state, including
			// pause.
			if(keycode==Keys.BACK){
				switch(GAME_STATE){
					case Data.RUN: GAME_STATE=Data.PAUSE; pause=!pause; break;
					case Data.PAUSE: mg.setScene(new MenuScene(mg));break;
					default: mg.setScene(new MenuScene(mg));break;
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
		
}

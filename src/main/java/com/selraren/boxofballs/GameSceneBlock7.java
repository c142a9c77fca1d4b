/*
 * Runs one level of a ball-sorting game on a 1024x600 field. Red and blue balls bounce around the
 * field, which two horizontal blocks and two vertical walls divide into rooms; each wall has a gap
 * the player drags up and down with a finger on that half of the screen. The state in GAME_STATE
 * is advanced by update, which present calls once per frame before drawing that state's screen;
 * the touch and key callbacks change the same state and the button-held flags. The level is won
 * when every ball lies fully inside an area of its own colour before the countdown ends, which
 * unlocks the next level and saves the score; otherwise it is lost.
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
 * The constructor installs this scene as the only input processor, so all touch and key callbacks
 * below arrive here.
 */
public class GameSceneBlock7 extends Scene implements InputProcessor {
	// values of GAME_STATE
	private static final int RUN = 1;
	private static final int PAUSE = 2;
	private static final int WIN = 3;
	private static final int LOSE = 4;
	private static final int WIN_ANIMATION = 5;
	private static final int START_GAME = 6;
	private MyGdxGame mg;
	private Data mData;
	private Resources res;
	/**
	 * Guards the one-time win or lose sound; it is set on the first frame of LOSE or WIN_ANIMATION
	 * and never cleared, so each sound plays at most once per scene.
	 */
	private boolean flagsound=false;
	/**
	 * Flipped on every initSpeed call, so successive balls alternate between the base speed and
	 * the base speed plus Data.deltaSpeed.
	 */
	private boolean tempfl = false;
	/**
	 * Seconds spent in START_GAME; the level banner stays up until this passes 2.
	 */
	private float timer=0;
	/**
	 * Set once WIN_ANIMATION starts; touchDragged checks it to freeze the walls from then on.
	 */
	private boolean winanim=false;
	private boolean playAgainTouched = false;
	private boolean homeTouched = false;
	private boolean resumeTouched=false;
	private boolean nextTouched=false;
	private boolean replayTouched=false;
	/**
	 * Holds one of the six constants above; update, present and the input callbacks all switch on
	 * it.
	 */
	private int GAME_STATE;
	/**
	 * Pointer id of the finger that last touched the left half; touchDragged moves the left wall
	 * only for this pointer, and -1 means none yet.
	 */
	private int lastFingerId1 = -1;
	private boolean pressed1 = false;
	private int lastFingerId2 = -1;
	private boolean pressed2 = false;
	private boolean win=false;
	private boolean lose=false;
	private boolean touched=false;
	/**
	 * Toggled alongside each switch between RUN and PAUSE; while true it blocks wall dragging.
	 */
	private boolean pause=false;
	/**
	 * Seconds elapsed in WIN_ANIMATION before the score screen appears.
	 */
	private float dtimer=0;
	private boolean pauseTouched = false;
	private boolean menuTouched = false;
	SpriteBatch batch;
	private float rotation=0;
	/**
	 * Alpha used to fade the balls during WIN_ANIMATION. It drops by 0.02 per update, so the balls
	 * vanish after 50 frames whatever the frame time.
	 */
	private float balpha=1.0f;
	ShapeRenderer renderer = new ShapeRenderer();
	private Sound winsound;
	private Sound boo;
	private ArrayList<Balls> balls;
	/**
	 * Target areas for red balls (redrect) and blue balls (bluerect), two rectangles each;
	 * CheckBalls requires a ball to lie fully inside one of them.
	 */
	private ArrayList<Rectangle> redrect;
	private ArrayList<Rectangle> bluerect;
	private Block block1;
	private Block block2;
	private Paddle paddle11;
	private Paddle paddle12;
	private Paddle paddle21;
	private Paddle paddle22;
	private Sprite redside1;
	private Sprite redside2;
	private Sprite blueside1;
	private Sprite blueside2;
	/**
	 * Y of the bottom of the upper wall piece on each side, which is the top of the gap; the gap
	 * spans from slitPosY - Data.slit up to slitPosY.
	 */
	private int slitPosY1;
	private int slitPosY2;
	/**
	 * Offset between the finger and the gap top, recorded on touchDown, so that dragging moves the
	 * gap by the finger's movement and it does not jump to the finger.
	 */
	private int deltaPosY1;
	private int deltaPosY2;
	private int fingerPosY;
	private int fingerPosX;
	InputMultiplexer inputMultiplexer;
	private int level;
	private int rBalls;
	private int bBalls;
	private int pBalls;
	private int score;
	private float time;
	private int speedx, speedy;
	private int posx,posy,posinit;
	/**
	 * Counts of red and blue balls actually created, incremented in initGame; the constructor
	 * parameter of the same name shadows the field, so these are changed only there. CheckBalls
	 * compares the in-room counts to them.
	 */
	private int redballs;
	private int blueballs;
	private int redroom;
	private int blueroom;
	private Number nLevel;
	private Number nStartLevel;
	private Number nScore;
	private Number nBestScore;
	/**
	 * Level duration in seconds; it resets time and scales the progress bar.
	 */
	private int timelvl;
	private int aSpeed;
	private Image pbar;
	private Image pbargnd;
	
	/**
	 * The win and lose sounds are loaded only when sound is enabled, so they are null-checked
	 * wherever they are played or disposed. The shared looping music starts only if music is on
	 * and not already playing.
	 */
	public GameSceneBlock7(int redballs,int blueballs,int purpleballs,int lTime, int aSpeed, int lvl, MyGdxGame game) {
		super(game);
		mg=game;
		mData=mg.getData();
		res=mg.getResources();
		batch=new SpriteBatch();
		if(Data.getSound()){
		winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
		boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));	
		}
		if(Data.getMusic()){
		if(!Resources.sound.isPlaying()){
		Resources.sound.setLooping(true);
		Resources.sound.play();	}
		}
		redrect=new ArrayList<Rectangle>();
		bluerect=new ArrayList<Rectangle>();
		// Two 700x30 blocks at y=300, one spanning x -360 to 340 and one 682 to 1382, split each
		// side into an upper and a lower room.
		block1=new Block(res.tBlock,-360,300,700,30);
		block2=new Block(res.tBlock,682,300,700,30);
		// Red rooms are bottom-left and top-right; blue rooms are top-left and bottom-right. The
		// target rectangles stop 10 pixels short of the walls (left ones end at x=326, right ones
		// start at 697), so a ball touching a wall does not count.
		redside1=new Sprite(new TextureRegion(res.tRedWall,0,300,341,300));
		redside1.setPosition(0,0);
		redrect.add(new Rectangle(0,0,326,300));
		redside2=new Sprite(new TextureRegion(res.tRedWall,682,0,341,300));
		redside2.setPosition(682, 300);
		redrect.add(new Rectangle(697,300,341,300));
		blueside1=new Sprite(new TextureRegion(res.tBlueWall,0,0,341,300));
		blueside1.setPosition(0,300);
		bluerect.add(new Rectangle(0,300,326,300));
		blueside2=new Sprite(new TextureRegion(res.tBlueWall,682,300,341,300));
		blueside2.setPosition(682, 0);
		bluerect.add(new Rectangle(697,0,341,300));
		
		// A new multiplexer holding only this scene replaces the global input processor. Catching
		// the back key delivers it to keyDown.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
		level = lvl;
		timelvl=lTime;
		rBalls = redballs;
		bBalls = blueballs;
		pBalls = purpleballs;
		this.aSpeed = aSpeed;
		
		Data.setCurLevel(level);
		
		initGame(level);
		// The bar is rescaled along x on every RUN frame to show the remaining time.
		pbar=new Image(res.tBar);
		pbar.setPosition(18, 25);
		pbargnd=new Image(res.tBarGnd);
		pbargnd.setPosition(10, 15);
		}

	/**
	 * Builds the number displays and resets the countdown. It then creates the balls at preset
	 * start positions, gives each a random direction, places both walls with their gaps at y=200
	 * and enters START_GAME.
	 */
	private void initGame(int level){
		nLevel=new Number(res.tNumberBlack,1050,110,1,10,10,1.0f);
		nLevel.setNumber(level, 895, -15, 0.3f, Number.AnchorMode.LEFT);
		nStartLevel=new Number(res.tNumberBlack,1050,110,1,10,10,1.4f);
		nStartLevel.setNumber(level, 580, 308, 0.4f, Number.AnchorMode.LEFT);
		nScore=new Number(res.tNumberBlack,1050,110,1,10,10,1.4f);
		nBestScore=new Number(res.tNumberBlack,1050,110,1,10,10,1.4f);
		time=timelvl;

		
		
		balls=new ArrayList<Balls>();

		posinit=1;
				// Up to six red balls get distinct preset positions. From the seventh on, posinit
				// is 7 and the default case leaves posx and posy unchanged, so the ball starts on
				// the sixth ball's spot.
				for(int a=0;a<rBalls;a++){
					speedx=0;
					speedy=0;
					switch (posinit) {
					case 1:
						posx=10;
						posy=450;
						posinit++;
						break;
					case 2:
						posx=920;
						posy=20;
						posinit++;
						break;
				case 3:
						posx=170;
						posy=500;
						posinit++;
						break;
					case 4:
						posx=760;
						posy=110;
						posinit++;
						break;
					case 5:
						posx=450;
						posy=300;
						posinit++;
						break;
				case 6:
						posx=500;
						posy=30;
						posinit++;
						break;
						
					default:
						break;
					}
					redballs++;
					balls.add(new Balls(posx,posy,speedx,speedy,Data.RED,mg));
				}
				// The blue loop restarts at preset 1 with its own positions; the same rule of
				// repeating the sixth spot applies past six balls.
				posinit = 1;
				for(int a=0;a<bBalls;a++){
					speedx=0;
					speedy=0;
					switch (posinit) {
					case 1:
						posx=10;
						posy=150;
						posinit++;
						break;
					case 2:
						posx=900;
						posy=520;
						posinit++;
						break;
				case 3:
						posx=170;
						posy=20;
						posinit++;
						break;
					case 4:
						posx=760;
						posy=400;
						posinit++;
						break;
					case 5:
						posx=400;
						posy=520;
						posinit++;
						break;
				case 6:
						posx=500;
						posy=200;
						posinit++;
						break;
					default:
						break;
					}
					blueballs++;
					balls.add(new Balls(posx,posy,speedx,speedy,Data.BLUE,mg));
		
		}
				// Balls are listed red first, then blue. Because tempfl starts false, balls at
				// even indices get the faster speed and those at odd indices the base speed.
				for(int i=0;i<=balls.size()-1;i++){
					initSpeed(balls.get(i), aSpeed);
				}
		slitPosY1=200;
		slitPosY2=200;
		// Each upper piece extends 600 pixels up from the gap top. Each lower piece has its top at
		// slitPosY - Data.slit, which leaves a gap of Data.slit; with the start value 200 the gap
		// runs from 200 - Data.slit up to 200.
		paddle11=new Paddle(res.tWall1,336,slitPosY1,10,600);
		paddle12=new Paddle(res.tWall1,336,slitPosY1-Data.slit-600,10,600);
		paddle21=new Paddle(res.tWall1,677,slitPosY2,10,600);
		paddle22=new Paddle(res.tWall1,677,slitPosY2-Data.slit-600,10,600);
		
		GAME_STATE=GameSceneBlock7.START_GAME;	
	}
	/**
	 * Picks one of twelve equally likely cases, so the angles 45, 135, 225 and 330 are twice as
	 * likely as 30, 160, 210 and 345, and splits the speed into x and y parts. Example: angle 45
	 * with a speed of 100 gives deltaX and deltaY of about 70.7, and angle 135 makes deltaX
	 * negative.
	 */
	public void initSpeed(Balls ball,int delta){
		int alpha;
		Random rand=new Random();
		switch (rand.nextInt(12)+1) {
		case 1: alpha = 30;
			break;
		case 2: alpha = 45;
			break;
		case 3: alpha = 45;
			break;
		case 4: alpha = 135;
			break;
		case 5: alpha = 135;
			break;
		case 6: alpha = 160;
			break;
		case 7: alpha = 210;
			break;
		case 8: alpha = 225;
			break;
		case 9: alpha = 225;
			break;
		case 10: alpha = 330;
			break;
		case 11: alpha = 330;
			break;
		case 12: alpha = 345;
			break;
		default: alpha = 30;
			break;
		}	
		if(tempfl){
			ball.setDeltaX((float)(delta*Math.cos((alpha*Math.PI)/180)));
			ball.setDeltaY((float)(delta*Math.sin((alpha*Math.PI)/180)));
			}
		else{
			ball.setDeltaX((float)((Data.deltaSpeed+delta)*Math.cos((alpha*Math.PI)/180)));
			ball.setDeltaY((float)((Data.deltaSpeed+delta)*Math.sin((alpha*Math.PI)/180)));

		}tempfl = !tempfl;
	}
	@Override
	public void update(float dt) {
		// START_GAME shows the level banner for just over 2 seconds; RUN counts down and moves the
		// balls; WIN_ANIMATION fades the balls and then computes the score. WIN, LOSE and PAUSE
		// mostly set flags and handle sound.
		switch (GAME_STATE) {
		case START_GAME:
			if(timer>2.0f){
				GAME_STATE=GameSceneBlock7.RUN;}
			else {timer=timer+dt;}
			break;
		case RUN:
			// Restarts the shared music if it was stopped, for example by PAUSE, which stops it on
			// every paused frame.
			if(!Resources.sound.isPlaying() && Data.getMusic()){
			Resources.sound.setLooping(true);
			Resources.sound.play();	}
			if(time>0){
				// Ball sprites spin at 150 degrees per second; the angle resets to 0 once it
				// reaches 360.
				if(rotation<360){rotation=rotation+150*dt;}else rotation=0;
			time=time-dt;
			// With timelvl 60 and 15 seconds left, the x scale is 0.25. The guard skips rescaling
			// on the frame where time falls to zero or below.
			if(time>0){pbar.setScaleX((1.0f/timelvl)*time);}
			
			// Each ball is bounced off the screen bounds, the four wall pieces and both blocks,
			// and only then moved by the frame time.
			for(int i=0;i<=balls.size()-1;i++){
					balls.get(i).processCollisions(1024, 600);
					balls.get(i).processCollisions(paddle11, dt);
					balls.get(i).processCollisions(paddle12, dt);
					balls.get(i).processCollisions(paddle21, dt);
					balls.get(i).processCollisions(paddle22, dt);
					balls.get(i).processCollisions(block1, dt);
					balls.get(i).processCollisions(block2, dt);
					balls.get(i).move(dt);
			}
			// The win check runs after every ball has moved, and a win unlocks level+1 before the
			// animation starts.
			if(CheckBalls()){
				Data.unlockLevel(level+1);
				GAME_STATE=GameSceneBlock7.WIN_ANIMATION;}
			} else { GAME_STATE=GameSceneBlock7.LOSE ;}
			break;
		case PAUSE:
			
			if(Resources.sound.isPlaying()){
			Resources.sound.stop();
			}
			
			break;
		case WIN:

			win=true;
			break;
		case LOSE:
			// Thanks to flagsound, the lose sound plays and the music stops only once; lose is
			// then set again on every frame.
			if(!flagsound){
				if(boo!=null)boo.play();
				if(Resources.sound.isPlaying()){
					Resources.sound.stop();
					}
				flagsound=true;}
			lose=true;
			break;
			
		case WIN_ANIMATION:
			winanim=true;
			if(!flagsound){
				if(winsound!=null)winsound.play();
				flagsound=true;}
			// Example: 12.34 seconds left gives a score of 123. The stored score is replaced only
			// when beaten. The best-score display then shows this score if it still exceeds
			// Data.getScore, and the stored value otherwise.
			if(dtimer>1.5f){
				score=(int)(time*10);
				if(score>Data.getScore(level))Data.saveScore(level, score);
				nScore.setNumber(score, 680, 400, 0.4f, Number.AnchorMode.RIGHT);
				if(score>Data.getScore(level)){
				nBestScore.setNumber(score, 680, 290, 0.4f, Number.AnchorMode.RIGHT);}
				else{
					nBestScore.setNumber(Data.getScore(level), 680, 290, 0.4f, Number.AnchorMode.RIGHT);
				}
				GAME_STATE=GameSceneBlock7.WIN;
			}
			else{ dtimer=dtimer+dt;
			balpha=balpha-0.02f;}
			break;
		default:
			break;
		}

	}

	@Override
	public void present(float dt) {
		// Frames with dt of 0.1 seconds or more skip both update and drawing, so a long stall
		// never produces one large step.
		if(dt<0.1f){
		this.update(dt);
		
		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
	// Background, coloured rooms, shadow and blocks are drawn in every state. Paddles are drawn in
	// START_GAME, RUN, WIN_ANIMATION and PAUSE, and balls only in RUN and WIN_ANIMATION.
	batch.draw(res.tYellowWall, 0, 0);
	redside1.draw(batch);
	redside2.draw(batch);
	blueside1.draw(batch);
	blueside2.draw(batch);
	batch.draw(res.tShadow, 0, 0);
	block1.present(batch);
	block2.present(batch);
	switch (GAME_STATE) {
	case START_GAME:	
		paddle11.present(batch);
		paddle12.present(batch);
		paddle21.present(batch);
		paddle22.present(batch);
		batch.draw(res.tStartLevel, 200, 300);
		nStartLevel.present(batch, dt);
		break;
	case RUN:
	batch.draw(res.tLevel, 750, 20);
	nLevel.present(batch, dt);
	for(int i=0;i<=balls.size()-1;i++){
		balls.get(i).present(batch,rotation);
	}
	paddle11.present(batch);
	paddle12.present(batch);
	paddle21.present(batch);
	paddle22.present(batch);
	if(!pauseTouched){
		batch.draw(res.tPause, Data.PAUSE_X, Data.PAUSE_Y);
	}
	else{
		batch.draw(res.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);
	}
	pbar.draw(batch, 1.0f);
	pbargnd.draw(batch, 1.0f);
		break;
	case WIN_ANIMATION:
	paddle11.present(batch);
	paddle12.present(batch);
	paddle21.present(batch);
	paddle22.present(batch);
	batch.draw(res.tLevel, 750, 20);
	nLevel.present(batch, dt);
	// Balls are drawn with the fading alpha only while it stays above zero.
	if(balpha>0){for(int i=0;i<=balls.size()-1;i++){
		balls.get(i).present(batch,rotation,balpha);
	}}
	batch.draw(res.tLevelCleared, Data.LEVELCLEARED_X,Data.LEVELCLEARED_Y);
	break;
	case PAUSE:
		paddle11.present(batch);
		paddle12.present(batch);
		paddle21.present(batch);
		paddle22.present(batch);
		batch.draw(res.tLevel, 750, 20);
		nLevel.present(batch, dt);
		batch.draw(res.tDark, 0, 0);
		batch.draw(res.tPaused,Data.PAUSED_X,Data.PAUSED_Y);
		// Each button texture holds two stacked images: the top half is drawn while the button is
		// held and the bottom half otherwise. A new TextureRegion is made for every button on
		// every frame.
		if(resumeTouched)batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
		else
		batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight()/2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
		if(playAgainTouched)batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.RESTART_X, Data.RESTART_Y);
		else
		batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight()/2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.RESTART_X, Data.RESTART_Y);
		if(homeTouched)batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
		else
		batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight()/2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
		break;
	case WIN:
		batch.draw(res.tShadow, 0, 0);
		batch.draw(res.tDark, 0, 0);
		nScore.present(batch, dt);
		nBestScore.present(batch, dt);
		batch.draw(res.tYourScore,Data.YOURSCORE_X,Data.YOURSCORE_Y);
		batch.draw(res.tBestScore,Data.BESTSCORE_X,Data.BESTSCORE_Y);
		if(nextTouched)batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
		else
		batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight()/2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
		if(replayTouched)batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.REPLAY_X, Data.REPLAY_Y);
		else
		batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight()/2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.REPLAY_X, Data.REPLAY_Y);
		if(homeTouched)batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
		else
		batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight()/2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
		break;
	case LOSE:
		batch.draw(res.tShadow, 0, 0);
		batch.draw(res.tDark, 0, 0);
		batch.draw(res.tGameOver,Data.GAMEOVER_X,Data.GAMEOVER_Y);
		if(playAgainTouched)batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
		else
		batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight()/2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
		if(homeTouched)batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
		else
		batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight()/2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
		break;
		
	default:
		break;
	}	

	batch.end();
	
	}
	}
	/**
	 * Counts the balls of each colour that lie fully inside one of their colour's rectangles,
	 * using libGDX Rectangle.contains, and marks each ball through setState. A missed rectangle
	 * sets false and the first rectangle that holds the ball sets true, so the final state is true
	 * exactly when some rectangle contains the ball. The result is true only when both counts
	 * equal the created counts, so a level with no balls passes at once.
	 */
	public boolean CheckBalls(){
		redroom=0;
		blueroom=0;
		for(int i=0;i<=balls.size()-1;i++){
			if(balls.get(i).getColor()==Data.BLUE){
				for(int j=0;j<=bluerect.size()-1;j++){
					if(bluerect.get(j).contains(balls.get(i).getRect())){
						blueroom++;
						balls.get(i).setState(true);
						break;
					}
					else balls.get(i).setState(false);
				}}
			if(balls.get(i).getColor()==Data.RED){
				for(int j=0;j<=redrect.size()-1;j++){
					if(redrect.get(j).contains(balls.get(i).getRect())){
						redroom++;
						balls.get(i).setState(true);
						break;
					}
					else balls.get(i).setState(false);
				}}
		}
		return((redroom==redballs)&&(blueroom==blueballs));
		}
	@Override
	public boolean keyDown(int keycode) {
		// Back in RUN pauses the game. Back in PAUSE or any other state, including START_GAME and
		// WIN, goes to the menu. Returning false leaves the event unconsumed.
		if(keycode==Keys.BACK){
			switch (GAME_STATE) {
			case RUN:
				pause=!pause;
					GAME_STATE=GameSceneBlock7.PAUSE;
				
				break;
			case PAUSE:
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
	public boolean keyUp (int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		// Maps a screen point into the 1024x600 game space using MyGdxGame.svX, svY, svW and svH,
		// flipping y so that 0 is the bottom. Example: with svX 0 and svW 2048, x=1024 gives
		// touchX 512, and a touch at y equal to svY gives touchY 600.
		int touchX=((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
		int touchY=600-(((y-MyGdxGame.svY)*600)/(MyGdxGame.svH));
		
		fingerPosY=touchY;
		// The pause hit box runs from x 910 to the pause width + 930 and from y 490 to its height
		// + 510. It is checked in every state, and touchUp decides whether it acts.
		if((touchX>=910)&&touchX<=(res.tPause.getWidth()+930)&&(touchY>=490)&&touchY<=(res.tPause.getHeight()+510)){pauseTouched=true;}
			// A press only marks a button as held, so present draws its pressed image; the action
			// waits for touchUp over the same button.
			switch (GAME_STATE) {
			case PAUSE:
				if(contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2)){
					resumeTouched=true;
				}
				if(contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)){
					playAgainTouched=true;
				}
				if(contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3))
					homeTouched=true;
				break;
			case WIN:
				if(contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2)){
					nextTouched=true;
				}
				if(contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3))
					homeTouched=true;
				if(contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)){
					replayTouched=true;
				}
				break;
			case LOSE:
				if(contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3))
					playAgainTouched=true;
				if(contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3))
					homeTouched=true;
				break;
			default:
				break;
			}
			
		

		// The left half (x 0 to 491) drives the left wall and the right half (532 to 1024) the
		// right one; touches between 492 and 531 drive neither. Example: with the gap top at 200,
		// a touch at 260 stores an offset of 60, so dragging to 300 moves the gap top to 240.
		if(touchX>=0&&touchX<=491){deltaPosY1 = fingerPosY - slitPosY1; lastFingerId1 = pointer; pressed1 = true;} 
		if(touchX>=532&&touchX<=1024){ deltaPosY2 = fingerPosY - slitPosY2; lastFingerId2 = pointer; pressed2 = true;}
		
		
		return false;
	}

	public boolean contains(int touchX, int touchY, int x, int y, int width,
			int height) {
		// Inclusive on all four edges.
		return((touchX>=x)&&touchX<=x+width&&(touchY>=y)&&touchY<=y+height);

	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		int touchX=((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
		int touchY=600-(((y-MyGdxGame.svY)*600)/(MyGdxGame.svH));
		// Finger tracking is released only for the pointer that started it.
		if(pressed1 && lastFingerId1 == pointer){
			pressed1 = false;}
		if(pressed2 && lastFingerId2 == pointer){
			pressed2 = false;}
		switch (GAME_STATE) {
		case PAUSE:
			// A button acts only if it was pressed on touchDown and the release lands inside it
			// again, so sliding off cancels. All held flags for the state are cleared afterwards
			// either way.
			if(playAgainTouched){
				if(contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)){
					pause=false;
					InitLevel.InitLvl(level,mg);
				}
			}
			if(resumeTouched){
				if(contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2)){
					pause=!pause;
					if(pause){						
						GAME_STATE=GameSceneBlock7.PAUSE;
					}else{	
						GAME_STATE=GameSceneBlock7.RUN;					}
				}
			}
			if(homeTouched)
				if(contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3))
			mg.setScene(new MenuScene(mg));
			resumeTouched=false;
			homeTouched=false;
			playAgainTouched=false;
			break;
		case WIN:
			if(nextTouched){
				if(contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2)){
					win=false;
					// The level is raised first, so InitLevel.InitLvl receives the next level
					// number.
					level=level+1;
					InitLevel.InitLvl(level,mg);
				}
			}
			if(replayTouched){
				if(contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)){
					InitLevel.InitLvl(level,mg);
				}
			}
			if(homeTouched)
				if(contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3))
					mg.setScene(new MenuScene(mg));
			nextTouched=false;
			homeTouched=false;
			replayTouched=false;
			break;
		case LOSE:
			if(playAgainTouched){
				if(contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight()/3)){
					lose =false;
					InitLevel.InitLvl(level,mg);
				}
			}
			if(homeTouched)
				if(contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight()/3))
			mg.setScene(new MenuScene(mg));
			playAgainTouched=false;
			homeTouched=false;
			break;

		default:
			break;
		}
		// The pause toggle needs both the press and the release inside the pause hit box. It is
		// refused only in WIN and LOSE, so it also switches START_GAME or WIN_ANIMATION to PAUSE,
		// and a second tap then goes to RUN. pauseTouched is cleared on every release.
		if((touchX>=910)&&touchX<=(res.tPause.getWidth()+930)&&(touchY>=490)&&touchY<=(res.tPause.getHeight()+510))
			if(pauseTouched&&GAME_STATE!=GameSceneBlock7.WIN&&GAME_STATE!=GameSceneBlock7.LOSE){	
				pauseTouched=false;
			pause=(!pause);
			
				if(pause){						
				GAME_STATE=GameSceneBlock7.PAUSE;
				}else{	
					GAME_STATE=GameSceneBlock7.RUN;
				}
			}
		pauseTouched=false;
		return false;
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		int touchX=((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
		int touchY=600-(((y-MyGdxGame.svY)*600)/(MyGdxGame.svH));
		// Walls are frozen while paused, once the win animation starts and after losing. A finger
		// that leaves its half stops moving its wall until it returns.
		if(!pause&&!winanim&&!lose){
			if(lastFingerId1 == pointer&&touchX>=0&&touchX<=491){
				
				slitPosY1 = touchY - deltaPosY1;
				paddle11.setY(slitPosY1);
				paddle12.setY(slitPosY1-Data.slit-600);
				
				// Keeps the gap top between Data.slit and 600, so the bottom of the gap stays at
				// or above 0. Example with a Data.slit of 80: a drag to 30 sets the gap top to 80.
				// The paddles are positioned again after each clamp.
				if(slitPosY1-Data.slit<0){
					slitPosY1=Data.slit; 	paddle11.setY(slitPosY1);paddle12.setY(slitPosY1-Data.slit-600);}
				if(slitPosY1>600){
					slitPosY1=600; 	paddle11.setY(slitPosY1);paddle12.setY(slitPosY1-Data.slit-600);}
					}
			if(lastFingerId2 == pointer&&touchX>=532&&touchX<=1024){
			
				slitPosY2 = touchY - deltaPosY2;
				paddle21.setY(slitPosY2);
				paddle22.setY(slitPosY2-Data.slit-600);
				
				if(slitPosY2-Data.slit<0){
					slitPosY2=Data.slit; paddle21.setY(slitPosY2);paddle22.setY(slitPosY2-Data.slit-600);}
				if(slitPosY2>600){
					slitPosY2=600; paddle21.setY(slitPosY2);paddle22.setY(slitPosY2-Data.slit-600);}
					}}

		return false;
	}

	@Override
	public boolean mouseMoved (int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled (float amountX, float amountY) {
		return false;
	}

	
	@Override
	public void pause() {
		// Music stops in any state, but only a running game switches to PAUSE and toggles the
		// pause flag.
		if(Resources.sound.isPlaying()){
			Resources.sound.stop();
			}
		if(GAME_STATE==GameSceneBlock7.RUN)
			{ GAME_STATE=GameSceneBlock7.PAUSE;
				pause=!pause;}
	}
	
	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The sounds exist only if sound was enabled at construction, hence the null checks; the
		// shared music in Resources is not disposed here.
		if(boo!=null){
			boo.stop();
			boo.dispose();		
		}
		if(winsound!=null){
			winsound.stop();
			winsound.dispose();		}
		batch.dispose();
		renderer.dispose();
	}

	@Override
	public Scene setScene(int num) {
		// Returns null; this scene changes scenes through mg.setScene and InitLevel instead.
		return null;
	}

	@Override
	public void setItem(int num) {
		
	}

	@Override
	public void read(String str) {
		
	}

	@Override
	public void send(String str) {
		
	}

}

/*
 * Runs one timed level in which red, blue and purple balls bounce around a 1024x600 field split by
 * two vertical walls, each with a movable gap, and the player drags the gaps so that blue balls
 * reach the left room, purple the middle and red the right. The constructor stores the level
 * settings and calls initGame to scatter the balls and build the four wall segments. Each frame,
 * present calls update and then draws according to GAME_STATE, which goes from the start animation
 * to play and then to the win animation, the win screen or the lose screen, with a pause state
 * reachable during play. Touch callbacks mark a button on press and act on release, while drags
 * move the gaps.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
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
 * A Scene that is also its own InputProcessor, so the one object both simulates and receives the
 * touches and keys routed to it by the multiplexer built in the constructor.
 */
public class GameSceneTwo extends Scene implements InputProcessor {

	// 1 - игра, 2 - пауза, 3 - победа, 4 - проигрыш, 5 - анимация победы,
	// 6 - начало уровня
	private int GAME_STATE;

	/**
	 * Makes the win or lose sound play once; it is set on the first frame of WINANIM or LOSE and
	 * nothing here clears it.
	 */
	private boolean flagsound = false;
	
	/**
	 * Flipped by every initSpeed call, so consecutive balls alternate between the plain speed and
	 * the speed plus Data.deltaSpeed.
	 */
	private boolean tempfl = false;
	
	/**
	 * Every ball of every colour, refilled on each pass of the spawn loop in initGame and iterated
	 * in index order by update, present and CheckBalls.
	 */
	private ArrayList<Balls> balls;

	/**
	 * Level number drawn at the bottom during play, pause and the win animation.
	 */
	private Number nLevel;

	/**
	 * Larger copy of the level number shown only during the start animation.
	 */
	private Number nStartLevel;

	/**
	 * Score and best score are only given values in WINANIM, just before the state becomes WIN, so
	 * they are drawn only on the win screen.
	 */
	private Number nScore;

	private Number nBestScore;

	/**
	 * Seconds spent in the start animation; once it exceeds 2, update switches to RUN.
	 */
	private float timer = 0;

	/**
	 * Set on entering WINANIM and never cleared here, so touchDragged stops moving the gaps for
	 * the rest of the scene.
	 */
	private boolean winanim = false;

	/**
	 * Each of these press flags is set by touchDown when a press starts over that button; touchUp
	 * acts only if the flag is set and the release is also over the button, and then clears it.
	 */
	private boolean playAgainTouched = false;

	private boolean homeTouched = false;

	private boolean resumeTouched = false;

	private boolean nextTouched = false;

	private boolean replayTouched = false;

	/**
	 * Pointer ids of the touches that now own the left and right gap; touchDragged ignores moves
	 * from any other pointer.
	 */
	private int lastFingerId1 = -1; //  id последнего нажатия

	private boolean pressed1 = false; // Нажата ли ракетка игрока 1

	private int lastFingerId2 = -1; // id последнего нажатия

	private boolean pressed2 = false; // Нажата ли ракетка игрока 2

	/**
	 * Top edge of each gap in the 0..600 field; the upper wall segment starts here and the gap
	 * spans down to this value minus Data.slit.
	 */
	private int slitPosY1; // Расположение щели игрока 1

	private int slitPosY2; // Расположение щели игрока 2

	private boolean win = false;

	private boolean lose = false;

	private boolean touched = false;

	private boolean pause = false;

	/**
	 * Seconds spent in the win animation; the score screen appears once it passes 1.5.
	 */
	private float dtimer = 0;

	private boolean pauseTouched = false;

	private boolean menuTouched = false;

	/**
	 * Spin angle in degrees passed to every ball when drawn; it grows by 150 per second and resets
	 * to 0 after reaching 360.
	 */
	private float rotation = 0;

	private int fingerPosX;

	private int fingerPosY;

	/**
	 * Offset between the finger and the gap top, taken at touch-down, so a drag moves the gap by
	 * the finger's travel instead of snapping it to the finger. Example: touch at y 250 with the
	 * gap at 200 gives 50.
	 */
	private int deltaPosY1; // расстояние от прикосновения к ракетке до

	// верхнего края ее экрана одного игрока
	private int deltaPosY2; // расстояние от прикосновения к ракетке до

	// верхнего края ее экрана другого игрока

	private int speedx;

	/**
	 * speedx and speedy are only set to zero while spawning; the real velocity comes from
	 * initSpeed.
	 */
	private int speedy;

	/**
	 * paddle11 and paddle12 are the upper and lower halves of the left wall, and paddle21 and
	 * paddle22 those of the right wall; each pair moves together when its gap is dragged.
	 */
	private Paddle paddle11;

	private Paddle paddle12;

	private Paddle paddle21;

	private Paddle paddle22;

	/**
	 * Scratch spawn coordinates reused for each ball in initGame.
	 */
	private int posx;

	private int posy;

	/**
	 * Win score: the remaining seconds times 10, truncated.
	 */
	private int score;

	/**
	 * Seconds left in the level, counting down from timelvl during RUN only.
	 */
	private float time;

	/**
	 * Ball opacity during the win animation, lowered by 0.02 on every update call until the score
	 * screen shows.
	 */
	private float balpha = 1;

	ShapeRenderer renderer = new ShapeRenderer();

	private MyGdxGame mg;

	private Data mData;

	private Resources res;
	SpriteBatch batch;

	private Sound winsound;

	private Sound boo;

	private Sprite blueside;

	/**
	 * The room rectangles stop 10 px short of each wall: the left wall spans x 336..346, so the
	 * blue room ends at 326, the purple room covers 356..667, and the red room starts at 697, 10
	 * px right of the right wall at 677..687.
	 */
	private Rectangle bluerect;

	private Sprite redside;

	private Rectangle redrect;

	private Sprite purpleside;

	private Rectangle purplerect;

	InputMultiplexer inputMultiplexer;

	/**
	 * Room counters are recomputed from zero by each CheckBalls call; the totals are counted once
	 * while spawning, and the level is won when each colour's two counts are equal.
	 */
	private int redroom; // кол-во красных мячей в нужной комнате

	private int blueroom; // кол-во синих мячей в нужной комнате

	private int redballs; // кол-во красных мячей

	private int blueballs; // кол-во синих мячей

	private int purpleroom; // кол-во фиолетовых мячей в нужной комнате

	private int purpleballs; // кол-во фиолетовых мячей

	/**
	 * Level settings copied from the constructor; initGame reads them, so they must be set before
	 * it runs.
	 */
	private int level;

	private int timelvl;

	private int rBalls;

	private int bBalls;

	private int pBalls;

	private int aSpeed;

	/**
	 * Time bar and its frame; update scales the bar with the remaining time.
	 */
	private Image pbar;

	private Image pbargnd;

	private Music melody;
	
	/**
	 * Loads the win and lose sounds only when sound is enabled, so both stay null otherwise and
	 * every use checks for null. Shared music is started looping if it is not already playing.
	 */
	public GameSceneTwo(int redBalls, int blueBalls, int purpleBalls,
			int leveltime, int ballSpeed, int levelnumber, MyGdxGame game) {
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		batch = new SpriteBatch();
		if (Data.getSound()) {
			winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
			boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
		}
		if (Data.getMusic()) {
			if (!Resources.sound.isPlaying()) {
				Resources.sound.setLooping(true);
				Resources.sound.play();
			}

		}

		// прозрачный спрайт синей стены
		blueside = new Sprite(new TextureRegion(res.tBlueWall, 0, 0, 341, 600));
		// Each wall sprite uses the slice of its full-screen texture that matches its room, drawn
		// at the same x, so the three slices tile the field.
		blueside.setPosition(0, 0);
		// прямоугольник для проверки нахождения мячей нужного цвета в нужной(их)
		// комнате(ах)
		bluerect = new Rectangle(0, 0, 326, 600);

		// прозрачный спрайт красной стены
		redside = new Sprite(new TextureRegion(res.tRedWall, 682, 0, 341, 600));
		redside.setPosition(682, 0);
		redrect = new Rectangle(697, 0, 341, 600);

		// прозрачный спрайт фиолетовой стены
		purpleside = new Sprite(new TextureRegion(res.tPurpleWall, 341, 0, 341,
				600));
		purpleside.setPosition(341, 0);
		// прямоугольник для проверки нахождения мячей нужного цвета в нужной(их)
		// комнате(ах)
		purplerect = new Rectangle(356, 0, 311, 600);

		// подключаем обработчик ввода
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// Input goes through a multiplexer that holds only this scene; it must be installed here,
		// or the touch and key handlers below would never be called.
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Catching Back routes it to keyDown, where it pauses or leaves for the menu.
		Gdx.input.setCatchBackKey(true);
		level = levelnumber;
		timelvl = leveltime;
		rBalls = redBalls;
		bBalls = blueBalls;
		pBalls = purpleBalls;
		aSpeed = ballSpeed;
		Data.setCurLevel(level);
		
		// initGame is called only after the ball counts, time and speed fields are filled, because
		// it reads all of them.
		initGame(level);
		
		// The time bar is placed 8 px right of and 10 px above its frame's corner.
		pbar = new Image(res.tBar);
		pbar.setPosition(18, 25);
		pbargnd = new Image(res.tBarGnd);
		pbargnd.setPosition(10, 15);
	}

	/**
	 * Sets up the level numbers, the timer, the balls and the four wall segments, then enters the
	 * start animation. Balls are respawned as a whole set for as long as the spawn leaves every
	 * colour entirely in its own room.
	 */
	private void initGame(int levelnumber) {
		nLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1);
		nLevel.setNumber(levelnumber, 895, -15, 0.3f, Number.AnchorMode.LEFT);
		

		nStartLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
		nStartLevel.setNumber(levelnumber, 580, 308, 0.4f,
				Number.AnchorMode.LEFT);
		
		nScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
		nBestScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
		time = timelvl;

		// Каждый цикл убеждаемся,что начальное распределение шариков
		// случайно.
		// Проверка на начальную сумму в комнатах каждого цвета == начальной
		// сумме

		// обнуляем счетчики мячей
		redballs = 0;
		// Zeroing every counter makes each total equal its room count, so the loop below runs at
		// least once.
		redroom = 0;
		blueballs = 0;
		blueroom = 0;
		purpleballs = 0;
		purpleroom = 0;

		// Repeats only while all three colours count as already in place; a single ball counted
		// outside its room ends the loop.
		while (blueroom == blueballs && redballs == redroom
				&& purpleballs == purpleroom) {
			redballs = 0;
			redroom = 0;
			blueballs = 0;
			blueroom = 0;
			purpleballs = 0;
			purpleroom = 0;
			balls = new ArrayList<Balls>();
			Random random = new Random();
			for (int i = 0; i < rBalls; i++) {
				speedx = 0;
				speedy = 0;
				// x 20..260 and y 20..519: red balls start in the left room, at least 20 px from
				// its edges.
				posx = random.nextInt(241) + 20;
				posy = random.nextInt(500) + 20;
				// This test needs x above 682 plus half the wall width, which red spawns never
				// reach, so redroom stays 0 and any level with a red ball leaves the loop after
				// one pass.
				if (posx > 682 + res.tWall1.getWidth() / 2) {
					redroom = redroom + 1;
				}
				redballs = redballs + 1;
				balls.add(new Balls(posx, posy, speedx, speedy, Data.RED,
						mg));
			}
			for (int i = 0; i < bBalls; i++) {
				speedx = 0;
				speedy = 0;
				// Blue balls spawn at x 782..923, inside the right room, away from the blue
				// target on the left.
				posx = random.nextInt(142) + 782;
				posy = random.nextInt(500) + 20;
				blueballs = blueballs + 1;
				// Blue spawns start at x 782 or more, so this left-room test never counts them.
				if (posx < 341 - res.tWall1.getWidth() / 2) {
					blueroom = blueroom + 1;
				}
				balls.add(new Balls(posx, posy, speedx, speedy, Data.BLUE,
						mg));
			}
			for (int i = 0; i < pBalls; i++) {
				speedx = 0;
				speedy = 0;
				// Each purple ball starts at random in either the left or the right room, never in
				// the middle room it must reach, so purpleroom also stays 0.
				if (random.nextBoolean()) {
					posx = random.nextInt(142) + 782;
					posy = random.nextInt(500) + 20;
				} else {
					posx = random.nextInt(241) + 20;
					posy = random.nextInt(500) + 20;
				}
				if (posx < 682 - res.tWall1.getWidth() / 2
						&& posx > 341 + res.tWall1.getWidth() / 2) {
					purpleroom = purpleroom + 1;
				}
				purpleballs = purpleballs + 1;
				balls.add(new Balls(posx, posy, speedx, speedy,
						Data.PURPLE, mg));
			}
		}

		// Speeds are assigned after the loop, so only the final set of balls is given one.
		for (int i = 0; i <= balls.size() - 1; i++) {
			initSpeed(balls.get(i), aSpeed);
		}

		// Both gaps start with their top edge at y 200.
		slitPosY1 = 200;
		slitPosY2 = 200;

		// левая перегородка: верхняя и нижняя части
		paddle11 = new Paddle(res.tWall1, 336,
				slitPosY1, 10, 600);
		// The lower segment is placed 600 below slitPosY1 - Data.slit, so with its 600 height its
		// top edge sits at slitPosY1 - Data.slit, leaving a gap Data.slit high under the upper
		// segment.
		paddle12 = new Paddle(res.tWall1, 336,
				(slitPosY1 - Data.slit) - 600, 10, 600);
		// правая перегородка: верхняя и нижняя части
		paddle21 = new Paddle(res.tWall1, 677,
				slitPosY2, 10, 600);
		paddle22 = new Paddle(res.tWall1, 677,
				(slitPosY2 - Data.slit) - 600, 10, 600);
		GAME_STATE = Data.STARTANIM;
	}

	/**
	 * Gives the ball a velocity of fixed magnitude along one of twelve random angles, none of them
	 * horizontal or vertical. Example: delta 100 at 60 degrees gives deltaX 50 and deltaY about
	 * 86.6, plus Data.deltaSpeed on every other call.
	 */
	public void initSpeed(Balls ball, int delta) {
		int alpha;
		Random rd = new Random();
		switch (rd.nextInt(12) + 1) {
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
		// nextInt(12) + 1 yields 1..12, so this branch is not reached from the switch above.
		default:
			alpha = 30;
			break;
		}

		if (tempfl) {
			ball.setDeltaX((float) ((delta) * Math.cos(alpha * Math.PI / 180)));
			ball.setDeltaY((float) ((delta) * Math.sin(alpha * Math.PI / 180)));
		} else {
			ball.setDeltaX((float) ((Data.deltaSpeed + delta) * Math
					.cos(alpha * Math.PI / 180)));
			ball.setDeltaY((float) ((Data.deltaSpeed + delta) * Math
					.sin(alpha * Math.PI / 180)));
		}
		tempfl = !tempfl;
	}

	/**
	 * Advances the state machine by one frame. During RUN it counts down, spins, collides and
	 * moves the balls, then checks for a win; the other states play sounds, wait out timers or set
	 * flags.
	 */
	@Override
	public void update(float deltaTime) {
		switch (GAME_STATE) {
		case Data.RUN:
			// Music is stopped in the pause state, so this restarts it when play resumes if music
			// is enabled.
			if (!Resources.sound.isPlaying() && Data.getMusic()) {
				Resources.sound.setLooping(true);
				Resources.sound.play();
			}
			// A loss is detected on the frame after time reaches zero, because the decrement
			// happens inside this branch.
			if (time > 0) {
				if (rotation < 360) {
					rotation += 150 * deltaTime;
				} else {
					rotation = 0;
				}

				time -= deltaTime;
				// Re-checked after the decrement so the bar never gets a scale of zero or less;
				// with a 30 s level and 15 s left the scale is 0.5.
				if (time > 0) {
					pbar.setScaleX((1f/ timelvl) * time);
				}
				// Each ball is tested against the screen edges and then all four wall segments
				// before it moves, so a bounce takes effect in the same frame.
				for (int i = 0; i <= balls.size() - 1; i++) {
					// Проверка коллизий стен с каждым мячом
					balls.get(i).processCollisions(1024, 600);
					// Проверка коллизий ракеток-стен с каждым мячом
					balls.get(i).processCollisions(paddle11, deltaTime);
					balls.get(i).processCollisions(paddle12, deltaTime);
					balls.get(i).processCollisions(paddle21, deltaTime);
					balls.get(i).processCollisions(paddle22, deltaTime);

					balls.get(i).move(deltaTime);
				}
				// The next level is unlocked as soon as every ball is in its room, before the win
				// animation runs.
				if (CheckBalls()) {
					// открываем следующий уровень
					Data.unlockLevel(level + 1);
					GAME_STATE = Data.WINANIM;
				}
			} else {
				// Если достиг нулевого значения - конец игры
				GAME_STATE = Data.LOSE;
			}
			break;
		case Data.PAUSE:
			// Stopped on every paused frame, so music stays silent even if something else starts
			// it.
			if (Resources.sound.isPlaying()) {
				Resources.sound.stop();
			}
			break;
		case Data.WIN:
			win = true;
			break;
		case Data.LOSE:
			// The lose sound and the music stop happen once; lose then stays true, and with it
			// touchDragged stays disabled.
			if (!flagsound) {
				// проигрываем мелодию проигрыша
				if (boo != null) {
					boo.play();
				}
				
				if (Resources.sound.isPlaying()) {
					Resources.sound.stop();
				}

				flagsound = true;
			}
			lose = true;
			break;
		case Data.WINANIM:
			winanim = true;
			if (!flagsound) {
				if (winsound != null) {
					winsound.play();
				}

				flagsound = true;
			}
			// Example: 12.34 s left gives a score of 123. The stored best score for the level is
			// replaced only when the new score is higher.
			if (dtimer > 1.5f) {
				score = (int) (time * 10);
				if (score > Data.getScore(level)) {
					Data.saveScore(level, score);
				}
				nScore.setNumber(score, 680, 400, 0.4f, Number.AnchorMode.RIGHT);
				// The best-score number shows the new score when it beats the stored value and the
				// stored value otherwise.
				if (score > Data.getScore(level)) {
					nBestScore.setNumber(score, 680, 290, 0.4f, Number.AnchorMode.RIGHT);
				} else {
					nBestScore.setNumber(Data.getScore(level), 680, 290, 0.4f, Number.AnchorMode.RIGHT);
				}
				GAME_STATE = Data.WIN;
			} else {
				dtimer += deltaTime;
				balpha -= 0.02f;
			}
			break;
		case Data.STARTANIM:
			// The start animation lasts just over 2 seconds of frame time before play begins.
			if (timer > 2) {
				GAME_STATE = Data.RUN;
			} else {
				timer += deltaTime;
			}
			break;
		}
	}

	/**
	 * Calls update and then draws the scene for the current state in one batch. A frame whose
	 * delta is 0.1 s or longer is dropped entirely, so neither the timer nor the balls advance on
	 * a long stall.
	 */
	@Override
	public void present(float deltaTime) {

		// слишком большой интервал - пропускаем кадр
		if (deltaTime < 0.1f) {
			update(deltaTime);
			batch.setProjectionMatrix(mg.getCamera().combined);
			batch.begin();
			// Рисуем фон внутренней части поля - спрайты стен
			redside.draw(batch);
			// Room backgrounds and the shadow are drawn first in every state, so the
			// state-specific layers go on top.
			blueside.draw(batch);
			if (purpleside != null) {
				purpleside.draw(batch);
			}
			
			batch.draw(res.tShadow, 0, 0);
			
			switch (GAME_STATE) {
			case Data.RUN:
				batch.draw(res.tLevel, 750, 20);
				nLevel.present(batch, deltaTime);
				
				for (int i = 0; i <= balls.size() - 1; i++) {
					// Рисуем мячи
					balls.get(i).present(batch, rotation);
				}
				paddle11.present(batch);
				paddle12.present(batch);
				paddle21.present(batch);
				paddle22.present(batch);

				// The pause button shows its pressed image from touch-down until touchUp clears
				// pauseTouched.
				if (!pauseTouched) {
					batch.draw(res.tPause, Data.PAUSE_X, Data.PAUSE_Y);
				} else {
					batch.draw(res.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);
				}

				pbar.draw(batch, 1);
				pbargnd.draw(batch, 1);
				break;
			case Data.PAUSE:
				paddle11.present(batch);
				paddle12.present(batch);
				paddle21.present(batch);
				paddle22.present(batch);
				
				batch.draw(res.tLevel, 750, 20);
				nLevel.present(batch, deltaTime);

				// The dark overlay covers the walls and level number drawn just before it, leaving
				// the pause menu in front.
				batch.draw(res.tDark, 0, 0);
				batch.draw(res.tPaused, Data.PAUSED_X, Data.PAUSED_Y);

				// Button atlases hold two stacked images: the half starting at row 0 is drawn
				// while pressed, the second half otherwise.
				if (resumeTouched) {
					batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0,
							res.tNextLevelAtlas.getWidth(),
							res.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight() / 2,
									res.tNextLevelAtlas.getWidth(),
									res.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X,
							Data.RESUMEGAME_Y);
				}
				if (playAgainTouched) {
					batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0,
							res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.RESTART_X, Data.RESTART_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2,
									res.tReplayAtlas.getWidth(),
									res.tReplayAtlas.getHeight() / 2), Data.RESTART_X,
							Data.RESTART_Y);
				}
				if (homeTouched) {
					batch.draw(new TextureRegion(res.tHomeSymb, 0, 0,
							res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight() / 2, res.tHomeSymb
									.getWidth(), res.tHomeSymb.getHeight() / 2),
							Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
				}
				break;
				
			case Data.WIN:
				batch.draw(res.tShadow, 0, 0);
				batch.draw(res.tDark, 0, 0);
				nScore.present(batch, deltaTime);
				nBestScore.present(batch, deltaTime);
				batch.draw(res.tYourScore, Data.YOURSCORE_X, Data.YOURSCORE_Y);
				batch.draw(res.tBestScore, Data.BESTSCORE_X, Data.BESTSCORE_Y);

				if (nextTouched) {
					batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0,
							res.tNextLevelAtlas.getWidth(),
							res.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight() / 2,
									res.tNextLevelAtlas.getWidth(),
									res.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X,
							Data.NEXTLEVEL_Y);
				}
				if (replayTouched) {
					batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0,
							res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.REPLAY_X, Data.REPLAY_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2,
									res.tReplayAtlas.getWidth(),
									res.tReplayAtlas.getHeight() / 2), Data.REPLAY_X,
							Data.REPLAY_Y);
				}
				if (homeTouched) {
					batch.draw(new TextureRegion(res.tHomeSymb, 0, 0,
							res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight() / 2, res.tHomeSymb
									.getWidth(), res.tHomeSymb.getHeight() / 2),
							Data.HOMENEXT_X, Data.HOMENEXT_Y);
				}
				break;
				
			case Data.LOSE:
				batch.draw(res.tShadow, 0, 0);
				batch.draw(res.tDark, 0, 0);
				batch.draw(res.tGameOver, Data.GAMEOVER_X, Data.GAMEOVER_Y);

				if (playAgainTouched) {
					batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0,
							res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2,
									res.tReplayAtlas.getWidth(),
									res.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X,
							Data.PLAYAGAIN_Y);
				}
				if (homeTouched) {
					batch.draw(new TextureRegion(res.tHomeSymb, 0, 0,
							res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
				} else {
					batch.draw(
							new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight() / 2, res.tHomeSymb
									.getWidth(), res.tHomeSymb.getHeight() / 2),
							Data.HOMEOVER_X, Data.HOMEOVER_Y);
				}
				break;
			case Data.WINANIM:
				paddle11.present(batch);
				paddle12.present(batch);
				paddle21.present(batch);
				paddle22.present(batch);
				batch.draw(res.tLevel, 750, 20);
				nLevel.present(batch, deltaTime);
				// Balls are skipped once their opacity reaches zero, while the walls and the
				// level-cleared banner stay.
				if (balpha > 0) {
					for (int i = 0; i <= balls.size() - 1; i++) {
						// Рисуем мячи
						balls.get(i).present(batch, rotation, balpha);
					}
				}

				batch.draw(res.tLevelCleared, Data.LEVELCLEARED_X, Data.LEVELCLEARED_Y);
				break;
			case Data.STARTANIM:
				paddle11.present(batch);
				paddle12.present(batch);
				paddle21.present(batch);
				paddle22.present(batch);
				batch.draw(res.tStartLevel, 200, 300);
				
				nStartLevel.present(batch, deltaTime);
				break;
			}

			batch.end();
		}
	}

	/**
	 * Recounts, from zero, the balls lying wholly inside their colour's room rectangle, and marks
	 * each ball in or out with setState. It returns true only when all three counts match the
	 * spawn totals. Example: with 3 blue balls and 2 inside bluerect it returns false.
	 */
	public boolean CheckBalls() {

		redroom = 0;
		blueroom = 0;
		purpleroom = 0;

		for (int i = 0; i <= balls.size() - 1; i++) {
			if (balls.get(i).getColor() == Data.BLUE) {
				if (bluerect.contains(balls.get(i).getRect())) {
					blueroom = blueroom + 1;
					balls.get(i).setState(true);
				} else {
					balls.get(i).setState(false);
				}
			}
			if (balls.get(i).getColor() == Data.RED) {
				if (redrect.contains(balls.get(i).getRect())) {
					redroom++;
					balls.get(i).setState(true);
				} else {
					balls.get(i).setState(false);
				}
			}
			if (balls.get(i).getColor() == Data.PURPLE) {
				if (purplerect.contains(balls.get(i).getRect())) {
					purpleroom++;
					balls.get(i).setState(true);
				} else {
					balls.get(i).setState(false);
				}
			}
		}

		if (redroom == redballs && blueroom == blueballs
				&& purpleroom == purpleballs) {
			return true;
		} else {
			return false;
		}
	}

	// обработка аппаратных кнопок
	@Override
	public boolean keyDown(int keycode) {
		// Back pauses during play; from pause or any other state it leaves for the menu. The
		// handler always returns false.
		switch (keycode) {
		case Keys.BACK:
			switch (GAME_STATE) {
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

	// При нажатии на экран проверяем прикосновения к кнопкам и находим
	// ракетку,соответствующую нажатию
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// преобразуем координаты нажатий для последуюшей работы с ними
		int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
		// Maps screen pixels to the 1024x600 field, taking off the viewport offset and flipping y.
		// Example: with svX 0 and svW 2048, x 1024 maps to 512; with svY 0 and svH 1200, y 0 maps
		// to 600.
		int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;

		fingerPosY = touchY;

		// проверяем нажатие кнопки паузы
		if ((touchX >= 910)
				&& (touchX <= res.tPause.getWidth()
						+ 930) && touchY >= 490
				&& touchY <= res.tPause.getHeight() + 510) {
			// The hit box is the pause icon at (Data.PAUSE_X, Data.PAUSE_Y) widened by 10 px on every side.
			pauseTouched = true;
		}

		// Buttons are only marked here; they act in touchUp. For replay and home the hit height is
		// a third of the atlas height, measured up from the button's y.
		switch (GAME_STATE) {

		case Data.PAUSE:
			if (contains(
					touchX,
					touchY,
					Data.RESUMEGAME_X,
					Data.RESUMEGAME_Y,
					res.tNextLevelAtlas.getWidth(),
					res.tNextLevelAtlas.getHeight() / 2)) {
				resumeTouched = true;
			}
			if (contains(
					touchX,
					touchY,
					Data.RESTART_X,
					Data.RESTART_Y,
					res.tReplayAtlas.getWidth(),
					res.tReplayAtlas.getHeight() / 3)) {
				playAgainTouched = true;
			}

			if (contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(),
					res.tHomeSymb.getHeight() / 3)) {
				homeTouched = true;
			}
			break;
		case Data.WIN:

			if (contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(),
					res.tNextLevelAtlas.getHeight() / 2)) {
				nextTouched = true;
			}
			if (contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(),
					res.tHomeSymb.getHeight() / 3)) {
				homeTouched = true;
			}
			if (contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(),
					res.tReplayAtlas.getHeight() / 3)) {
				replayTouched = true;
			}
			break;
		case Data.LOSE:
			if (contains(
					touchX,
					touchY,
					Data.PLAYAGAIN_X,
					Data.PLAYAGAIN_Y,
					res.tReplayAtlas.getWidth(),
					res.tReplayAtlas.getHeight() / 3)) {
				playAgainTouched = true;
			}

			if (contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(),
					res.tHomeSymb.getHeight() / 3)) {
				homeTouched = true;
			}
			break;
		}

		// x 0..491 controls the left gap and 532..1024 the right, leaving x 492..531 to neither;
		// each new touch on a side takes over that gap and records its own offset.
		if (touchX >= 0 && touchX <= 491) {
			pressed1 = true;
			lastFingerId1 = pointer;

			if (lastFingerId1 == pointer) {
				deltaPosY1 = fingerPosY - slitPosY1;
			}
		}

		if (touchX >= 532 && touchX <= 1024) {
			pressed2 = true;
			lastFingerId2 = pointer;

			if (lastFingerId2 == pointer) {
				deltaPosY2 = fingerPosY - slitPosY2;
			}
		}

		return false;

	}

	/**
	 * Bounds are inclusive on all sides; with x 100 and width 50, touchX 100 through 150 counts as
	 * inside.
	 */
	public boolean contains(int touchX, int touchY, int x, int y, int drawWidth,
			int drawHeight) {
		if ((touchX >= x) && (touchX <= (x + drawWidth)) && (touchY >= y)
				&& (touchY <= (y + drawHeight))) {
			return true;
		}
		return false;
	}

	// При отпускании ракетки,которая на данный момент нажата обнуляем
	// соответствующий флаг
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Releases a gap only when the lifted pointer is the one that owns it. A button acts only
		// if it was marked on press and the release lands on it as well, and every mark for the
		// current state is cleared either way.
		int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
		int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;

		if (pressed1 && (lastFingerId1 == pointer)) {
			pressed1 = false;
		}

		if (pressed2 && (lastFingerId2 == pointer)) {
			pressed2 = false;
		}

		switch (GAME_STATE) {
		case Data.PAUSE:
			if (playAgainTouched
					&& contains(
							touchX,
							touchY,
							Data.RESTART_X,
							Data.RESTART_Y,
							res.tReplayAtlas.getWidth(),
							res.tReplayAtlas.getHeight() / 3)) {
				pause = false;
				// Restart hands the same level number to InitLevel.InitLvl.
				InitLevel.InitLvl(level, mg);
			}
			if (resumeTouched
					&& contains(
							touchX,
							touchY,
							Data.RESUMEGAME_X,
							Data.RESUMEGAME_Y,
							res.tNextLevelAtlas.getWidth(),
							res.tNextLevelAtlas.getHeight() / 2)) {
				// Resume flips the pause flag and sets the state to match it.
				pause = !pause;
				if (pause)
					GAME_STATE = Data.PAUSE;
				else
					GAME_STATE = Data.RUN;
			}
			if (homeTouched && contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(),
					res.tHomeSymb.getHeight() / 3)) {
				mg.setScene(new MenuScene(mg));
			}
			resumeTouched = false;
			homeTouched = false;
			playAgainTouched = false;
			break;
		case Data.WIN:
			if (nextTouched && contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(),
					res.tNextLevelAtlas.getHeight() / 2)) {
				win = false;
				// The level number is raised before InitLevel.InitLvl, so the next level is
				// requested.
				level++;
				InitLevel.InitLvl(level,mg);
			}
			if (replayTouched && contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(),
					res.tReplayAtlas.getHeight() / 3)) {
				InitLevel.InitLvl(level, mg);
			}

			if (homeTouched && contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(),
					res.tHomeSymb.getHeight() / 3)) {
				mg.setScene(new MenuScene(mg));
			}
			nextTouched = false;
			homeTouched = false;
			replayTouched = false;
			break;
		case Data.LOSE:
			if (playAgainTouched
					&& contains(
							touchX,
							touchY,
							Data.PLAYAGAIN_X,
							Data.PLAYAGAIN_Y,
							res.tReplayAtlas.getWidth(),
							res.tReplayAtlas.getHeight() / 3)) {
				lose = false;
				InitLevel.InitLvl(level,mg);
			}
			if (homeTouched && contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(),
					res.tHomeSymb.getHeight() / 3)) {
				mg.setScene(new MenuScene(mg));
			}
			playAgainTouched = false;
			homeTouched = false;
			break;
		}

		// The pause button toggles between PAUSE and RUN only if the press also started on it, and
		// it is ignored on the win and lose screens.
		if ((touchX >= 910)
				&& (touchX <= res.tPause.getWidth()
						+ 930) && touchY >= 490
				&& touchY <= res.tPause.getHeight() + 510 && pauseTouched
				&& GAME_STATE != Data.WIN && GAME_STATE != Data.LOSE) {
			pauseTouched = false;
			pause = !pause;
			if (pause)
				GAME_STATE = Data.PAUSE;
			else
				GAME_STATE = Data.RUN;
		}
		// Cleared on every release, so a press that ends off the button does nothing and leaves no
		// pressed image.
		pauseTouched = false;

		return false;
	}

	// При передвижении пальца проверяем,что происходит передвижение нажатой
	// ракетки
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// преобразуем координаты нажатий для последуюшей работы с ними
		int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
		// Moves a gap only for the pointer that owns that side and only while the finger stays in
		// that side's x range. Example: an offset of 50 and a drag to y 400 put the gap top at
		// 350. The result is clamped so the gap stays between the bottom and the top of the field.
		int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;

		// Drags are ignored while paused, during the win animation and after a loss.
		if (!pause && !winanim && !lose) {
			// Перемещаем щель левой перегородки вверх или вниз
			if (lastFingerId1 == pointer && (touchX >= 0) && (touchX <= 491)) {
				slitPosY1 = touchY - deltaPosY1;

				paddle11.setY(slitPosY1);
				paddle12.setY((slitPosY1 - Data.slit) - 600);

				// The gap's bottom would go below 0, so the gap top is set to Data.slit, which
				// puts the bottom exactly at 0.
				if (slitPosY1 - Data.slit < 0) {
					slitPosY1 = Data.slit;

					paddle11.setY(slitPosY1);
					paddle12.setY((slitPosY1 - Data.slit) - 600);
				}

				// Keeps the gap top from rising past the field's top edge at 600.
				if (slitPosY1 > 600) {
					slitPosY1 = 600;

					paddle11.setY(slitPosY1);
					paddle12.setY((slitPosY1 - Data.slit) - 600);
				}
			}

			// Перемещаем щель правой перегородки вверх или вниз
			if (lastFingerId2 == pointer && (touchX >= 532) && (touchX <= 1024)) {
				slitPosY2 = touchY - deltaPosY2;

				paddle21.setY(slitPosY2);
				paddle22.setY(slitPosY2 - Data.slit - 600);

				if (slitPosY2 - Data.slit < 0) {
					slitPosY2 = Data.slit;

					paddle21.setY(slitPosY2);
					paddle22.setY(slitPosY2 - Data.slit - 600);
				}

				if (slitPosY2 > 600) {
					slitPosY2 = 600;

					paddle21.setY(slitPosY2);
					paddle22.setY(slitPosY2 - Data.slit - 600);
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
	 * Called when the app loses focus: music stops and a running level enters the pause menu, so
	 * play does not continue unseen.
	 */
	@Override
	public void pause() {
		if (Resources.sound.isPlaying()) {
			Resources.sound.stop();
		}
		if (GAME_STATE == Data.RUN) {
			GAME_STATE = Data.PAUSE;
			pause = pause ? false : true;
		}
	}

	/**
	 * Left empty, so after a resume the level stays paused until the player presses resume.
	 */
	@Override
	public void resume() {
	}

	/**
	 * The sounds are null when sound was disabled at construction, which is why each is checked
	 * before release.
	 */
	@Override
	public void dispose() {
		// This scene's two sounds, batch and shape renderer are released here; the shared track
		// in Resources is only stopped, never disposed.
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

	/**
	 * Scene requires these members; here they do nothing, and setScene returns null.
	 */
	@Override
	public void read(String dataBuffer) {

	}

	@Override
	public void send(String dataBuffer) {

	}

	@Override
	public Scene setScene(int scene) {
		return null;
	}

	@Override
	public void setItem(int item) {

	}
}

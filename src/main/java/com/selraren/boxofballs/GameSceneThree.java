/*
 * Runs one level of a sorting game on a 1024x600 virtual screen split into four coloured rooms by
 * a vertical and a horizontal wall. Each wall is two paddles with a movable gap between them. The
 * constructor and initGame place each colour's balls in the half opposite its room and give them
 * random speeds. update then drives a state machine from the start banner through play, pause and
 * the win fade to the score or game-over screen, and present calls update before drawing that
 * state. The touch handlers share the state field and the gap positions: touchDown records button
 * presses and finger slots, touchDragged slides a gap along the axis a finger first moves, and
 * touchUp fires the button actions.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
 * Acts as its own input processor, registered through the multiplexer in the constructor; every
 * handler returns false, so no event is marked as consumed.
 */
public class GameSceneThree extends Scene implements InputProcessor {
  private Number nLevel;
  private Number nStartLevel;
  private Number nBestScore;
  private Number nScore;
  /**
   * Seconds left in the level; it counts down in RUN, and the remainder times ten becomes the
   * score.
   */
  private float time;
  private float clockPosX;
  /**
   * Flips on each initSpeed call, so balls take turns getting the extra Data.deltaSpeed; it starts
   * false, so the first ball gets the extra.
   */
  private boolean tempfl = false;
  /**
   * Set once the win animation starts; from then on touchDragged ignores drags.
   */
  private boolean winanim = false;

  /**
   * Pressed flags for the overlay buttons, set in touchDown when a press lands on a button and
   * cleared in touchUp; present draws a pressed button from the top half of its atlas.
   */
  private boolean playAgainTouched = false;
  private boolean homeTouched = false;
  private boolean resumeTouched = false;
  private boolean nextTouched = false;
  private boolean replayTouched = false;
  /**
   * Reset to false at the start of every update; while it is true, a vertical drag re-bases the
   * finger offset instead of moving the gap.
   */
  private boolean blocked;

  /**
   * Pointer ids that own the two finger slots; -1 means the slot is free.
   */
  private int lastFingerId1 = -1;
  private int lastFingerId2 = -1;

  /**
   * Last known virtual position of each finger, used to measure how far a drag has moved since the
   * previous event.
   */
  private int fingerPos1X;
  private int fingerPos1Y;
  private int fingerPos2X;
  private int fingerPos2Y;

  /**
   * Offset from each finger to the gap position, so the gap keeps its distance from the finger
   * instead of jumping under it.
   */
  private int deltaPos1X;
  private int deltaPos1Y;
  private int deltaPos2X;
  private int deltaPos2Y;

  /**
   * Axis locks: once a finger's drag is judged mostly horizontal or mostly vertical, only that
   * axis follows the finger until release.
   */
  private boolean touched1X;
  private boolean touched1Y;
  private boolean touched2X;
  private boolean touched2Y;

  private int score;

  private Paddle paddle11;
  private Paddle paddle12;
  private Paddle paddle21;
  private Paddle paddle22;
  private boolean pressed = false;
  /**
   * Start banner clock; it begins at 1, so the banner lasts about one second until the clock
   * passes 2.
   */
  private float timer = 1f;
  ShapeRenderer renderer = new ShapeRenderer();
  private boolean win = false;
  private boolean lose = false;
  private boolean touched = false;
  private boolean pause = false;

  /**
   * Gap positions: slitPosY is the top of the gap in the vertical wall, and slitPosX is the right
   * edge of the gap in the horizontal wall.
   */
  private int slitPosX;
  private int slitPosY;
  private boolean blockedY = false;
  private boolean blockedX = false;

  /**
   * Seconds spent in the win animation; the score screen appears once this passes 1.5.
   */
  private float dtimer = 0;

  private boolean pauseTouched = false;
  private boolean menuTouched = false;

  /**
   * The live balls; tempBalls gets a second instance at each same starting position and colour.
   */
  private ArrayList<Balls> balls;
  private ArrayList<Balls> tempBalls;

  /**
   * Shared spin angle in degrees, passed to every ball when it is drawn.
   */
  private float rotation = 0f;

  /**
   * Ball opacity during the win fade; it drops by 0.02 each update, so it reaches zero after 50
   * frames.
   */
  private float balpha = 1f;
  private int temp = 0;

  private MyGdxGame mg;
  private Data mData;
  private Resources res;

  SpriteBatch batch;
  private Sound winsound;
  private Sound boo;

  private Sprite blueside, redside, purpleside, yellowside;
  /**
   * Each room rectangle stops 15 px short of the centre lines x=512 and y=300. For example,
   * bluerect spans x 0..497 and starts at y 315.
   */
  private Rectangle bluerect, redrect, purplerect, yellowrect;

  /**
   * Per-colour counts: each room field holds how many balls of that colour are home, and each
   * balls field holds how many exist.
   */
  private int redroom, blueroom, purpleroom, yellowroom;
  private int redballs, blueballs, yellowballs, purpleballs;

  private int posx, posy;
  private int speedx, speedy;

  /**
   * Current phase, one of the Data state constants; update, present and the touch handlers all
   * branch on it.
   */
  private int GAME_STATE;
  InputMultiplexer inputMultiplexer;

  /**
   * Level settings from the constructor: timelvl is the full time in seconds, and aSpeed is the
   * base ball speed.
   */
  private int level, timelvl, aSpeed, rBalls, bBalls, pBalls, yBalls;
  private Image pbar;
  private Image pbargnd;
  /**
   * Makes the win or lose sound play once per scene instead of on every frame.
   */
  private boolean flagsound = false;

  /**
   * Takes the ball count of each colour, the time limit, the ball speed and the level number. It
   * loads the scene's sounds, sprites and rectangles, records the level as current in Data and
   * lays out the level through initGame.
   */
  public GameSceneThree(
      int redballsN,
      int blueballsN,
      int purpleballsN,
      int yellowballsN,
      int Time,
      int speed,
      int curlevel,
      MyGdxGame game) {
    super(game);
    mg = game;
    mData = mg.getData();
    res = mg.getResources();

    batch = new SpriteBatch();
    // Sounds are loaded only when sound is enabled, so winsound and boo stay null otherwise; every
    // later use checks for null.
    if (Data.getSound()) {
      winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
      boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
    }
    if (Data.getMusic() && !Resources.sound.isPlaying()) {
      Resources.sound.setLooping(true);
      Resources.sound.play();
    }
    // Each room shows a 512x300 quarter of its wall texture at its own screen quarter: blue top
    // left, red bottom right, purple top right and yellow bottom left.
    blueside = new Sprite(new TextureRegion(res.tBlueWall, 0, 0, 512, 300));
    blueside.setPosition(0, 300);
    bluerect = new Rectangle(0, 300 + 15, 497, 300);

    redside = new Sprite(new TextureRegion(res.tRedWall, 512, 300, 512, 300));
    redside.setPosition(512, 0);
    redrect = new Rectangle(512 + 15, 0, 512, 285);

    purpleside = new Sprite(new TextureRegion(res.tPurpleWall, 512, 0, 512, 300));
    purpleside.setPosition(512, 300);
    purplerect = new Rectangle(512 + 15, 300 + 15, 512, 300);

    yellowside = new Sprite(new TextureRegion(res.tYellowWall, 0, 300, 512, 300));
    yellowside.setPosition(0, 0);
    yellowrect = new Rectangle(0, 0, 497, 285);
    // This scene becomes the input target; catching the back key sends the Android back button to
    // keyDown.
    inputMultiplexer = new InputMultiplexer();
    inputMultiplexer.addProcessor(this);
    Gdx.input.setInputProcessor(inputMultiplexer);
    Gdx.input.setCatchBackKey(true);
    level = curlevel;
    timelvl = Time;
    rBalls = redballsN;
    bBalls = blueballsN;
    pBalls = purpleballsN;
    yBalls = yellowballsN;
    aSpeed = speed;
    Data.setCurLevel(level);
    // initGame reads the ball counts, timelvl and aSpeed, so those fields must be set before it
    // runs.
    initGame(level);
    // The progress bar sits inside its frame; update scales it horizontally by the share of time
    // left.
    pbar = new Image(res.tBar);
    pbar.setPosition(18, 25);
    pbargnd = new Image(res.tBarGnd);
    pbargnd.setPosition(10, 15);
  }

  /**
   * Builds the number displays, resets the clock, places the balls, gives them speeds, sets up
   * both walls and enters the start banner.
   */
  private void initGame(int curlevel) {
    nLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1);
    nLevel.setNumber(curlevel, 895, -15, 0.3f, Number.AnchorMode.LEFT);
    nStartLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
    nStartLevel.setNumber(curlevel, 580, 308, 0.4f, Number.AnchorMode.LEFT);
    nScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
    nBestScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
    time = timelvl;
    // All counts start equal at 1, so the placement loop below runs at least once.
    redballs = 1;
    redroom = 1;

    blueballs = 1;
    blueroom = 1;
    purpleballs = 1;
    purpleroom = 1;
    yellowballs = 1;
    yellowroom = 1;
    // repeat the placement while every ball already sits in its own room
    while ((blueroom == blueballs)
        && (redroom == redballs)
        && (purpleroom == purpleballs)
        && (yellowroom == yellowballs)) {
      // Each attempt resets the counts and both lists before placing every ball again.
      redballs = 0;
      redroom = 0;

      blueballs = 0;
      blueroom = 0;

      purpleballs = 0;
      purpleroom = 0;

      yellowballs = 0;
      yellowroom = 0;

      balls = new ArrayList<Balls>();
      tempBalls = new ArrayList<Balls>();

      Random random = new Random();
      for (int i = 0; i < rBalls; i++) {
        speedx = 0;
        speedy = 0;
        // Red and purple balls take x 20..431 in the left half, and blue and yellow balls take x
        // 612..911 in the right half. A coin flip puts y at 0..219 below the horizontal wall or
        // 350..549 above it.
        posx = (random.nextInt(412) + 20);

        if (random.nextBoolean()) posy = (random.nextInt(220));
        else posy = (random.nextInt(200) + 350);
        redballs++;
        // A ball counts as already home when it lies past half the wall width on its room's side;
        // these counts feed the loop condition.
        if (posx > (res.tWall1.getWidth() / 2 + 512) && (posy < (300 - res.tWall1.getWidth() / 2)))
          redroom++;
        balls.add(new Balls(posx, posy, speedx, speedy, Data.RED, mg));
        tempBalls.add(new Balls(posx, posy, speedx, speedy, Data.RED, mg));
      }

      for (int i = 0; i < bBalls; i++) {
        speedx = 0;
        speedy = 0;
        posx = (random.nextInt(300)) + 612;

        if (random.nextBoolean()) posy = (random.nextInt(220));
        else posy = (random.nextInt(200) + 350);

        blueballs++;

        if ((posx < (512 - res.tWall1.getWidth() / 2))
            && (posy > (res.tWall1.getWidth() / 2) + 300)) blueroom++;
        balls.add(new Balls(posx, posy, speedx, speedy, Data.BLUE, mg));
        tempBalls.add(new Balls(posx, posy, speedx, speedy, Data.BLUE, mg));
      }
      for (int i = 0; i < pBalls; i++) {
        speedx = 0;
        speedy = 0;
        posx = (random.nextInt(412) + 20);

        if (random.nextBoolean()) posy = (random.nextInt(220));
        else posy = (random.nextInt(200) + 350);
        purpleballs++;
        if (posx > (res.tWall1.getWidth() / 2 + 512)
            && (posy > (res.tWall1.getWidth() / 2) + 300)) purpleroom++;
        balls.add(new Balls(posx, posy, speedx, speedy, Data.PURPLE, mg));
        tempBalls.add(new Balls(posx, posy, speedx, speedy, Data.PURPLE, mg));
      }

      for (int i = 0; i < yBalls; i++) {
        speedx = 0;
        speedy = 0;
        posx = (random.nextInt(300)) + 612;

        if (random.nextBoolean()) posy = (random.nextInt(220));
        else posy = (random.nextInt(200) + 350);
        yellowballs++;
        if ((posx < (512 - res.tWall1.getWidth() / 2))
            && (posy < (300 - res.tWall1.getWidth() / 2))) yellowroom++;
        balls.add(new Balls(posx, posy, speedx, speedy, Data.YELLOW, mg));
        tempBalls.add(new Balls(posx, posy, speedx, speedy, Data.YELLOW, mg));
      }
    }

    // Speeds are given after placement, so only the balls of the accepted layout receive them.
    for (int i = 0; i <= balls.size() - 1; i++) initSpeed(balls.get(i), aSpeed);

    // Вычисляем координаты пружинки.
    slitPosX = 200;
    slitPosY = 200;

    // The vertical wall sits at x 507..517: paddle11 starts at the gap top and rises 600 px, and
    // paddle12 ends Data.slit below it. With slitPosY 200 and a slit of 100, paddle12 spans
    // -500..100, and the gap runs from 100 to 200.
    paddle11 = new Paddle(res.tWall1, 507, slitPosY, 10, 600); // 600 максимум
    paddle12 =
        new Paddle(
            res.tWall1,
            507,
            slitPosY - Data.slit - 600,
            10,
            600);

    // The horizontal wall sits at y 295..305 and is built the same way: paddle21 starts at
    // slitPosX and runs right, and paddle22 ends Data.slit to its left.
    paddle21 = new Paddle(res.tWallR1, slitPosX, 295, 1024, 10);
    paddle22 = new Paddle(res.tWallR1, slitPosX - 1024 - Data.slit, 295, 1024, 10);

    GAME_STATE = Data.STARTANIM;
  }

  /**
   * Gives the ball a random direction from twelve fixed angles, none of them on an axis, and
   * splits the speed into x and y parts. For speed 100 at 60 degrees, x is 100 times cos 60, which
   * is 50, and y is 100 times sin 60, which is about 86.6.
   */
  public void initSpeed(Balls ball, int deltaSpeed) {
    Random random = new Random();
    // случайный угол в градусах
    int alpha;

    // nextInt(12) plus 1 yields 1..12, so the default branch is never taken.
    switch ((random.nextInt(12) + 1)) {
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

    // раскладываем скорость по осям в зависимости от угла; каждый второй шар
    // получает добавку Data.deltaSpeed
    if (tempfl) {
      ball.setDeltaX((float) (deltaSpeed * Math.cos(alpha * Math.PI / 180)));
      ball.setDeltaY((float) (deltaSpeed * Math.sin(alpha * Math.PI / 180)));
    } else {
      ball.setDeltaX((float) ((Data.deltaSpeed + deltaSpeed) * Math.cos(alpha * Math.PI / 180)));
      ball.setDeltaY((float) ((Data.deltaSpeed + deltaSpeed) * Math.sin(alpha * Math.PI / 180)));
    }
    tempfl = !tempfl;
  }

  /**
   * Advances the current state by one frame; present calls it before drawing, and several states
   * move on to the next phase here.
   */
  @Override
  public void update(float deltaTime) {
    blocked = false;
    switch (GAME_STATE) {
      case Data.RUN: // running
        {
          if (!Resources.sound.isPlaying() && Data.getMusic()) {
            Resources.sound.setLooping(true);
            Resources.sound.play();
          }
          if (time > 0) {

            // The spin advances 150 degrees per second and restarts at 0 once it reaches 360.
            if (rotation < 360f) rotation += (150 * deltaTime);
            else rotation = 0;

            time -= deltaTime;
            // The bar scale is the share of time left: with timelvl 60 and 30 s left, the scale is
            // 0.5. The check skips the frame in which time fell below zero.
            if (time > 0) pbar.setScaleX((1f / timelvl) * time);
            for (int i = 0; i <= balls.size() - 1; i++) {
              // Each ball bounces off the 1024x600 screen edges and the four paddles before it
              // moves by its speed.
              balls.get(i).processCollisions(1024, 600);
              balls.get(i).processCollisions(paddle11, deltaTime);
              balls.get(i).processCollisions(paddle12, deltaTime);
              balls.get(i).processCollisions(paddle21, deltaTime);
              balls.get(i).processCollisions(paddle22, deltaTime);
              balls.get(i).move(deltaTime);
            }
            // A win unlocks the next level at once, before the win animation runs.
            if (CheckBalls()) {
              Data.unlockLevel(level + 1);
              GAME_STATE = Data.WINANIM;
            }
          } else { // если время вышло
            // The next update in LOSE plays the lose sound and stops the music.
            GAME_STATE = Data.LOSE;
          }
          break;
        }
      case Data.PAUSE: // paused
        {
          // Music stops on pause; RUN restarts it when music is enabled.
          if (Resources.sound.isPlaying()) Resources.sound.stop();
          break;
        }
      case Data.WIN: // score screen
        {
          win = true;
          break;
        }
      case Data.LOSE: // game over
        {
          if (!flagsound) {
            if (boo != null) boo.play();
            if (Resources.sound.isPlaying()) Resources.sound.stop();
            flagsound = true;
          }
          lose = true;
          break;
        }
      case Data.WINANIM: // level cleared animation
        {
          winanim = true;
          if (!flagsound) {
            if (winsound != null) winsound.play();
            flagsound = true;
          }

          if (dtimer > 1.5f) {
            // The score is the seconds left times ten, truncated: 12.37 s left gives 123.
            score = (int) (time * 10);
            // The score is saved only when it beats the stored best for this level.
            if (score > Data.getScore(level)) Data.saveScore(level, score);
            nScore.setNumber(score, 680, 400, 0.4f, Number.AnchorMode.RIGHT);

            // The best-score display shows the larger of this score and what Data.getScore returns
            // at this point.
            if (score > Data.getScore(level))
              nBestScore.setNumber(score, 680, 290, 0.4f, Number.AnchorMode.RIGHT);
            else nBestScore.setNumber(Data.getScore(level), 680, 290, 0.4f, Number.AnchorMode.RIGHT);
            GAME_STATE = Data.WIN;
          } else {
            dtimer += deltaTime;
            // The fade step is applied per frame, not per second.
            balpha -= 0.02f;
          }
          break;
        }
      case Data.STARTANIM: // level start banner
        {
          if (timer > 2) GAME_STATE = Data.RUN;
          else timer += deltaTime;
          break;
        }
    }
  }

  /**
   * Draws one frame in virtual coordinates through the game camera, after update has advanced the
   * state.
   */
  @Override
  public void present(float deltaTime) {

    // A frame whose gap is 0.1 s or more is neither simulated nor drawn, so no single step moves a
    // ball by more than a tenth of a second of its speed.
    if (deltaTime < 0.1f) {
      update(deltaTime);
      batch.setProjectionMatrix(mg.getCamera().combined);
      batch.begin();

      // The rooms and the shadow are drawn in every state, beneath that state's own layer.
      redside.draw(batch);
      blueside.draw(batch);
      purpleside.draw(batch);
      yellowside.draw(batch);
      batch.draw(res.tShadow, 0, 0);

      switch (GAME_STATE) {
        case Data.RUN:
          {
            batch.draw(res.tLevel, 750, 20);
            nLevel.present(this.batch, deltaTime);
            for (int i = 0; i <= balls.size() - 1; i++)
              balls.get(i).present(batch, rotation);
            paddle11.present(this.batch);
            paddle12.present(this.batch);
            paddle21.present(this.batch);
            paddle22.present(this.batch);

            // Pause
            if (!pauseTouched) {
              batch.draw(res.tPause, Data.PAUSE_X, Data.PAUSE_Y);
            } else {
              batch.draw(res.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);
            }
            pbar.draw(batch, 1);

            pbargnd.draw(batch, 1);
            break;
          }
        case Data.PAUSE:
          {
            paddle11.present(this.batch);
            paddle12.present(this.batch);
            paddle21.present(this.batch);
            paddle22.present(this.batch);

            batch.draw(res.tLevel, 750, 20);
            nLevel.present(this.batch, deltaTime);
            batch.draw(res.tDark, 0, 0);
            batch.draw(res.tPaused, Data.PAUSED_X, Data.PAUSED_Y);

            // A pressed button uses the top half of its atlas texture, and a released one uses the
            // bottom half.
            if (resumeTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tNextLevelAtlas,
                      0,
                      0,
                      res.tNextLevelAtlas.getWidth(),
                      res.tNextLevelAtlas.getHeight() / 2),
                  Data.RESUMEGAME_X,
                  Data.RESUMEGAME_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tNextLevelAtlas,
                      0,
                      res.tNextLevelAtlas.getHeight() / 2,
                      res.tNextLevelAtlas.getWidth(),
                      res.tNextLevelAtlas.getHeight() / 2),
                  Data.RESUMEGAME_X,
                  Data.RESUMEGAME_Y);
            }
            if (playAgainTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tReplayAtlas,
                      0,
                      0,
                      res.tReplayAtlas.getWidth(),
                      res.tReplayAtlas.getHeight() / 2),
                  Data.RESTART_X,
                  Data.RESTART_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tReplayAtlas,
                      0,
                      res.tReplayAtlas.getHeight() / 2,
                      res.tReplayAtlas.getWidth(),
                      res.tReplayAtlas.getHeight() / 2),
                  Data.RESTART_X,
                  Data.RESTART_Y);
            }
            if (homeTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tHomeSymb,
                      0,
                      0,
                      res.tHomeSymb.getWidth(),
                      res.tHomeSymb.getHeight() / 2),
                  Data.HOMEPAUSE_X,
                  Data.HOMEPAUSE_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tHomeSymb,
                      0,
                      res.tHomeSymb.getHeight() / 2,
                      res.tHomeSymb.getWidth(),
                      res.tHomeSymb.getHeight() / 2),
                  Data.HOMEPAUSE_X,
                  Data.HOMEPAUSE_Y);
            }
            break;
          }
        case Data.WIN:
          {
            // In WIN and LOSE the balls and paddles are not drawn, and the dark layer covers the
            // rooms.
            batch.draw(res.tShadow, 0, 0);
            batch.draw(res.tDark, 0, 0);
            nScore.present(this.batch, deltaTime);
            nBestScore.present(this.batch, deltaTime);
            batch.draw(res.tYourScore, Data.YOURSCORE_X, Data.YOURSCORE_Y);
            batch.draw(res.tBestScore, Data.BESTSCORE_X, Data.BESTSCORE_Y);
            if (nextTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tNextLevelAtlas,
                      0,
                      0,
                      res.tNextLevelAtlas.getWidth(),
                      res.tNextLevelAtlas.getHeight() / 2),
                  Data.NEXTLEVEL_X,
                  Data.NEXTLEVEL_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tNextLevelAtlas,
                      0,
                      res.tNextLevelAtlas.getHeight() / 2,
                      res.tNextLevelAtlas.getWidth(),
                      res.tNextLevelAtlas.getHeight() / 2),
                  Data.NEXTLEVEL_X,
                  Data.NEXTLEVEL_Y);
            }
            if (replayTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tReplayAtlas,
                      0,
                      0,
                      res.tReplayAtlas.getWidth(),
                      res.tReplayAtlas.getHeight() / 2),
                  Data.REPLAY_X,
                  Data.REPLAY_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tReplayAtlas,
                      0,
                      res.tReplayAtlas.getHeight() / 2,
                      res.tReplayAtlas.getWidth(),
                      res.tReplayAtlas.getHeight() / 2),
                  Data.REPLAY_X,
                  Data.REPLAY_Y);
            }
            if (homeTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tHomeSymb,
                      0,
                      0,
                      res.tHomeSymb.getWidth(),
                      res.tHomeSymb.getHeight() / 2),
                  Data.HOMENEXT_X,
                  Data.HOMENEXT_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tHomeSymb,
                      0,
                      res.tHomeSymb.getHeight() / 2,
                      res.tHomeSymb.getWidth(),
                      res.tHomeSymb.getHeight() / 2),
                  Data.HOMENEXT_X,
                  Data.HOMENEXT_Y);
            }

            break;
          }
        case Data.LOSE:
          {
            batch.draw(res.tShadow, 0, 0);
            batch.draw(res.tDark, 0, 0);
            batch.draw(res.tGameOver, Data.GAMEOVER_X, Data.GAMEOVER_Y);
            if (playAgainTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tReplayAtlas,
                      0,
                      0,
                      res.tReplayAtlas.getWidth(),
                      res.tReplayAtlas.getHeight() / 2),
                  Data.PLAYAGAIN_X,
                  Data.PLAYAGAIN_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tReplayAtlas,
                      0,
                      res.tReplayAtlas.getHeight() / 2,
                      res.tReplayAtlas.getWidth(),
                      res.tReplayAtlas.getHeight() / 2),
                  Data.PLAYAGAIN_X,
                  Data.PLAYAGAIN_Y);
            }
            if (homeTouched) {
              batch.draw(
                  new TextureRegion(
                      res.tHomeSymb,
                      0,
                      0,
                      res.tHomeSymb.getWidth(),
                      res.tHomeSymb.getHeight() / 2),
                  Data.HOMEOVER_X,
                  Data.HOMEOVER_Y);
            } else {
              batch.draw(
                  new TextureRegion(
                      res.tHomeSymb,
                      0,
                      res.tHomeSymb.getHeight() / 2,
                      res.tHomeSymb.getWidth(),
                      res.tHomeSymb.getHeight() / 2),
                  Data.HOMEOVER_X,
                  Data.HOMEOVER_Y);
            }
            break;
          }
        case Data.WINANIM:
          {
            paddle11.present(this.batch);
            paddle12.present(this.batch);
            paddle21.present(this.batch);
            paddle22.present(this.batch);

            batch.draw(res.tLevel, 750, 20);
            nLevel.present(this.batch, deltaTime);
            // Balls stop being drawn once the fade reaches zero.
            if (balpha > 0)
              for (int i = 0; i <= balls.size() - 1; i++)
                balls.get(i).present(batch, rotation, balpha);
            batch.draw(res.tLevelCleared, Data.LEVELCLEARED_X, Data.LEVELCLEARED_Y);

            break;
          }
        case Data.STARTANIM:
          {
            paddle11.present(this.batch);
            paddle12.present(this.batch);
            paddle21.present(this.batch);
            paddle22.present(this.batch);
            // The banner and level number are drawn over the walls, without the balls.
            batch.draw(res.tStartLevel, 200, 300);
            nStartLevel.present(this.batch, deltaTime);
          }
      }
      batch.end();
    }
  }

  /**
   * Recounts the home balls of each colour from zero and marks each ball as home or not. It
   * returns true only when every colour's home count equals its total. libGDX Rectangle.contains
   * with a rectangle needs the ball's rectangle wholly inside the room, so a ball touching the
   * inset edge does not count.
   */
  public boolean CheckBalls() {
    redroom = 0;
    blueroom = 0;
    purpleroom = 0;
    yellowroom = 0;

    for (int i = 0; i <= balls.size() - 1; i++) {
      if (balls.get(i).getColor() == Data.BLUE) {
        if (bluerect.contains(balls.get(i).getRect())) {
          blueroom++;
          balls.get(i).setState(true);
        } else balls.get(i).setState(false);
      }
      if (balls.get(i).getColor() == Data.RED) {
        if (redrect.contains(balls.get(i).getRect())) {
          redroom++;
          balls.get(i).setState(true);
        } else balls.get(i).setState(false);
      }
      if (balls.get(i).getColor() == Data.PURPLE) {
        if (purplerect.contains(balls.get(i).getRect())) {
          purpleroom++;
          balls.get(i).setState(true);
        } else balls.get(i).setState(false);
      }
      if (balls.get(i).getColor() == Data.YELLOW) {
        if (yellowrect.contains(balls.get(i).getRect())) {
          yellowroom++;
          balls.get(i).setState(true);
        } else balls.get(i).setState(false);
      }
    }
    return (redroom == redballs)
        && (blueroom == blueballs)
        && (purpleroom == purpleballs)
        && (yellowroom == yellowballs);
  }

  /**
   * Back pauses a running game; in any other state it leaves for the menu.
   */
  @Override
  public boolean keyDown(int keycode) {
    if (keycode == Input.Keys.BACK) {
      switch (GAME_STATE) {
        case Data.RUN:
          {
            pause = !pause;
            GAME_STATE = Data.PAUSE;
            break;
          }
        case Data.PAUSE:
          {
            mg.setScene(new MenuScene(mg));
            break;
          }
        default:
          {
            mg.setScene(new MenuScene(mg));
            break;
          }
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
   * Records which button or finger a press belongs to. No button action fires here; touchUp acts
   * only if the release still lies on the pressed button.
   */
  @Override
  public boolean touchDown(int x, int y, int pointer, int button) {
    // Maps screen pixels to the 1024x600 virtual space, using the viewport origin and size in
    // MyGdxGame and flipping y so that 0 is the bottom. With svX 0 and svW 2048, x 1024 maps to
    // 512; with svY 0 and svH 1200, y 0 maps to 600.
    int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
    int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;
    // The pause hit box extends 10 px beyond each side of the icon drawn at (Data.PAUSE_X, Data.PAUSE_Y). It is
    // checked in every state.
    if ((touchX >= 910)
        && (touchX <= res.tPause.getWidth() + 930)
        && (touchY >= 490)
        && (touchY <= res.tPause.getHeight() + 510)) pauseTouched = true;
    // Button hit boxes differ per state because each overlay places its buttons at different
    // spots.
    switch (GAME_STATE) {
      case Data.PAUSE:
        {
          if ((touchX >= 630)
              && (touchX <= 630 + res.tNextLevelAtlas.getWidth())
              && (touchY >= 140)
              && (touchY <= 140 + res.tNextLevelAtlas.getHeight() / 2)) { // resume button
            resumeTouched = true;
          }
          if ((touchX >= 225)
              && (touchX <= 225 + res.tReplayAtlas.getWidth())
              && (touchY >= 140)
              && (touchY <= 140 + res.tReplayAtlas.getHeight() / 3)) { // replay buttton
            playAgainTouched = true;
          }
          if ((touchX >= 430)
              && (touchX <= 430 + res.tHomeSymb.getWidth())
              && (touchY >= 140)
              && (touchY <= 140 + res.tHomeSymb.getHeight() / 3)) { // home button

            homeTouched = true;
          }
          break;
        }
      case Data.WIN:
        {
          if ((touchX >= 630)
              && (touchX <= 630 + res.tNextLevelAtlas.getWidth())
              && (touchY >= 110)
              && (touchY <= 110 + res.tNextLevelAtlas.getHeight() / 2)) { // next button
            nextTouched = true;
          }
          if ((touchX >= 427)
              && (touchX <= 427 + res.tHomeSymb.getWidth())
              && (touchY >= 110)
              && (touchY <= 110 + res.tHomeSymb.getHeight() / 3)) { // home button
            homeTouched = true;
          }
          if ((touchX >= 225)
              && (touchX <= 225 + res.tReplayAtlas.getWidth())
              && (touchY >= 110)
              && (touchY <= 110 + res.tReplayAtlas.getHeight() / 3)) { // replay buttton
            replayTouched = true;
          }
          break;
        }
      case Data.LOSE:
        {
          if ((touchX >= 315)
              && (touchX <= 315 + res.tReplayAtlas.getWidth())
              && (touchY >= 140)
              && (touchY <= 140 + res.tReplayAtlas.getHeight() / 3)) { // replay buttton
            playAgainTouched = true;
          }
          if ((touchX >= 535)
              && (touchX <= 535 + res.tHomeSymb.getWidth())
              && (touchY >= 140)
              && (touchY <= 140 + res.tHomeSymb.getHeight() / 3)) { // home button
            homeTouched = true;
          }
          break;
        }
    }
    // The first pointer down takes slot 1 and stores its offset from the gap.
    if (lastFingerId1 == -1) {

      fingerPos1Y = touchY;
      fingerPos1X = touchX;

      deltaPos1Y = fingerPos1Y - slitPosY;
      deltaPos1X = fingerPos1X - slitPosX;

      lastFingerId1 = pointer;
    }

    // A second, different pointer takes slot 2; further pointers are not tracked while both slots
    // are held.
    if ((lastFingerId2 == -1) && (lastFingerId1 != pointer)) {
      fingerPos2Y = touchY;
      fingerPos2X = touchX;

      deltaPos2Y = fingerPos2Y - slitPosY;
      deltaPos2X = fingerPos2X - slitPosX;

      lastFingerId2 = pointer;
    }
    return false;
  }

  /**
   * Point-in-box test with inclusive edges, used by touchUp for button releases.
   */
  public boolean contains(int touchX, int touchY, int x, int y, int width, int height) {
    return touchX >= x
        && touchX <= x + width
        && touchY >= y
        && touchY <= y + height;
  }

  /**
   * Fires a button action when its press flag is set and the release lands inside the same button.
   * It then clears that state's flags either way, so a press that slides off the button is
   * cancelled.
   */
  @Override
  public boolean touchUp(int x, int y, int pointer, int button) {

    int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
    int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;
    switch (GAME_STATE) {
      case Data.PAUSE:
        {
          if (playAgainTouched
              && contains(
                  touchX,
                  touchY,
                  Data.RESTART_X,
                  Data.RESTART_Y,
                  (res.tReplayAtlas.getWidth()),
                  (res.tReplayAtlas.getHeight() / 3))) { // replay
            pause = false;
            // InitLevel.InitLvl starts the level again; the rest of this handler still runs on
            // this scene.
            InitLevel.InitLvl(level, mg);
          }
          if (resumeTouched
              && contains(
                  touchX,
                  touchY,
                  Data.RESUMEGAME_X,
                  Data.RESUMEGAME_Y,
                  res.tNextLevelAtlas.getWidth(),
                  res.tNextLevelAtlas.getHeight() / 2)) { // resume
            // Resume returns to RUN when the flipped pause flag comes out false.
            pause = !pause;
            if (pause) GAME_STATE = Data.PAUSE;
            else {
              GAME_STATE = Data.RUN;
            }
          }
          if (homeTouched
              && contains(
                  touchX,
                  touchY,
                  Data.HOMEPAUSE_X,
                  Data.HOMEPAUSE_Y,
                  res.tHomeSymb.getWidth(),
                  (res.tHomeSymb.getHeight() / 3))) { // Home
            mg.setScene(new MenuScene(mg));
          }
          resumeTouched = false;
          homeTouched = false;
          playAgainTouched = false;
          break;
        }
      case Data.WIN:
        {
          if (nextTouched
              && contains(
                  touchX,
                  touchY,
                  Data.NEXTLEVEL_X,
                  Data.NEXTLEVEL_Y,
                  (res.tNextLevelAtlas.getWidth()),
                  (res.tNextLevelAtlas.getHeight() / 2))) {
            // next button event
            win = false;
            // level rises before the call, so the following level is set up.
            level++;
            InitLevel.InitLvl(level, mg);
          }
          if (replayTouched
              && contains(
                  touchX,
                  touchY,
                  Data.REPLAY_X,
                  Data.REPLAY_Y,
                  (res.tReplayAtlas.getWidth()),
                  (res.tReplayAtlas.getHeight() / 3))) {
            // replay buttton event
            InitLevel.InitLvl(level, mg);
          }
          if (homeTouched
              && contains(
                  touchX,
                  touchY,
                  Data.HOMENEXT_X,
                  Data.HOMENEXT_Y,
                  (res.tHomeSymb.getWidth()),
                  (res.tHomeSymb.getHeight() / 3))) {
            // homebutton event
            mg.setScene(new MenuScene(mg));
          }
          nextTouched = false;
          homeTouched = false;
          replayTouched = false;
          break;
        }
      case Data.LOSE:
        {
          if (playAgainTouched
              && contains(
                  touchX,
                  touchY,
                  Data.PLAYAGAIN_X,
                  Data.PLAYAGAIN_Y,
                  res.tReplayAtlas.getWidth(),
                  res.tReplayAtlas.getHeight() / 3)) { // replay
            lose = false;
            InitLevel.InitLvl(level, mg);
          }

          if (homeTouched
              && contains(
                  touchX,
                  touchY,
                  Data.HOMEOVER_X,
                  Data.HOMEOVER_Y,
                  res.tHomeSymb.getWidth(),
                  (res.tHomeSymb.getHeight() / 3))) { // homebutton event
            mg.setScene(new MenuScene(mg));
          }
          playAgainTouched = false;
          homeTouched = false;
          break;
        }
    }
    // Pause toggles only when both the press and the release hit the pause box, and never on the
    // WIN or LOSE screens.
    if ((touchX >= 910)
        && (touchX <= res.tPause.getWidth() + 930)
        && (touchY >= 490)
        && (touchY <= res.tPause.getHeight() + 510)
        && pauseTouched
        && GAME_STATE != Data.WIN
        && GAME_STATE != Data.LOSE) {

      pauseTouched = false;

      pause = !pause;
      if (pause) GAME_STATE = Data.PAUSE;
      else {
        GAME_STATE = Data.RUN;
      }
    }
    // The pause press is cancelled on any release.
    pauseTouched = false;
    // Releasing a finger frees its slot and clears its axis locks, so the next press starts a
    // fresh axis choice.
    if (lastFingerId1 == pointer) {
      touched1X = false;
      touched1Y = false;
      lastFingerId1 = -1;
    }
    if (lastFingerId2 == pointer) {
      touched2X = false;
      touched2Y = false;
      lastFingerId2 = -1;
    }
    return false;
  }

  /**
   * Moves the wall gaps with up to two fingers. A finger first stays unlocked and re-measures its
   * offset from the gaps on each event. Once it moves more than 5 px, and further along one axis
   * than the other since the last event, it drags only the gap on that axis. Drags are ignored
   * while paused, during the win fade and after a loss.
   */
  @Override
  public boolean touchDragged(int x, int y, int pointer) {
    int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
    int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;

    if (!pause && !winanim && !lose) {
      if (lastFingerId1 == pointer) {
        // calculate single-touch deltas in both axes
        if ((touched1Y) && (!(touched2Y))) {
          // Вычисляем итоговую позицию пружинки по ординате.
          if (!blocked) {
            // The gap top follows the finger at the stored offset; a finger moves it only while
            // the other finger is not locked to the same axis.
            slitPosY = touchY - deltaPos1Y;
            paddle11.setY(slitPosY);
            paddle12.setY(slitPosY - Data.slit - 600);
          } else deltaPos1Y = touchY - slitPosY;
          // Пружинка не должна выходить за границы экрана.

          if (slitPosY - Data.slit < 0) {
            // The clamps keep slitPosY within Data.slit..600, so the gap bottom never goes below 0
            // and the gap top never goes above 600.
            slitPosY = Data.slit;
            paddle11.setY(slitPosY);
            paddle12.setY(slitPosY - Data.slit - 600);
          }

          if (slitPosY > 600) {
            slitPosY = 600;
            paddle11.setY(slitPosY);
            paddle12.setY(slitPosY - Data.slit - 600);
          }
        }

        if ((touched1X) && (!(touched2X))) {
          // The horizontal gap follows the finger the same way and is clamped to Data.slit..1024,
          // keeping the gap between the screen edges.
          slitPosX = touchX - deltaPos1X;
          paddle21.setX(slitPosX);
          paddle22.setX(slitPosX - Data.slit - 1024);

          if (slitPosX - Data.slit < 0) {
            slitPosX = Data.slit;
            paddle21.setX(slitPosX);
            paddle22.setX(slitPosX - Data.slit - 1024);
          }

          if (slitPosX > 1024) {
            slitPosX = 1024;
            paddle21.setX(slitPosX);
            paddle22.setX(slitPosX - Data.slit - 1024);
          }
        }

        if (!touched1X && !touched1Y) {
          // While unlocked, the offsets are refreshed from the previous finger position, so
          // locking does not make the gap jump.
          deltaPos1Y = fingerPos1Y - slitPosY;
          deltaPos1X = fingerPos1X - slitPosX;
          // Movement must exceed 5 px and beat the other axis, so at most one lock is set per
          // event: a move of 8 px in x and 3 px in y locks X.
          if ((Math.abs(touchX - fingerPos1X) > 5)
              && (Math.abs(touchX - fingerPos1X))
                      - (Math.abs(touchY - fingerPos1Y))
                  > 0) {
            touched1X = true;
          }
          if ((Math.abs(touchY - fingerPos1Y) > 5)
              && (Math.abs(touchY - fingerPos1Y))
                      - (Math.abs(touchX - fingerPos1X))
                  > 0) {
            touched1Y = true;
          }
        }

        // Stored on every event, so the next lock test measures movement since this event.
        fingerPos1X = touchX;
        fingerPos1Y = touchY;
      }

      // Slot 2 mirrors slot 1; each finger is kept off an axis the other finger already holds.
      if (lastFingerId2 == pointer) {
        // calculate single-touch deltas in both axes
        if ((touched2Y) && (!(touched1Y))) {
          // Вычисляем итоговую позицию пружинки по ординате.
          if (!blocked) {
            slitPosY = touchY - deltaPos2Y;
            paddle11.setY(slitPosY);
            paddle12.setY(slitPosY - Data.slit - 600);
          } else deltaPos2Y = touchY - slitPosY;
          // Пружинка не должна выходить за границы экрана.
          if (slitPosY - Data.slit < 0) {
            slitPosY = Data.slit;
            paddle11.setY(slitPosY);
            paddle12.setY(slitPosY - Data.slit - 600);
          }

          if (slitPosY > 600) {
            slitPosY = 600;
            paddle11.setY(slitPosY);
            paddle12.setY(slitPosY - Data.slit - 600);
          }
        }

        if ((touched2X) && (!(touched1X))) {
          slitPosX = touchX - deltaPos2X;
          paddle21.setX(slitPosX);
          paddle22.setX(slitPosX - Data.slit - 1024);

          if (slitPosX - Data.slit < 0) {
            slitPosX = Data.slit;
            paddle21.setX(slitPosX);
            paddle22.setX(slitPosX - Data.slit - 1024);
          }

          if (slitPosX > 1024) {
            slitPosX = 1024;
            paddle21.setX(slitPosX);
            paddle22.setX(slitPosX - Data.slit - 1024);
          }
        }

        if (!touched2X && !touched2Y) {
          deltaPos2Y = fingerPos2Y - slitPosY;
          deltaPos2X = fingerPos2X - slitPosX;
          if ((Math.abs(touchX - fingerPos2X) > 5)
              && (Math.abs(touchX - fingerPos2X))
                      - (Math.abs(touchY - fingerPos2Y))
                  > 0) {
            touched2X = true;
          }
          if ((Math.abs(touchY - fingerPos2Y) > 5)
              && (Math.abs(touchY - fingerPos2Y))
                      - (Math.abs(touchX - fingerPos2X))
                  > 0) {
            touched2Y = true;
          }
        }

        fingerPos2X = touchX;
        fingerPos2Y = touchY;
      }
    }

    return false;
  }

  /**
   * Overlap test between a ball and a wall box, taking the ball as a box of getSize at getX, getY
   * and widening the wall by 10 px on the left and right. With x 507, width 10 and size 20, a ball
   * with getX from 477 to 527 counts as touching.
   */
  public boolean ballIntersectWall(Balls ball, int x, int y, int width, int height) {
    return !((ball.getX() < x - ball.getSize() - 10)
        || (ball.getX() > x + width + 10)
        || (ball.getY() < y - ball.getSize())
        || (ball.getY() > y + height));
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
   * Lifecycle pause stops the music; only from RUN does it also move to PAUSE and flip the pause
   * flag, so other states keep their phase.
   */
  @Override
  public void pause() {
    if (Resources.sound.isPlaying()) Resources.sound.stop();
    if (GAME_STATE == Data.RUN) {
      GAME_STATE = Data.PAUSE;
      pause = pause == true ? false : true;
    }
  }

  @Override
  public void resume() {

  }

  /**
   * Releases the sounds when they were loaded, then the sprite batch and the shape renderer.
   */
  @Override
  public void dispose() {
    if (boo != null) {
      boo.stop();
      boo.dispose();
    }

    if (winsound != null){ 
      winsound.stop();
      winsound.dispose();
    }
    batch.dispose();
    renderer.dispose();
  }

  /**
   * This scene changes scenes through mg.setScene and InitLevel instead, and this override returns
   * null.
   */
  @Override
  public Scene setScene(int id) {
    return null;
  }

  @Override
  public void setItem(int str) {

  }

  @Override
  public void read(String data) {

  }

  @Override
  public void send(String data) {

  }
}

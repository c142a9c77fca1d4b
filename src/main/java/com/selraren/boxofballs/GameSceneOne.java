/*
 * Runs one level of a ball-sorting game on a 1024x600 virtual field split by a vertical wall at x
 * = boarder. The player drags a gap in that wall up and down, and the level is won when every red
 * ball sits in the right-hand zone and every blue ball in the left-hand zone before the time runs
 * out. The constructor loads the layout and calls initGame, which places the balls and gives each
 * a speed. Each frame, present calls update, which advances GAME_STATE through STARTANIM, RUN,
 * PAUSE, WINANIM, WIN and LOSE, and then draws the screen for that state. Touch and BACK-key
 * handlers change the same GAME_STATE and flag fields, so drawing, physics and input all read one
 * shared state.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

/**
 * Acts as both the scene and its own input processor: the constructor installs an InputMultiplexer
 * whose only processor is this object.
 */
public class GameSceneOne extends Scene implements InputProcessor {

    /**
     * Totals of red and blue balls counted while initGame places them; CheckBalls compares its
     * in-zone counts against these to decide a win.
     */
    private int redballs;
    private int blueballs;
    //Переменные скоростей по осям
    private int speedx;
    private int speedy;
    private int score;
    private ArrayList<Balls> balls;
    private Paddle paddle1, paddle2;
    /**
     * Y of the bottom edge of the upper paddle, which is also the top of the gap; it starts at 200
     * and touchDragged keeps it between Data.slit and 600.
     */
    private int gapPosY;
    /**
     * Offset between the finger and gapPosY, taken on touch-down, so dragging moves the gap by the
     * finger's movement instead of snapping it to the finger.
     */
    private int deltaPosY;
    // flag
    private boolean flagsound = false;
    /**
     * Pointer id of the finger that owns the paddle drag; pressed stays true until that same
     * pointer lifts, so a second finger neither steals nor ends the drag.
     */
    private int lastFingerId = -1;
    private boolean pressed = false;
    /**
     * X of the dividing wall, set from the constructor's type as 512, 341 or 682; blue balls must
     * end up left of it and red balls right of it.
     */
    private int boarder;
    private Sprite redside;
    private Sprite blueside;
    private Sprite ad, adrun;
    private Texture background;
    private boolean showAds = false;
    private boolean win = false;
    private boolean lose = false;

    /**
     * Mirrors whether the game is paused; the BACK key, pause() and the pause button flip it
     * together with GAME_STATE, and touchDragged ignores drags while it is true.
     */
    private boolean pause=false;
    /**
     * Once true, stays true for this scene and blocks paddle dragging through WINANIM and WIN.
     */
    private boolean winanim=false;
    /**
     * Press-highlight flags: touchDown sets a flag when a button is pressed, present draws the
     * pressed half of that button's atlas, and touchUp acts only if the release is still inside
     * the same button, then clears the flag.
     */
    private boolean pauseTouched = false;
    private boolean menuTouched = false;
    private boolean playAgainTouched = false;
    private boolean homeTouched = false;
    private boolean resumeTouched = false;
    private boolean nextTouched = false;
    private boolean replayTouched = false;
    /**
     * Spin angle in degrees passed to every ball when drawing; it grows at 150 degrees per second
     * while running.
     */
    private float rotation = 0;
    /**
     * Opacity of the balls during the win animation, lowered by 0.02 per update, so after about 50
     * updates the balls are no longer drawn.
     */
    private float balpha = 1;
    /**
     * Seconds spent in WINANIM; after 1.5 the score is computed and the state moves to WIN.
     */
    private float dtimer = 0;
    // ресурсы
    private MyGdxGame mg;
    private Data mData;
    private Resources res;
    SpriteBatch batch;
    private Sound winsound;
    private Sound boo;

    //Ограничение уровня по времени
    private int timelvl;
    private int level;
    private int rBalls;
    private int bBalls;
    private int aSpeed;
    private Number nLevel;
    private Number nScore;
    private Number nStartLevel;
    private Number nBestScore;

    //Изображение хода времени
    private Image pbar, pbargnd;


    /**
     * Seconds left in the level, starting at the level's time limit and counted down only in RUN.
     */
    private float time;
    private int posx;
    private int posy;
    /**
     * Starts at 1 and must pass 2 before RUN begins, so the start-level banner shows for about one
     * second.
     */
    private float timer = 1;
    ShapeRenderer renderer = new ShapeRenderer();

    /**
     * Current screen state, one of the Data constants; update, present, the touch handlers and
     * keyDown each switch on it.
     */
    private int GAME_STATE;

    //Блок Интерфейса разработчика
    @Override
    public boolean keyDown(int keycode) {
        // BACK in RUN pauses the game; BACK in PAUSE or any other state leaves to the menu scene.
        if (keycode == Input.Keys.BACK) {
            switch(GAME_STATE){
                case Data.RUN: pause=!pause; GAME_STATE=Data.PAUSE; break;
                case Data.PAUSE: mg.setScene(new MenuScene(mg)); break;
                default:  mg.setScene(new MenuScene(mg)); break;
            }
        }
        // Returning false lets the event pass on through the multiplexer.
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
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Alternates on each initSpeed call; because it starts false and initSpeed runs over the list
     * in order, balls at index 0, 2, 4 and so on get the faster speed.
     */
    private boolean tempfl = false;
    //Конструктор GameScene
    InputMultiplexer inputMultiplexer;
    /**
     * The type parameter must be 1, 2 or 3; any other value leaves boarder at 0, and then
     * Random.nextInt in initGame gets a negative bound and throws.
     */
    public GameSceneOne(int redballs, int blueballs, int lTime, int aSpeed, int lvl, int type, MyGdxGame nGame) {
        super(nGame);
        mg = nGame;
        mData = mg.getData();
        res = mg.getResources();
        batch = new SpriteBatch();
        // Sounds are loaded only when sound is enabled; otherwise they stay null, and the play and
        // dispose calls check for null before using them.
        if (Data.getSound()) {
            winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
            boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
        }
        if (Data.getMusic()) {
            // The looping music is shared through Resources, so it is started only if it is not
            // already playing from an earlier scene.
            if (!Resources.sound.isPlaying()) {
                Resources.sound.setLooping(true);
                Resources.sound.play();
            }
        }
        switch (type){
            case 1: boarder=512; break;
            case 2: boarder=341; break;
            case 3: boarder=682; break;
        }
        // Each side shows its own slice of a full-width wall texture, cut at boarder, so the two
        // slices meet exactly at the wall.
        redside = new Sprite(new TextureRegion(res.tRedWall, boarder, 0, 1024-boarder, 600));
        redside.setPosition(boarder, 0);
        // The target zones leave a 15 px margin on each side of the wall; Rectangle.contains needs
        // a ball's whole rectangle inside, so a ball touching the wall strip does not count. With
        // boarder 512, red needs x from 527 on and blue must stay below 497.
        redrect = new Rectangle(boarder + 15, 0, 1024 - boarder, 600);
        blueside = new Sprite(new TextureRegion(res.tBlueWall, 0, 0, boarder, 600));
        blueside.setPosition(0, 0);
        bluerect = new Rectangle(0, 0, boarder-15, 600);
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        // This takes over all input for the scene; any other processor must be added to
        // inputMultiplexer to receive events.
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Without catching BACK, the platform would handle the key itself and keyDown would never
        // see it.
        Gdx.input.setCatchBackKey(true);
        //Текущий уровень
        this.level = lvl;
        //Время выделенное на уровень
        this.timelvl = lTime;
        //Красные очки
        this.rBalls = redballs;
        //Синие очки
        this.bBalls = blueballs;
        //Значение дельта скорости
        this.aSpeed = aSpeed;

        // Stores the level being played before initGame builds it.
        Data.setCurLevel(this.level);

        //Вызов процедуры инициализации уровня
        initGame(this.level);


        //Набор изображений для показывания хода времени
        pbar = new Image(res.tBar);
        pbar.setPosition(18, 25);

        pbargnd = new Image(res.tBarGnd);
        pbargnd.setPosition(10, 15);
    }

    //Инициализация уровня
    private void initGame(int lvl) {
        nLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1);
        nLevel.setNumber(lvl, 895, -15, 0.3f, Number.AnchorMode.LEFT);
        nStartLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
        nStartLevel.setNumber(lvl, 580, 308, 0.4f, Number.AnchorMode.LEFT);

        nScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
        nBestScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
        //Инициализация переменной времени - сколько осталось
        time = timelvl;

        //Инициализация переменной счета для красных и синих экранов
        //по которому и будет определятся выигрыш
        blueroom = 1;
        // Both pairs are set equal so the placement loop below runs at least once.
        blueballs = 1;
        redroom = 1;
        redballs = 1;
        //Повторяем расстановку, пока все шары уже стоят на своих местах
        while ((blueroom == blueballs) && (redroom == redballs)) {
            // Counters restart on every pass because a whole new layout is built each time.
            redballs = 0;
            redroom = 0;
            blueballs = 0;
            blueroom = 0;
            //Этот цикл создаёт заданное число красных очков
            balls=new ArrayList<Balls>();
            // Red balls start on the left, at x from 20 to boarder-181; with boarder 512 that is
            // nextInt(312)+20, giving 20 to 331.
            Random random=new Random();
            for (int i = 0; i < rBalls; i++) {
                speedx=0;
                speedy=0;
                //Начальное положение очков меняется случайным образом
                posx=random.nextInt(boarder-200)+20; //20 самое минимальное значение
                // Each ball starts either in a bottom band, y 0 to 149, or a top band, y 400 to
                // 549, chosen by a coin flip, so no ball starts in the middle band where the gap
                // begins.
                if (random.nextBoolean()) {
                    posy=random.nextInt(150);
                } else{
                    posy=random.nextInt(150)+400;
                }
                //Если очко касается красного экрана, увеличиваем счетчик красных очков
                redballs++;
                // Counts a red ball as already placed if it starts right of the wall's centre
                // line; placing continues while every ball of both colors starts in place.
                if (posx > boarder + res.tWall1.getWidth()/2) {
                    redroom++;
                }
                // заполняем массив
                balls.add(new Balls(posx, posy, speedx, speedy, Data.RED, mg));
            }
            //Этот цикл создаёт заданное число синих очков
            for (int i = 0; i < bBalls; i++) {
                // Speeds are zero here because initSpeed sets them after placement. Blue x is
                // boarder+100 plus up to min(300, 1024-boarder-200) minus one: with boarder 512
                // that is 612 to 911, with 682 it is 782 to 923.
                speedx=0;
                speedy=0;
                //Начальное положение очков меняется случайным образом
                posx=boarder + 100 + random.nextInt(Math.min(300, 1024 - boarder - 200));
                if (random.nextBoolean()) {
                    posy=random.nextInt(150);
                } else{
                    posy=random.nextInt(150)+400;
                }
                //Если очко касается синего экрана, увеличиваем счетчик синих очков
                blueballs++;
                // Mirror of the red test: a blue ball counts as placed if it starts left of the
                // wall's centre line.
                if (posx < boarder - res.tWall1.getWidth()/2) {
                    blueroom++;
                }
                // заполняем массив
                balls.add(new Balls(posx, posy, speedx, speedy, Data.BLUE, mg));
            }
        }

        //Инициализируем значения скоростей для всех очков
        for (int i = 0; i <= balls.size()-1; i++) {
            // Runs once over the final layout only, so the alternating fast and slow speeds follow
            // list order: reds first, then blues.
            initSpeed(balls.get(i), aSpeed);
        }

        // The gap starts at y 200; paddle2 sits 600 px tall directly below a slit of Data.slit px
        // under paddle1.
        gapPosY = 200;
        paddle1 = new Paddle(res.tWall1, boarder - 5, gapPosY, 10, 600);
        paddle2 = new Paddle(res.tWall1, boarder - 5, gapPosY - Data.slit - 600, 10, 600);

        // Every level opens with the start banner before play begins.
        GAME_STATE = Data.STARTANIM;

        score = 0;
    }

    //Инициализация скоростей
    public void initSpeed(Balls ball, int value) {
        //Установка случайного направления скорости
        int animPos = new Random().nextInt(12) + 1;
        // Picks one of 12 headings, all 30, 45 or 60 degrees off an axis, so every ball moves both
        // across and up or down and never runs straight along a wall.
        int alpha;
        switch (animPos) {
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
                alpha = 150;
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
        //Через раз к скорости добавляется дельта скорости
        //Переменная скорость - Значение скорости, умноженное на сos или sin угла
        if (tempfl) {
            // Velocity is the speed split by cos and sin of the heading; for example, speed 100 at
            // 135 degrees gives about -70.7 on x and +70.7 on y.
            ball.setDeltaX((float) (value * Math.cos((double) (alpha * Math.PI) / (double) 180f)));
            ball.setDeltaY((float) (value * Math.sin((double) (alpha * Math.PI) / (double) 180f)));
        } else {
            ball.setDeltaX((float) ((value + Data.deltaSpeed) * Math.cos((double) (alpha * Math.PI) / (double) 180f)));
            ball.setDeltaY((float) ((value + Data.deltaSpeed) * Math.sin((double) (alpha * Math.PI) / (double) 180f)));
        }
        // The flip happens after use, so the first call in a scene uses value plus
        // Data.deltaSpeed.
        if (!tempfl) {
            tempfl = true;
        } else {
            tempfl = false;
        }
    }

    //Обновление состояния в игре
    @Override
    public void update(float delta) {


        // update is only called from present, so the state machine advances once per drawn frame.
        switch (GAME_STATE) {
            case Data.RUN:
                // Restarts the music after a pause has stopped it, if music is enabled.
                if (!Resources.sound.isPlaying()) {
                    if (Data.getMusic()) {
                        Resources.sound.setLooping(true);
                        Resources.sound.play();
                    }
                }
                if (time > 0) {
                    // Rotation wraps to 0 only on the update after it reaches 360, so it can
                    // briefly exceed 360.
                    if (rotation < 360) {
                        rotation += 150 * delta;
                    } else {
                        rotation = 0;
                    }
                    time -= delta;

                    // The bar scales to the fraction of time left; with a 60 second limit and 15
                    // left the scale is 0.25. The guard keeps the scale from going negative on the
                    // last frame.
                    if (time > 0) pbar.setScaleX(1f / timelvl * time);
                    for (int i = 0; i <= balls.size()-1; i++) {
                        // Each ball checks the field edges, then both paddles, and only then
                        // moves, so bounces change its velocity before this frame's step.
                        balls.get(i).processCollisions(1024, 600);
                        balls.get(i).processCollisions(paddle1, delta);
                        balls.get(i).processCollisions(paddle2, delta);
                        balls.get(i).move(delta);
                    }

                    // check level is complete
                    if (CheckBalls()) {
                        // Winning unlocks the next level at once, before the animation; a win on
                        // the frame where time reaches zero still counts, because LOSE is only set
                        // on a later update.
                        Data.unlockLevel(level+1);
                        GAME_STATE = Data.WINANIM;
                    }
                } else {
                    // Reached on the update after time has run out.
                    GAME_STATE = Data.LOSE;
                }
                break;

            case Data.PAUSE:
                if (Resources.sound.isPlaying()) {
                    // The music stays stopped for the whole pause; the RUN branch restarts it when
                    // play resumes.
                    Resources.sound.stop();
                }
                break;
            case Data.WIN:
                win = true;
                break;
            case Data.LOSE:
                // flagsound makes the lose sound and music stop happen once, although this branch
                // runs every frame while in LOSE.
                if (!flagsound) {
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
                winanim=true;
                if (!flagsound) {
                    if (winsound != null) winsound.play();
                    flagsound = true;
                }
                // Fades the balls until 1.5 seconds of WINANIM have passed, then settles the score
                // once and moves to WIN.
                if (dtimer > 1.5f) {
                    // Score is the remaining time times 10, truncated; 12.37 seconds left gives
                    // 123. It is saved only if it beats the stored score for this level.
                    score = (int) (time * 10);
                    if (score > Data.getScore(level)) {
                        Data.saveScore(level, score);
                    }
                    nScore.setNumber(score, 680, 400, 0.4f, Number.AnchorMode.RIGHT);
                    // Shows this score as best if it still beats the stored value; otherwise shows
                    // the stored value.
                    if (score > Data.getScore(level)) {
                        nBestScore.setNumber(score, 680, 290, 0.4f, Number.AnchorMode.RIGHT);
                    } else {
                        nBestScore.setNumber(Data.getScore(level), 680, 290, 0.4f, Number.AnchorMode.RIGHT);
                    }
                    GAME_STATE = Data.WIN;
                } else {
                    dtimer += delta;
                    // The fade step is per update rather than per second, so its speed depends on
                    // frame rate.
                    balpha -= 0.02f;
                }
                break;
            case Data.STARTANIM:
                // Drags are still accepted during this banner, so the gap can be moved before play
                // starts.
                if (timer > 2) {
                    GAME_STATE = Data.RUN;
                } else {
                    timer += delta;
                }
                break;
        }
    }
    //Processing of drawing
    @Override
    public void present(float delta) {
        // A frame with delta of 0.1 seconds or more neither updates nor draws, so a long stall
        // cannot move balls or the timer in one large step.
        if (delta < 0.1f) {
            update(delta);
            batch.setProjectionMatrix(mg.getCamera().combined);
            batch.begin();

            // Отрисовка стенок
            redside.draw(batch);
            // Walls and the bottom shadow are drawn in every state, before the state's own layers.
            blueside.draw(batch);
            //Отрисовка тени понизу экрана
            batch.draw(res.tShadow, 0, 0);

            switch (GAME_STATE) {
                case Data.RUN:
                    // для levels
                    batch.draw(res.tLevel, 750, 20);
                    nLevel.present(batch, delta);
                    for (int i = 0; i <= balls.size()-1; i++) {
                        balls.get(i).present(batch, rotation);
                    }

                    paddle1.present(batch);
                    paddle2.present(batch);

                    // Button atlases hold two states stacked vertically: the top half is drawn
                    // while pressed and the bottom half otherwise.
                    if (!pauseTouched) {
                        batch.draw(res.tPause, Data.PAUSE_X, Data.PAUSE_Y);
                    } else {
                        batch.draw(res.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);
                    }
                    pbar.draw(batch, 1);
                    pbargnd.draw(batch, 1);
                    break;

                case Data.PAUSE:
                    // если на паузе
                    paddle1.present(batch);
                    paddle2.present(batch);

                    batch.draw(res.tLevel, 750, 20);
                    nLevel.present(batch, delta);

                    batch.draw(res.tDark, 0, 0);
                    batch.draw(res.tPaused, Data.PAUSED_X, Data.PAUSED_Y);

                    //Pause menu
                    if (resumeTouched) {
                        // The resume button reuses the next-level atlas at the resume position.
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight() / 2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
                    }
                    if (playAgainTouched) {
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.RESTART_X, Data.RESTART_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.RESTART_X, Data.RESTART_Y);
                    }
                    if (homeTouched) {
                        batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight() / 2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y);
                    }
                    break;
                case Data.WIN:
                    // The result screens draw the shadow a second time and then the dark overlay
                    // over the walls.
                    batch.draw(res.tShadow, 0, 0);
                    batch.draw(res.tDark, 0, 0);
                    nScore.present(batch, delta);
                    nBestScore.present(batch, delta);
                    batch.draw(res.tYourScore, Data.YOURSCORE_X, Data.YOURSCORE_Y);
                    batch.draw(res.tBestScore, Data.BESTSCORE_X, Data.BESTSCORE_Y);
                    if (nextTouched) {
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, res.tNextLevelAtlas.getHeight() / 2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
                    }

                    if (replayTouched) {
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.REPLAY_X, Data.REPLAY_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.REPLAY_X, Data.REPLAY_Y);
                    }

                    if (homeTouched) {
                        batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight() / 2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMENEXT_X, Data.HOMENEXT_Y);
                    }
                    break;
                case Data.LOSE:
                    batch.draw(res.tShadow, 0, 0);
                    batch.draw(res.tDark, 0, 0);
                    batch.draw(res.tGameOver, Data.GAMEOVER_X, Data.GAMEOVER_Y);
                    if (playAgainTouched) {
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
                    }

                    if (homeTouched) {
                        batch.draw(new TextureRegion(res.tHomeSymb, 0, 0, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
                    } else {
                        batch.draw(new TextureRegion(res.tHomeSymb, 0, res.tHomeSymb.getHeight() / 2, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 2), Data.HOMEOVER_X, Data.HOMEOVER_Y);
                    }
                    break;
                case Data.WINANIM:
                    // если уровень завершен
                    paddle1.present(batch);
                    paddle2.present(batch);

                    batch.draw(res.tLevel, 750, 20);
                    nLevel.present(batch, delta);


                    // Balls are skipped once the fade reaches zero, and are drawn with their
                    // current alpha until then.
                    if (balpha>0) {
                        for (int i = 0; i <= balls.size() - 1; i++) {
                            balls.get(i).present(batch, rotation, balpha);
                        }
                    }
                    batch.draw(res.tLevelCleared, Data.LEVELCLEARED_X, Data.LEVELCLEARED_Y);
                    break;

                case Data.STARTANIM:
                    // в начале
                    paddle1.present(batch);
                    paddle2.present(batch);

                    // The paddles stay visible under the start banner, so the gap is shown before
                    // play.
                    batch.draw(res.tStartLevel, 200, 300);
                    nStartLevel.present(batch, delta);
                    break;
            }

            batch.end();
        }
    }

    @Override
    public void pause() {
        // Called when the application loses focus; it stops the music and, only if play is
        // running, switches to PAUSE and flips the pause flag with it.
        if (Resources.sound.isPlaying()) {
            Resources.sound.stop();
        }
        if (GAME_STATE == Data.RUN) {
            GAME_STATE = Data.PAUSE;
            pause = pause ? false : true;
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Sounds exist only if they were loaded in the constructor, hence the null checks; the
        // batch and renderer are owned by this scene.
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
    //Обработка ввода
    //Коррдинаты касания
    private int tchX;
    private int tchY;

    //Touch down
    @Override
    public boolean touchDown(int ix, int iy, int pointer, int button) {
        //Определение координат касания
        int touchX = (ix - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
        // Maps screen pixels into the 1024x600 field through the viewport offset and size,
        // flipping y so 0 is the bottom. With svX 0 and svW 2048, ix 1024 gives 512; with svY 0
        // and svH 1200, iy 300 gives 600 - 150 = 450. The multiplication comes before the integer
        // division to keep precision.
        int touchY = 600 - (iy - MyGdxGame.svY) * 600 / MyGdxGame.svH;
        tchX = touchX;
        tchY = touchY;

        // Only the first finger down while none is held becomes the drag finger, and its offset
        // from the gap is recorded.
        if (!pressed) {
            pressed = true;
            lastFingerId = pointer;
            if (lastFingerId == pointer) {
                deltaPosY = touchY - gapPosY;
            }
        }

        // The hit area reaches 10 px past each side of the pause icon drawn at (Data.PAUSE_X, Data.PAUSE_Y).
        if ((touchX >= 910) && (touchX <= res.tPause.getWidth() + 930)
                && (touchY >= 490) && (touchY <= res.tPause.getHeight() + 510)) {
            pauseTouched = true;
        }

        // Only buttons on the current screen can be pressed; the pause button above is marked in
        // any state, but touchUp acts on it only in RUN.
        switch (GAME_STATE) {
            case Data.PAUSE:
                // pause screen
                if (contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2)) {
                    resumeTouched = true;
                }
                if (contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                    playAgainTouched = true;
                }
                if (contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3)) {
                    homeTouched = true;
                }
                break;
            case Data.WIN:
                // winner
                if (contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2)) {
                    nextTouched = true;
                }
                if (contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3)) {
                    homeTouched = true;
                }
                if (contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                    replayTouched = true;
                }
                break;
            case Data.LOSE:
                // loser
                if (contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                    playAgainTouched = true;
                }
                if (contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3)) {
                    homeTouched = true;
                }
                break;
        }
        return false;
    }

    /**
     * Inclusive test, edges included, of a point against a rectangle whose x and y give its
     * bottom-left corner in field coordinates.
     */
    public boolean contains(int touchX, int touchY, int x, int y, int width, int height) {
        return ((touchX >= x) && (touchX <= x + width) && (touchY >= y) && (touchY <= y + height));
    }

    // если нажали
    @Override
    public boolean touchUp(int ix, int iy, int pointer, int button) {
        int touchX = (ix - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
        int touchY = 600 - (iy - MyGdxGame.svY) * 600 / MyGdxGame.svH;
        // Only the finger that started the drag ends it.
        if (pressed && (lastFingerId == pointer)) {
            pressed = false;
        }

        switch (GAME_STATE) {
            case Data.PAUSE:
                if (playAgainTouched) {
                    if (contains(touchX, touchY, Data.RESTART_X, Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                        pause = false;
                        // Restarting hands off to InitLevel for the same level number.
                        InitLevel.InitLvl(level, mg);
                    }
                }

                if (resumeTouched) {
                    if (contains(touchX, touchY, Data.RESUMEGAME_X, Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2)) {
                        // pause is true on the pause screen, so this flip makes it false and
                        // returns to RUN.
                        pause = !pause;
                        if (pause) {
                            GAME_STATE = Data.PAUSE;
                        } else {
                            GAME_STATE = Data.RUN;
                        }
                    }
                }
                if (homeTouched) {
                    if (contains(touchX, touchY, Data.HOMEPAUSE_X, Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3)) {
                        mg.setScene(new MenuScene(mg));
                    }
                }

                // Flags are cleared after every release, so a press that slides off a button
                // cancels it.
                resumeTouched = false;
                homeTouched = false;
                playAgainTouched = false;
                break;

            case Data.WIN:
                if (nextTouched) {
                    if (contains(touchX, touchY, Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2)) {
                        win = false;
                        level++;
                        // An interstitial ad is shown when moving on to any level except 2, unless
                        // ads are turned off.
                        if (level != 2 && !Data.isAdsOff()) {
                            mg.actionResolver.showInterstitialAd();
                            mg.actionResolver.getInterstitialAd();
                        }
                        InitLevel.InitLvl(level, mg);
                    }
                }
                if (replayTouched) {
                    if (contains(touchX, touchY, Data.REPLAY_X, Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                        InitLevel.InitLvl(level, mg);
                    }
                }
                if (homeTouched) {
                    if (contains(touchX, touchY, Data.HOMENEXT_X, Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3)) {
                        mg.setScene(new MenuScene(mg));
                    }
                }
                nextTouched = false;
                homeTouched = false;
                replayTouched = false;
                break;

            case Data.LOSE:
                if (playAgainTouched) {
                    if (contains(touchX, touchY, Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                        lose = false;
                        InitLevel.InitLvl(level, mg);
                    }
                }
                if (homeTouched) {
                    if (contains(touchX, touchY, Data.HOMEOVER_X, Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3)) {
                        mg.setScene(new MenuScene(mg));
                    }
                }
                playAgainTouched = false;
                homeTouched = false;

                break;
        }
        // The pause button triggers only if both press and release fall in its area while running;
        // this runs after the switch, so it sees any state change made above.
        if (touchX >= 910 && touchX <= res.tPause.getWidth() + 930 && touchY >= 490
                && touchY <= res.tPause.getHeight() + 510) {
            if (pauseTouched && GAME_STATE == Data.RUN) {
                pauseTouched = false;
                pause = pause ? false : true;
                if (pause) {
                    GAME_STATE = Data.PAUSE;
                }
            }
        }
        // Cleared on every release, wherever it lands.
        pauseTouched = false;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
        int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;
        // Only the drag finger moves the gap, and not while paused, in the win animation or after
        // a loss.
        if (!pause && !winanim && !lose && lastFingerId == pointer) {
            gapPosY = touchY - deltaPosY;
            paddle1.setY(gapPosY);
            paddle2.setY(gapPosY - Data.slit - 600);
            // Keeps the lower paddle's top at or above y 0, so the gap never leaves the field at
            // the bottom.
            if (gapPosY - Data.slit< 0) {
                gapPosY = Data.slit;
                paddle1.setY(gapPosY);
                paddle2.setY(gapPosY - Data.slit - 600);
            }

            // Keeps the upper paddle's bottom edge at or below the top of the field.
            if (gapPosY > 600) {
                gapPosY = 600;
                paddle1.setY(gapPosY);
                paddle2.setY(gapPosY - Data.slit - 600);
            }
        }
        return false;
    }

    public boolean touchMoved(int arg0, int arg1) {

        return false;
    }

    @Override
    public Scene setScene(int i) {
        // This scene never hands back a scene here; changes go through mg.setScene instead.
        return null;
    }

    @Override
    public void read(String s) {
    }

    @Override
    public void send(String s) {
    }

    @Override
    public void setItem(int i) {
    }

    /**
     * Zones a ball's rectangle must lie fully inside: bluerect on the left for blue balls, redrect
     * on the right for red balls.
     */
    private  Rectangle redrect;
    private Rectangle bluerect;
    /**
     * In-zone counts, first used as the already-placed counts in initGame, then recounted from
     * zero by every CheckBalls call.
     */
    private int blueroom;
    private int redroom;

    //Функция проверки, что все шары переместились
    public boolean CheckBalls() {
        // Counts are rebuilt on every call, so a ball that leaves its zone stops counting; each
        // ball's state is also set to whether it is in its zone now.
        redroom=0;
        blueroom=0;
        for (int i = 0; i <= balls.size()-1; i++) {
            if (balls.get(i).getColor() == Data.BLUE) {
                // Rectangle.contains with a rectangle needs the ball to be entirely inside, not
                // just overlapping.
                if (bluerect.contains(balls.get(i).getRect())) {
                    blueroom++;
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
        }
        boolean result;
        // The level is complete only when every ball of both colors is in its zone at the same
        // moment.
        if ((redroom == redballs) && (blueroom == blueballs)) {
            result=true;
        } else {
            result=false;
        }
        return result;
    }
}

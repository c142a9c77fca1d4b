/*
 * Runs one timed level of a libGDX game in a 1024x600 field: red and blue balls bounce around a
 * vertical block and two horizontal paddles, and the player drags the paddles sideways to move the
 * gap between them until every ball sits inside its own colored room. The constructor picks one of
 * two layouts from sceneType, loads sounds and calls initGame, which places the balls at fixed
 * spots and gives them random velocities. Each frame present calls update, which steps a state
 * machine through STARTANIM, RUN, PAUSE, WINANIM, WIN and LOSE, and then draws what the current
 * state shows. The touch handlers map screen coordinates into the 1024x600 space, mark a button as
 * held on touchDown, and act on touchUp only when the release is still over that same button.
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

public class GameSceneBlock5 extends Scene implements InputProcessor {
    private Block block1, block2, block3, block4;
    private MyGdxGame game;
    private Data gameData;// класс информации о игре
    private Resources resources;
    private Paddle paddle1, paddle2;
    /**
     * X of paddle1's left edge, which is also the right edge of the gap; paddle2 ends Data.slit
     * pixels to its left.
     */
    private int slitPosX;
    SpriteBatch batch;
    private boolean flagsound = false;
    /**
     * Flips on every initSpeed call, so consecutive balls alternate between speed plus
     * Data.deltaSpeed and plain speed.
     */
    private boolean tempfl = false;
    /**
     * Pointer id of the finger that controls the paddles; touchDragged ignores any other pointer.
     */
    private int lastFingerId = -1;
    private boolean pressed = false;
    private Texture background;
    private int tchX, tchY;// информация о координатах нажатия на экран, для всех экранов должна быть
    /**
     * Starts at 1 and update leaves STARTANIM once it passes 2, so the start banner stays up for
     * about one second.
     */
    private float timer = 1;
    ShapeRenderer renderer = new ShapeRenderer();
    /**
     * Layout chosen by the constructor's sceneType, 1 or 2; it sets where the block, the rooms and
     * the spawn points are.
     */
    private int type;
    /**
     * Rectangles that a red ball must lie wholly inside to count as home; bluerect plays the same
     * role for blue balls.
     */
    private ArrayList<Rectangle> redrect;
    private Sprite redside;
    private Sprite purpleside;
    private ArrayList<Rectangle> bluerect;
    /**
     * The win and lose flags, together with winanim, record how the level ended; touchDragged
     * checks lose and winanim to stop paddle movement.
     */
    private boolean win = false;
    private boolean lose = false;
    private Sprite blueside;
    private boolean touched = false; //Нажатие на экран
    private boolean pause=false;
    private Sound winsound, boo;
    private boolean winanim = false;
    InputMultiplexer inputMultiplexer;
    private boolean pauseTouched = false;
    private boolean menuTouched = false;
    private boolean playAgainTouched = false;
    private int level;
    private int timelvl;
    private int rBalls;
    private int bBalls;
    private int aSpeed;
    /**
     * Horizontal offset between the controlling finger's x and slitPosX at touchDown, so the
     * paddles keep their place relative to the finger instead of jumping to it.
     */
    private int deltaPosY;
    private Image pbar, pbargnd;
    private boolean homeTouched = false;
    private boolean resumeTouched = false;
    private boolean nextTouched = false;
    private boolean replayTouched = false;

    /**
     * Y of the horizontal divide; the paddles are 10 px tall and placed at boarder-5, so they sit
     * centred on it.
     */
    private int boarder;
    /**
     * Angle in degrees handed to each ball's present; RUN advances it by 150 per second.
     */
    private float rotation = 0;

    /**
     * Alpha used for the balls during WINANIM; it falls by 0.02 every frame, and the balls stop
     * being drawn once it reaches zero.
     */
    private float balpha = 1;
    /**
     * Seconds spent in WINANIM; after 1.5 of them the score is computed and the state moves to
     * WIN.
     */
    private float dtimer = 0;

    private ArrayList<Balls> balls;

    private Number nLevel, nStartLevel;
    private Number nScore, nBestScore;
    private int score;

    /**
     * Current state, one of the Data state constants; update, present and the input handlers all
     * branch on it.
     */
    private int GAME_STATE;

    /**
     * Scratch values used only while initGame builds the balls.
     */
    private int posinit, speedx, speedy, posx, posy;
    /**
     * Number of balls created of each color; CheckBalls compares the per-frame room counts against
     * them.
     */
    private int redballs, blueballs;
    /**
     * Recomputed by every CheckBalls call: how many balls of each color are currently inside their
     * rooms.
     */
    private int redroom, blueroom;
    /**
     * Seconds left in the level, counted down from timelvl during RUN.
     */
    private float time;

    /**
     * Returns null; this scene switches to others by calling game.setScene directly.
     */
    @Override
    public Scene setScene(int scene) {
        return null;
    }

    @Override
    public void read(String data) {

    }

    @Override
    public void setItem(int i) {

    }

    @Override
    public void send(String data) {

    }

    /**
     * Builds the scene for one level: redBallCount and blueBallCount set the ball counts, lTime
     * the seconds allowed, speed the base ball speed, lev the level number, and sceneType the
     * layout (1 or 2). It installs itself as the input processor, so touches and keys reach this
     * scene from now on.
     */
    public GameSceneBlock5(int redBallCount, int blueBallCount, int lTime, int speed, int lev, int sceneType, MyGdxGame game) {
        super(game);
        this.game = game;
        gameData = this.game.getData();
        resources = this.game.getResources();
        batch = new SpriteBatch();
        type = sceneType;
        redrect = new ArrayList<Rectangle>();
        bluerect = new ArrayList<Rectangle>();
        // The win and lose sounds are created only when sound is enabled, so both can stay null;
        // every later use checks for null first.
        if (Data.getSound()) {
            winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
            boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
        }
        // Music that is already playing, for example from the previous scene, is left alone rather
        // than restarted.
        if (Data.getMusic())
            if (!resources.sound.isPlaying()) {
                resources.sound.setLooping(true);
                resources.sound.play();
            }
        // sceneType must be 1 or 2; any other value leaves block1, redside and blueside null, and
        // present dereferences them.
        switch (sceneType) {
            // Layout 1 puts the block on the lower half at x 512 and the rooms below the divide,
            // blue on the left and red on the right. The room rectangles stop at y 285, below the
            // paddles' bottom edge at 295, so a ball touching the paddles does not count as home.
            case 1:
                boarder = 300;
                block1 = new Block(resources.tBlockV, 512, 0, 30, 300);

                redside = new Sprite(new TextureRegion(resources.tRedWall, 512, 300, 512, 300));
                redside.setPosition(512, 0);
                redrect.add(new Rectangle(512, 0, 512, 285));

                blueside = new Sprite(new TextureRegion(resources.tBlueWall, 0, 300, 512, 300));
                blueside.setPosition(0, 0);
                bluerect.add(new Rectangle(0, 0, 512, 285));
                break;
            // Layout 2 mirrors layout 1 onto the upper half: the block spans y 300 to 600, and the
            // rooms start at y 320, above the paddles' top edge at 305.
            case 2:
                boarder = 300;
                block1 = new Block(resources.tBlockV, 512, 300, 30, 300);

                redside = new Sprite(new TextureRegion(resources.tRedWall, 512, 0, 512, 300));
                redside.setPosition(512, 300);
                redrect.add(new Rectangle(512, 320, 512, 300));

                blueside = new Sprite(new TextureRegion(resources.tBlueWall, 0, 0, 512, 300));
                blueside.setPosition(0, 300);
                bluerect.add(new Rectangle(0, 320, 512, 300));
                break;
        }
        // The multiplexer holds only this scene; setting it replaces whatever processor the
        // previous scene had installed.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true); //отключения закрытия игры кнопкой назад

        level = lev;
        timelvl = lTime;
        rBalls = redBallCount;
        bBalls = blueBallCount;
        aSpeed = speed;

        // Stores the level number in Data before initGame runs.
        Data.setCurLevel(level);
        //Инициализируем игру(расставим блоки в нужных местах и т.д.)
        initGame(lev);

        // The time bar sits inside its frame, offset by 8 px right and 10 px up; update shrinks
        // its x scale as time runs out.
        pbar = new Image(resources.tBar);
        pbar.setPosition(18, 25);

        pbargnd = new Image(resources.tBarGnd);
        pbargnd.setPosition(10, 15);

    }

    /**
     * Resets the timer, builds the ball list from the stored counts and layout, gives each ball a
     * velocity, places the paddles and enters STARTANIM. The constructor calls it once after
     * rBalls, bBalls, timelvl, aSpeed and boarder are set, and it relies on all of them.
     */
    private void initGame(int lev) {
        // nLevel is drawn beside the level label at (750,20) during play, and nStartLevel beside
        // the start banner at (200,300); nScore and nBestScore get their values only in WINANIM.
        nLevel = new Number(resources.tNumberBlack, 1050, 110, 1, 10, 10, 1f);
        nLevel.setNumber(lev, 895, -15, 0.3f, Number.AnchorMode.LEFT);
        nStartLevel = new Number(resources.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
        nStartLevel.setNumber(lev, 580, 308, 0.4f, Number.AnchorMode.LEFT);
        nScore = new Number(resources.tNumberBlack,1050,110,1,10,10,1.4f);
        nBestScore = new Number(resources.tNumberBlack,1050,110,1,10,10,1.4f);

        time = timelvl;
        balls = new ArrayList<Balls>();
        int i;
        // Index of the next fixed spawn point; each color has six per layout. Red balls start on
        // the left half and blue on the right, the halves opposite their rooms, so every ball has
        // to cross.
        posinit = 1;
        for (i = 0; i < rBalls; i++)
        {
            // Velocities are set to zero here and replaced by initSpeed once all balls exist.
            speedx = 0;
            speedy = 0;
            if(type == 1) {
                switch (posinit) {
                    case 1:
                        posx = 10;
                        posy = 50;
                        posinit++;
                        break;
                    case 2:
                        posx = 100;
                        posy = 200;
                        posinit++;
                        break;
                    case 3:
                        posx = 170;
                        posy = 500;
                        posinit++;
                        break;
                    case 4:
                        posx = 300;
                        posy = 150;
                        posinit++;
                        break;
                    case 5:
                        posx = 170;
                        posy = 500;
                        posinit++;
                        break;
                    case 6:
                        posx = 400;
                        posy = 50;
                        posinit++;
                        break;
                }
            }
            if(type == 2) {
                switch (posinit) {
                    case 1:
                        posx = 50;
                        posy = 450;
                        posinit++;
                        break;
                    case 2:
                        posx = 300;
                        posy = 520;
                        posinit++;
                        break;
                    case 3:
                        posx = 250;
                        posy = 100;
                        posinit++;
                        break;
                    case 4:
                        posx = 150;
                        posy = 400;
                        posinit++;
                        break;
                    case 5:
                        posx = 100;
                        posy = 50;
                        posinit++;
                        break;
                    case 6:
                        posx = 430;
                        posy = 450;
                        posinit++;
                        break;
                }
            }
            // From a seventh ball on, no case matches, so the ball reuses the previous posx and
            // posy. With 8 red balls in layout 1, balls 7 and 8 both start at (400,50).
            redballs++;
            balls.add(new Balls(posx, posy, speedx, speedy, Data.RED,game));
        }
        // Spawn indexing restarts so the blue balls use their own six points from the first.
        posinit = 1;
        for (i = 0; i < bBalls; i++) {
            speedx = 0;
            speedy = 0;
            if(type == 1) {
                switch (posinit) {
                    case 1:
                        posx = 900;
                        posy = 150;
                        posinit++;
                        break;
                    case 2:
                        posx = 800;
                        posy = 20;
                        posinit++;
                        break;
                    case 3:
                        posx = 570;
                        posy = 200;
                        posinit++;
                        break;
                    case 4:
                        posx = 700;
                        posy = 100;
                        posinit++;
                        break;
                    case 5:
                        posx = 670;
                        posy = 500;
                        posinit++;
                        break;
                    case 6:
                        posx = 900;
                        posy = 450;
                        posinit++;
                        break;
                }
            }
            if(type == 2) {
                switch (posinit) {
                    case 1:
                        posx = 750;
                        posy = 150;
                        posinit++;
                        break;
                    case 2:
                        posx = 570;
                        posy = 420;
                        posinit++;
                        break;
                    case 3:
                        posx = 700;
                        posy = 520;
                        posinit++;
                        break;
                    case 4:
                        posx = 900;
                        posy = 120;
                        posinit++;
                        break;
                    case 5:
                        posx = 870;
                        posy = 50;
                        posinit++;
                        break;
                    case 6:
                        posx = 750;
                        posy = 400;
                        posinit++;
                        break;
                }
            }
            blueballs++;
            balls.add(new Balls(posx, posy, speedx, speedy, Data.BLUE,game));

        }
        // Velocities are assigned in list order, red first and then blue, and tempfl carries
        // across both colors. With 3 red and 3 blue, balls 0, 2 and 4 get speed plus
        // Data.deltaSpeed, and balls 1, 3 and 5 get plain speed.
        for(i = 0; i <= balls.size()-1;i++)
        {
            initSpeed(balls.get(i),aSpeed);// функция задающая шарикам скорость (направление задается рандомно)
        }
        // With slitPosX at 200, paddle1 covers x 200 to 1224 and paddle2 ends at 200 minus
        // Data.slit, leaving the gap just left of x 200.
        slitPosX = 200;//начальная позиция платформы
        // Both paddles are 1024 wide, so together with the gap they span the whole field wherever
        // the gap is.
        paddle1 = new Paddle(resources.tWallR1, slitPosX, boarder-5, 1024, 10);
        paddle2 = new Paddle(resources.tWallR1, slitPosX-1024-Data.slit, boarder-5, 1024, 10);
        // Play begins with the start banner; balls neither move nor are drawn until update
        // switches to RUN.
        GAME_STATE = Data.STARTANIM;
        score = 0; //обнулили очки
    }

    /**
     * Sets the ball's velocity from speed and a random direction, adding Data.deltaSpeed on every
     * other call. Angles 45, 135, 225 and 315 each fill two of the twelve cases (2/12 chance),
     * while 60, 120, 240 and 300 fill one each. No angle is a multiple of 90, so every ball moves
     * on both axes. Example: speed 200 at 60 degrees gives deltaX 100 and deltaY about 173.2.
     */
    public void initSpeed(Balls ball, int speed)// функция задающая шарику скорость
    {
        int alpha = 45;
        Random rnd = new Random();
        // nextInt(12)+1 yields 1 to 12, so one of the cases always matches and the initial 45 is
        // always overwritten.
        int temp = rnd.nextInt(12)+1;
        switch (temp)
        {
            case 1:
                alpha = 45;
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
                alpha = 135;
                break;
            case 7:
                alpha = 225;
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
                alpha = 315;
                break;
        }
        // tempfl starts false, so the first ball built takes the faster branch.
        if (tempfl)
        {
            ball.setDeltaX((float) (speed * Math.cos(alpha * Math.PI / 180)) );//вычисление скорости по X учитывая угол x * cos(угла нашего)
            ball.setDeltaY((float) (speed * Math.sin(alpha * Math.PI / 180)) );//вычисление скорости по Y учитывая угол x * sin(угла нашего)
        }
        else
        {
            ball.setDeltaX((float) ((Data.deltaSpeed + speed) * Math.cos(alpha * Math.PI / 180)) );
            ball.setDeltaY((float) ((Data.deltaSpeed + speed) * Math.sin(alpha * Math.PI / 180)) );
        }
        // Toggled after use, which makes the next call take the other branch.
        tempfl = !tempfl;
    }

    /**
     * Advances one frame of game logic; present calls it before drawing. Only RUN moves balls and
     * spends time. STARTANIM, WINANIM and LOSE act as one-way steps toward RUN, WIN and the end
     * screens, and the input handlers make the switches between RUN and PAUSE.
     */
    @Override
    public void update(float deltaTime) //UPDATE
    {
        switch (GAME_STATE)
        {
            case Data.RUN://Основная игра
            {
            /*звук*/
                if (!resources.sound.isPlaying() && Data.getMusic()) //Если музыка не играет и Data.getMusic() true(взято из настроек)
                {// то проигрываем ее в loop
                    resources.sound.setLooping(true);
                    resources.sound.play();
                }
                if (time > 0) //продолжение игры
                {
                    // The ball angle wraps back to 0 on the frame after it reaches 360.
                    if (rotation < 360.0f){
                        rotation += 150.0f * deltaTime;
                    }else{
                        rotation = 0.0f;
                    }
                    time -= deltaTime;
                    // The bar scale is the share of time left: with timelvl 30 and 15 seconds left
                    // it is 0.5. The check keeps the scale from going negative on the frame where
                    // time crosses zero.
                    if(time>0){
                        pbar.setScaleX(1f/timelvl*time);
                    }
                        // Each ball is checked against the field bounds, both paddles and the
                        // block, and only then moved by deltaTime.
                        for (int i = 0; i <= balls.size() - 1; i++)
                    {
                        balls.get(i).processCollisions(1024, 600);// Расчет коллизии между шариками, столкновение со стеной
                        balls.get(i).processCollisions(paddle1, deltaTime);// коллизия шарика и ветки
                        balls.get(i).processCollisions(paddle2, deltaTime);// коллизия шарика и ветки
                        balls.get(i).processCollisions(block1, deltaTime);// коллизия шарика и блока
                        balls.get(i).move(deltaTime);// делает так чтобы еще и двигались
                    }
                    // Checked after all balls have moved. A win unlocks the next level and stops
                    // the countdown, because WINANIM no longer subtracts time.
                    if (CheckBalls())// функция проверяет, находятся ли все шарики в своих комнатах
                    {
                        Data.unlockLevel(level + 1);
                        GAME_STATE = Data.WINANIM;
                    }
                }
                else {// время вышло - проигрыш
                    // Time at or below zero ends the level; LOSE then plays the lose sound once.
                    GAME_STATE = Data.LOSE;
                }
                break;
            }
            // Music stops while paused, and RUN restarts it on the first frame back.
            case Data.PAUSE:
                if (resources.sound.isPlaying())
                    resources.sound.stop();
                break;
            case Data.WIN:
                win = true;
                break;
            // flagsound keeps the lose sound and the music stop to the first LOSE frame; the same
            // flag guards the win sound.
            case Data.LOSE:
            {
                if (!flagsound) {      //звук проигрыша проигрываем только один раз
                    if (boo != null)
                        boo.play();
                    if (resources.sound.isPlaying())
                        resources.sound.stop();
                    flagsound = true;
                }

                lose = true;
                break;
            }
            // Holds the level-cleared banner for 1.5 seconds while the balls fade, then computes
            // the score and moves to WIN.
            case Data.WINANIM:
            {
                winanim = true;
                if(!flagsound) {      //звук победы проигрываем только один раз
                    if(winsound != null)
                        winsound.play();
                    flagsound=true;
                }
                // balpha drops per frame, not per second: at 60 frames per second it reaches zero
                // after about 50 frames, within the 1.5 s wait.
                if(dtimer>1.5f){
                    // Score is ten points per remaining second, truncated: 12.37 seconds left
                    // gives 123.
                    score = (int)(time * 10);
                    if (score>Data.getScore(level)) Data.saveScore(level, score);

                    nScore.setNumber(score,680,400,0.4f, Number.AnchorMode.RIGHT);
                    // Compared again after the save; the best-score display shows score when it is
                    // still greater than Data.getScore(level), and the stored value otherwise.
                    if (score>Data.getScore(level)){
                        nBestScore.setNumber(score,680,290, 0.4f, Number.AnchorMode.RIGHT);
                    }else{
                        nBestScore.setNumber(Data.getScore(level),680,290, 0.4f, Number.AnchorMode.RIGHT);
                    }

                    GAME_STATE = Data.WIN;
                    return;
                }else{
                    dtimer+=deltaTime;
                    balpha-=0.02f;
                }
                break;
            }
            // Counts timer up from 1 and enters RUN on the first frame after it passes 2.
            case Data.STARTANIM:
            {
                if (timer > 2)
                {
                    GAME_STATE = Data.RUN;
                    break;
                }
                timer += deltaTime;
                break;
            }
        }
    }

    /**
     * Updates and draws one frame. Frames of 0.1 s or longer are skipped entirely, without update
     * or drawing, so one long pause cannot move the balls a large step at once. The background,
     * rooms, shadow and block are drawn first in every state, then the layer for the current
     * state.
     */
    @Override
    public void present(float deltaTime)//рендер
    {
        if (deltaTime < 0.1f)//lagg protection
        {
            update(deltaTime);
            // Uses the game camera, so everything is drawn in the 1024x600 space that the touch
            // handlers convert to.
            batch.setProjectionMatrix(game.getCamera().combined);

            batch.begin();
            batch.draw(resources.tYellowWall, 0, 0);
                redside.draw(batch);
                blueside.draw(batch);
            batch.draw(resources.tShadow, 0,0);

            block1.present(batch);
            // Balls appear only in RUN and WINANIM, and the paddles in RUN, PAUSE, WINANIM and
            // STARTANIM; WIN and LOSE show only overlays and buttons.
            switch (GAME_STATE) {
                case Data.RUN:
                {
                    batch.draw(resources.tLevel, 750, 20);// уровень
                    nLevel.present(batch, deltaTime);
                    for (int i = 0; i <= balls.size() - 1; i++)//Пробег по всем нашим шарикам
                    {
                        balls.get(i).present(batch,rotation);//рисуем шарики
                    }
                    paddle1.present(batch);//рисуем платформы
                    paddle2.present(batch);
                    // The pause button looks pressed while a touch that began on it is still held.
                    if (!pauseTouched){
                        batch.draw(resources.tPause, Data.PAUSE_X, Data.PAUSE_Y);// кнопка паузы отрисовка
                    }else{
                        batch.draw(resources.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);// нажатая кнопка паузы
                    }
                    pbar.draw(batch,1);
                    pbargnd.draw(batch,1);
                    break;
                    }
                // Paused play shows paddles and the level number under a darkening overlay; balls
                // are hidden.
                case Data.PAUSE:
                {
                    paddle1.present(batch);
                    paddle2.present(batch);
                    batch.draw(resources.tLevel, 750, 20);
                    nLevel.present(batch, deltaTime);
                    batch.draw(resources.tDark,0,0);
                    batch.draw(resources.tPaused,Data.PAUSED_X,Data.PAUSED_Y);
                    // Each button atlas holds two frames stacked vertically: the top half is drawn
                    // while the button is held, the bottom half otherwise.
                    if (resumeTouched)
                    {
                        batch.draw(new TextureRegion(resources.tNextLevelAtlas, 0, 0, resources.tNextLevelAtlas.getWidth(), resources.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tNextLevelAtlas, 0, resources.tNextLevelAtlas.getHeight() / 2, resources.tNextLevelAtlas.getWidth(), resources.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
                    }
                    if (playAgainTouched)
                    {
                        batch.draw(new TextureRegion(resources.tReplayAtlas, 0, 0, resources.tReplayAtlas.getWidth(), resources.tReplayAtlas.getHeight() / 2), Data.RESTART_X, Data.RESTART_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tReplayAtlas, 0, resources.tReplayAtlas.getHeight() / 2, resources.tReplayAtlas.getWidth(), resources.tReplayAtlas.getHeight() / 2), Data.RESTART_X, Data.RESTART_Y);
                    }
                    if (homeTouched)
                    {
                        batch.draw(new TextureRegion(resources.tHomeSymb,0,0,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/2),Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tHomeSymb,0,resources.tHomeSymb.getHeight()/2,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/2),Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y);
                    }
                    break;
                }
                // The win screen covers the field with shadow and dark layers, then shows both
                // scores and the next, replay and home buttons.
                case Data.WIN:
                {
                    batch.draw(resources.tShadow, 0,0);
                    batch.draw(resources.tDark,0,0);
                    nScore.present(batch,deltaTime);
                    nBestScore.present(batch,deltaTime);
                    batch.draw(resources.tYourScore,Data.YOURSCORE_X,Data.YOURSCORE_Y);
                    batch.draw(resources.tBestScore,Data.BESTSCORE_X,Data.BESTSCORE_Y);
                    if (nextTouched)
                    {
                        batch.draw(new TextureRegion(resources.tNextLevelAtlas, 0, 0, resources.tNextLevelAtlas.getWidth(), resources.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tNextLevelAtlas, 0, resources.tNextLevelAtlas.getHeight() / 2, resources.tNextLevelAtlas.getWidth(), resources.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
                    }
                    if (replayTouched)
                    {
                        batch.draw(new TextureRegion(resources.tReplayAtlas, 0, 0, resources.tReplayAtlas.getWidth(), resources.tReplayAtlas.getHeight() / 2), Data.REPLAY_X, Data.REPLAY_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tReplayAtlas, 0, resources.tReplayAtlas.getHeight() / 2, resources.tReplayAtlas.getWidth(), resources.tReplayAtlas.getHeight() / 2), Data.REPLAY_X, Data.REPLAY_Y);
                    }
                    if (homeTouched)
                    {
                        batch.draw(new TextureRegion(resources.tHomeSymb,0,0,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/2),Data.HOMENEXT_X,Data.HOMENEXT_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tHomeSymb,0,resources.tHomeSymb.getHeight()/2,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/2),Data.HOMENEXT_X,Data.HOMENEXT_Y);
                    }
                    break;
                }
                case Data.LOSE:
                {
                    batch.draw(resources.tShadow, 0,0);
                    batch.draw(resources.tDark,0,0);
                    batch.draw(resources.tGameOver,Data.GAMEOVER_X,Data.GAMEOVER_Y);
                    if (playAgainTouched)
                    {
                        batch.draw(new TextureRegion(resources.tReplayAtlas, 0, 0, resources.tReplayAtlas.getWidth(), resources.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tReplayAtlas, 0, resources.tReplayAtlas.getHeight() / 2, resources.tReplayAtlas.getWidth(), resources.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
                    }
                    if (homeTouched)
                    {
                        batch.draw(new TextureRegion(resources.tHomeSymb,0,0,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/2),Data.HOMEOVER_X,Data.HOMEOVER_Y);
                    }
                    else
                    {
                        batch.draw(new TextureRegion(resources.tHomeSymb,0,resources.tHomeSymb.getHeight()/2,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/2),Data.HOMEOVER_X,Data.HOMEOVER_Y);
                    }
                    break;
                }
                // Balls are drawn with balpha until it reaches zero, then vanish under the
                // level-cleared banner.
                case Data.WINANIM:
                {
                    paddle1.present(batch);
                    paddle2.present(batch);
                    batch.draw(resources.tLevel, 750, 20);
                    nLevel.present(batch, deltaTime);
                    if(balpha>0){
                        for (int i = 0; i <= balls.size() - 1; i++)
                        {
                            balls.get(i).present(batch,rotation, balpha);
                        }
                    }
                    batch.draw(resources.tLevelCleared,Data.LEVELCLEARED_X,Data.LEVELCLEARED_Y);
                        break;
                }
                // Only the paddles, the start banner and the level number are shown before play
                // starts.
                case Data.STARTANIM:
                {
                    paddle1.present(batch);
                    paddle2.present(batch);
                      batch.draw(resources.tStartLevel, 200, 300);
                    nStartLevel.present(batch, deltaTime);
                        break;
                }
            }
            batch.end();
        }
    }


    // Возвращает значение true если все шарики были помещены в рамки красной либо синей комнаты
    public boolean CheckBalls()
    {
        // Returns true only when every red and every blue ball lies wholly inside a room rectangle
        // of its color, using Rectangle.contains on the ball's rect. Each ball's state ends up
        // matching the last rectangle tested; with one rectangle per color that is simply whether
        // the ball is home. Example: 3 red all in, 2 blue with one straddling the edge gives
        // blueroom 1 against 2, so false.
        redroom = 0;
        blueroom = 0;

        int j;

        for (int i = 0; i <= balls.size()-1; i++)
        {
            if(balls.get(i).getColor()==Data.BLUE)
                for (j=0;j<=bluerect.size()-1;j++){
                    if (bluerect.get(j).contains(balls.get(i).getRect())){
                        blueroom += 1;
                        balls.get(i).setState(true);
                    }else{
                        balls.get(i).setState(false);
                    }
                }
            if( balls.get(i).getColor() ==Data.RED)
                for (j=0;j<=redrect.size()-1;j++){
                    if (redrect.get(j).contains(balls.get(i).getRect())){
                        redroom += 1;
                        balls.get(i).setState(true);
                    }else{
                        balls.get(i).setState(false);
                    }
                }
        }
        // With zero balls of both colors the counts match at once, and the level is won on the
        // first RUN frame.
        return redroom == redballs && blueroom == blueballs;
    }


    /**
     * Lifecycle pause: stops the music and, only during RUN, enters PAUSE and flips the pause flag
     * so that resume from the pause menu flips it back. Other states are left as they are.
     */
    @Override
    public void pause()
    {
        if (resources.sound.isPlaying()) resources.sound.stop();
        if (GAME_STATE == Data.RUN) {
            GAME_STATE = Data.PAUSE;
            // The pause flag must mirror PAUSE: touchUp's resume button and touchDragged both read
            // it.
            pause =! pause;
        }
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void dispose()
    {
        // Disposes the two sounds, the batch and the shape renderer created in this scene. The
        // shared music in resources is left running or stopped but not disposed.
        if (boo!= null) {
            boo.stop();
            boo.dispose();
        }
        if (winsound!= null) {
            winsound.stop();
            winsound.dispose();
        }
        batch.dispose();
        renderer.dispose();
    }

    /**
     * Records the touch in field coordinates, gives paddle control to the first finger down, and
     * marks whichever button lies under the touch for the current state. Nothing is triggered
     * here; touchUp acts only if the same finger lifts inside the same button.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        // Maps the screen to the 1024x600 field through the viewport offset svX,svY and size
        // svW,svH, flipping y because screen y grows downward. With svX 0 and svW 2048, x 1024
        // becomes 512; with svY 0 and svH 1200, y 300 becomes 600-150 = 450.
        x = (x - game.svX) * 1024 / game.svW;
        y = 600 - (y - game.svY) * 600 / game.svH;

        tchX=x;//переводим координаты в правильные
        tchY=y;

        // Later fingers cannot take over the paddles until touchUp releases the first one.
        if (!pressed)
        {
            pressed = true;
            lastFingerId = pointer;
            if (lastFingerId == pointer)
            {
                // Touching at x 350 while slitPosX is 200 stores 150, so dragging to 400 moves the
                // gap edge to 250.
                deltaPosY = x - slitPosX;
            }
        }
        // The pause hit area extends 10 px past the drawn button at Data.PAUSE_X,Data.PAUSE_Y on every side.
        if (x >= 910 && x <= resources.tPause.getWidth() + 930 && y >= 490 && y <= resources.tPause.getHeight() + 510)
            pauseTouched = true;

        // Only the buttons of the current state are tested; in RUN only the pause area counts.
        switch (GAME_STATE)
        {
            case Data.PAUSE:
            {
                if (contains(x,y,Data.RESUMEGAME_X,Data.RESUMEGAME_Y,resources.tNextLevelAtlas.getWidth(),resources.tNextLevelAtlas.getHeight()/2))
                {
                    resumeTouched = true;
                }
                if (contains(x,y,Data.RESTART_X,Data.RESTART_Y,resources.tReplayAtlas.getWidth(),resources.tReplayAtlas.getHeight()/3))
                {
                    playAgainTouched = true;
                }
                if (contains(x,y,Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/3))
                {
                    homeTouched = true;
                }
                break;
            }
            case Data.WIN:
            {
                if (contains(x,y,Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y,resources.tNextLevelAtlas.getWidth(),resources.tNextLevelAtlas.getHeight()/2))
                {
                    nextTouched = true;
                }
                if (contains(x,y,Data.HOMENEXT_X,Data.HOMENEXT_Y,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/3))
                {
                    homeTouched = true;
                }
                if (contains(x,y,Data.REPLAY_X,Data.REPLAY_Y,resources.tReplayAtlas.getWidth(),resources.tReplayAtlas.getHeight()/3))
                {
                    replayTouched = true;
                }
                break;
            }
            case Data.LOSE:
            {
                if (contains(x,y,Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y,resources.tReplayAtlas.getWidth(),resources.tReplayAtlas.getHeight()/3))
                {
                    playAgainTouched = true;
                }
                if (contains(x,y,Data.HOMEOVER_X,Data.HOMEOVER_Y,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/3))
                {
                    homeTouched = true;
                }
                break;
            }
        }
        // Returns false so the event is not marked as handled.
        return false;
    }

    /**
     * Inclusive rectangle test: a button at (400,200) that is 100 wide takes x from 400 to 500,
     * both ends included.
     */
    public boolean contains(int tx, int ty, int x, int y, int width, int height){
        return (tx >= x && tx <= x + width && ty >= y && ty <= y + height);
    }

    /**
     * Frees paddle control if the controlling finger lifted, then runs the action of any button
     * that was pressed on touchDown and is still under the release point. Sliding off a button
     * before lifting cancels it. All held-button flags of the current state are cleared afterwards
     * whether or not anything fired.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        x = (x - game.svX) * 1024 / game.svW;
        y = 600 - (y - game.svY) * 600 / game.svH;
        // Only the finger that took control can release it; lifting another finger leaves the
        // paddles assigned.
        if (pressed && lastFingerId == pointer)
        pressed = false;

        switch (GAME_STATE)
        {
            case Data.PAUSE:
            {
                    // Restart and home hand control to InitLevel.InitLvl or a new MenuScene; the
                    // flags below are still cleared afterwards.
                    if (playAgainTouched && contains(x,y,Data.RESTART_X,Data.RESTART_Y,resources.tReplayAtlas.getWidth(),resources.tReplayAtlas.getHeight()/3))
                {
                    pause = false;
                    InitLevel.InitLvl(level,game);
                }
                    if (resumeTouched && contains(x,y,Data.RESUMEGAME_X,Data.RESUMEGAME_Y,resources.tNextLevelAtlas.getWidth(),resources.tNextLevelAtlas.getHeight()/2))
                {
                    // pause is true while paused, so flipping it makes it false and the branch
                    // returns to RUN.
                    pause = !pause;
                    if (pause) {
                        GAME_STATE = Data.PAUSE;
                    } else {
                        GAME_STATE = Data.RUN;
                    }
                }
                if (homeTouched && contains(x,y,Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/3))
                {
                    game.setScene(new MenuScene(game));
                }
                resumeTouched = false;
                homeTouched = false;
                playAgainTouched = false;
                break;
            }
            case Data.WIN:
            {
                if (nextTouched && contains(x,y,Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y,resources.tNextLevelAtlas.getWidth(),resources.tNextLevelAtlas.getHeight()/2))
                {
                    win=false;
                    // The level is raised first, so InitLvl receives the next level's number.
                    level += 1;
                    InitLevel.InitLvl(level,game);
                }
                if (replayTouched && contains(x,y,Data.REPLAY_X,Data.REPLAY_Y,resources.tReplayAtlas.getWidth(),resources.tReplayAtlas.getHeight()/3))
                {
                    InitLevel.InitLvl(level,game);
                }
                if (homeTouched && contains(x,y,Data.HOMENEXT_X,Data.HOMENEXT_Y,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/3))
                {
                    game.setScene(new MenuScene(game));
                }
                nextTouched = false;
                homeTouched = false;
                replayTouched = false;
                break;
            }
            case Data.LOSE:
            {
                if (playAgainTouched&&contains(x,y,Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y,resources.tReplayAtlas.getWidth(),resources.tReplayAtlas.getHeight()/3))
                {
                    lose=false;
                    InitLevel.InitLvl(level,game);
                }
                if (homeTouched&&contains(x,y,Data.HOMEOVER_X,Data.HOMEOVER_Y,resources.tHomeSymb.getWidth(),resources.tHomeSymb.getHeight()/3))
                {
                    game.setScene(new MenuScene(game));
                }
                playAgainTouched = false;
                homeTouched = false;
                break;
            }
        }
        // The pause button works only during RUN and needs both press and release inside its area;
        // pauseTouched is cleared after every release either way.
        if (x >= 910 && x <= resources.tPause.getWidth() + 930 && y >= 490 && y <= resources.tPause.getHeight() + 510 && pauseTouched && GAME_STATE == Data.RUN)
        {
            pauseTouched = false;
            pause = !pause;
            if (pause)
                GAME_STATE = Data.PAUSE;
        }
        pauseTouched = false;
        return false;
    }

    /**
     * Moves both paddles with the controlling finger, keeping the offset stored on touchDown.
     * Dragging is ignored while paused, during and after the win animation, and after a loss; it
     * is allowed during the start banner.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        screenX = (screenX - game.svX) * 1024 / game.svW;
        screenY = 600 - (screenY - game.svY) * 600 / game.svH;

        if (!pause && !winanim && !lose) {// если не пауза, не winanim не lose то(потому что показывают только финальные надписи)
            // The paddles are positioned first and then positioned again if the gap has to be
            // clamped.
            if (lastFingerId == pointer) {
                slitPosX = screenX - deltaPosY;
                paddle1.setX(slitPosX);
                paddle2.setX(slitPosX-Data.slit-1024);

                // The gap's left edge, slitPosX minus Data.slit, may not go below 0. With
                // Data.slit 100, a drag to 50 is clamped to 100, putting paddle1 at 100 and
                // paddle2 at -1024.
                if (slitPosX-Data.slit < 0) {
                    slitPosX = Data.slit;
                    paddle1.setX(slitPosX);
                    paddle2.setX(slitPosX-Data.slit-1024);
                }
                // The gap's right edge may go no further than 1024, where paddle1 starts just past
                // the field.
                if (slitPosX > 1024) {
                    slitPosX = 1024;
                    paddle1.setX(slitPosX);
                    paddle2.setX(slitPosX-Data.slit-1024);
                }
            }
        }
        return false;
    }



    /**
     * Not part of InputProcessor; nothing calls it here and it always returns false.
     */
    public boolean touchMoved(int x, int y)
    {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * The back key pauses during RUN, the same way the lifecycle pause does, and from any other
     * state, PAUSE included, returns to the menu.
     */
    @Override
    public boolean keyDown(int keycode) {
        // Catching the back key is turned on in the constructor, which lets it reach this handler.
        if (keycode==Input.Keys.BACK){
            switch (GAME_STATE) {
                case Data.RUN:
                    pause = !pause;
                    GAME_STATE = Data.PAUSE;
                    break;
                case Data.PAUSE:
                    game.setScene(new MenuScene(game));
                    break;
                default:
                    game.setScene(new MenuScene(game));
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
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }
}

/*
 * Runs one timed level of a sorting game on a 1024x600 virtual field: red and blue balls bounce
 * around, and the player drags a vertical wall with a sliding gap so that each red ball ends up
 * inside the red target rectangle and each blue ball inside the blue one before time runs out. The
 * constructor picks one of two layouts by type, then initGame creates the balls, their random
 * headings, the two wall paddles and the number displays, and starts in the intro state. Every
 * frame present calls update, which advances the state machine held in GAME_STATE (intro, run,
 * pause, win animation, win, lose), and then draws what that state shows. The touch and key
 * callbacks map screen coordinates into the virtual field, move the gap, and act on a button only
 * when the press both starts and ends on it, either reloading a level through InitLevel or
 * switching to the menu scene.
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
 * As a Scene it receives frame calls, and as an InputProcessor it handles its own touches and
 * keys; all state for one attempt at a level lives in these fields.
 */
public class GameSceneBlock1 extends Scene implements InputProcessor {

    private Texture background;
    /**
     * Set once, at the end of the win animation, to the remaining seconds times ten, truncated.
     */
    private int score;
    private Number nLevel;
    private Number nStartLevel;
    private Number nScore;
    private Number nBestScore;
    /**
     * Layout selector: 1 places the targets and the block on the left half and 2 on the right
     * half; only these two values set up the sprites and rectangles.
     */
    private  int type;
    /**
     * Scratch values filled for each ball in initGame; both speeds are zero at creation and
     * initSpeed then replaces the velocity.
     */
    private  int
            posx,
            posy,
            speedx,
            speedy;
    private Paddle paddle1;
    private Paddle paddle2;
    private ArrayList<Balls> balls;
    private boolean   tempfl = false,// alternates between the base speed and the boosted speed
            flagsound = false;

    /**
     * Top edge of the gap between the two paddles, which is also paddle1's bottom edge; the gap
     * spans gapPosY - Data.slit up to gapPosY.
     */
    private int gapPosY  ;
    /**
     * Offset between the finger and the gap top at touch down, so a drag moves the gap relative to
     * where it was grabbed instead of snapping it to the finger.
     */
    private int deltaPosY  ;
    /**
     * Pointer id of the finger that steers the gap; it is -1 until the first touch.
     */
    private int lastFingerId=-1;
    /**
     * True while the steering finger is down; fingers that touch down while it is set do not take
     * over the gap.
     */
    private boolean pressed = false;

    private int tchX;
    private int tchY;

    /**
     * Seconds left in the level; it starts at timelvl, counts down only in RUN and is the basis of
     * the score.
     */
    private float time;
    /**
     * Intro clock; starting at 1 and leaving STARTANIM once it passes 2 gives about one second of
     * intro.
     */
    private float timer = 1;

    /**
     * Holds one of the Data state constants; update and present both switch on it, so a state
     * change takes effect for drawing in the same frame.
     */
    private int GAME_STATE;
    ShapeRenderer renderer = new ShapeRenderer();

    /**
     * Set when their states are reached; lose also blocks dragging the gap.
     */
    private boolean
            win = false,
            lose = false;

    private boolean touched = false;
    private boolean pause = false;


    /**
     * winanim is never cleared, so dragging stays blocked in WIN as well. The Touched flags record
     * that a press began on a button, and the release must land on the same button to act.
     */
    private boolean
            winanim = false,
            pauseTouched = false,
            menuTouched = false,
            playAgainTouched = false,
            homeTouched = false,
            resumeTouched = false,
            nextTouched = false,
            replayTouched = false;

    /**
     * Spin angle in degrees handed to every ball when drawn; it wraps back to 0 after reaching
     * 360.
     */
    private float rotation = 0;
    /**
     * Ball opacity during the win animation; balls are no longer drawn once it falls to 0 or
     * below.
     */
    private float balpha = 1;
    /**
     * Seconds spent so far in the win animation.
     */
    private float dtimer = 0;

    private boolean showAds = false;
    private MyGdxGame mg;
    private Data mData;
    private Resources res;
    SpriteBatch batch;

    private Sound winsound ;
    private Sound boo ;

    InputMultiplexer inputMultiplexer ;
    private int level;

     /**
      * timelvl is the level length in seconds, rBalls and bBalls are the requested counts, and
      * redballs and blueballs are counted up as balls are created and then compared in CheckBalls.
      */
     private int timelvl    ;
     private int rBalls     ;
     private int bBalls     ;
     private int redballs   ;
     private int blueballs  ;


        /**
         * x of the wall's center line; both paddles are placed at boarder - 5 with width 10, so
         * for either layout the wall spans x 507 to 517.
         */
        private int boarder ;



    /**
     * Base ball speed passed to initSpeed for every ball.
     */
    private int aSpeed;

    /**
     * pbar is the time fill that shrinks horizontally as time runs out; pbargnd is its frame.
     */
    private Image
        pbar,
        pbargnd;


    /**
     * Per-color counts of balls fully inside their target, recomputed from zero on each CheckBalls
     * call.
     */
    private int redroom;
    private int blueroom;

    /**
     * Fixed horizontal bar across the target half at y 290 to 320, one of the obstacles each ball
     * is tested against.
     */
    private Block block1;
    /**
     * Target areas in which a ball counts only when its whole rectangle lies inside; both stop 20
     * px short of x 512 on the wall side, so a ball touching the wall does not count.
     */
    private Rectangle redrect;
    private Rectangle bluerect;
    private Sprite
            redside,
            blueside,
            adrun,
            ad,
            purpleside;

    /**
     * Level parameters are stored before initGame runs because it reads rBalls, bBalls, aSpeed,
     * timelvl, type and boarder; purpleballs is accepted but never stored.
     */
    public GameSceneBlock1(int redballs,int blueballs, int purpleballs,int timeAmount, int aSpeed,int lvl, int type, MyGdxGame game){
        super(game);
        mg = game;
        mData = mg.getData();
        res = mg.getResources();
        batch = new SpriteBatch();
        this.type = type;
        // The two sound effects exist only when sound is enabled, so every later use checks them
        // for null.
        if(Data.getSound()) {
            winsound = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
            boo = Gdx.audio.newSound(Gdx.files.internal("sound/lose.mp3"));
        }
        // The looping music lives in Resources and is started only when it is not already playing,
        // so moving between scenes does not restart it.
        if(Data.getMusic() && !Resources.sound.isPlaying()){
            Resources.sound.setLooping(true);
            Resources.sound.play();
        }
        // In both layouts red is the lower half (y 0 to 300) and blue the upper half; type 1 puts
        // the block at x -188 with width 700 so it ends at 512, and type 2 starts it at 512.
        switch (type) {
            case 1:
                boarder = 512;
                block1 = new Block(res.tBlock,-188,290,700,30);

                redside = new Sprite(new TextureRegion(res.tRedWall,0,300,512,300));
                redside.setPosition(0, 0);
                redrect = new Rectangle(0, 0, boarder - 20, 300);
                blueside = new Sprite(new TextureRegion(res.tBlueWall,0,0,512,300));
                blueside.setPosition(0, 300);
                bluerect = new Rectangle(0, 300, boarder -20, 300);
                break;
            case 2:
                boarder = 512;

                block1 = new Block(res.tBlock,512,290,700,30);

                redside = new Sprite(new TextureRegion(res.tRedWall,512,300,512,300));
                redside.setPosition(512, 0);
                redrect = new Rectangle(512 + 20, 0, boarder, 300);
                blueside = new Sprite(new TextureRegion(res.tBlueWall,512,0,512,300));
                blueside.setPosition(512, 300);
                bluerect = new Rectangle(512 + 20, 300, boarder , 300);
                break;
        }

        // The multiplexer holds only this scene; catching the back key routes it to keyDown
        // instead of letting the platform handle it.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true);

        level = lvl;
        timelvl     =timeAmount;
        rBalls      =redballs;
        bBalls      =blueballs;
        this.aSpeed =aSpeed;

        // Records the level as the current one in Data before the level is built.
        Data.setCurLevel(level);

        initGame(lvl);

        // The fill sits 8 px right of and 10 px above its frame.
        pbar    = new Image(res.tBar);      pbar.setPosition(18, 25);
        pbargnd = new Image(res.tBarGnd);   pbargnd.setPosition(10, 15);
    }

    /**
     * Builds the number displays, balls, headings and paddles and puts the scene into the intro
     * state; its ball loops increment redballs and blueballs, which start at zero.
     */
    private void initGame(int lvl) {

        // nLevel is the small level number in the running HUD, while nStartLevel is the larger one
        // shown during the intro.
        nLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1f);
        nLevel.setNumber(lvl, 895, -15, 0.3f, Number.AnchorMode.LEFT);

        nStartLevel = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
        nStartLevel.setNumber(lvl, 580, 308, 0.4f, Number.AnchorMode.LEFT);

        // Their values are filled in only at the end of the win animation.
        nScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);
        nBestScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.4f);

        time = timelvl;

        balls = new ArrayList<Balls>();


        //===== ADDING RED ====
        int posinit = 1;
        // posinit walks through six fixed start slots for the layout; after the sixth no case
        // matches, so any further ball keeps the previous ball's position.
        for(int i = 0; i<rBalls;i++) {
            //Fixed start positions of the balls, taken in turn
            speedx = 0;
            speedy = 0;
            if (type == 1)
                switch (posinit) {
                    case 1:
                        posx = 10;
                        posy = 450;
                        posinit++;
                        break;
                    case 2:
                        posx = 100;
                        posy = 520;
                        posinit++;
                        break;
                    case 3:
                        posx = 270;
                        posy = 400;
                        posinit++;
                        break;
                    case 4:
                        posx = 700;
                        posy = 350;
                        posinit++;
                        break;
                    case 5:
                        posx = 570;
                        posy = 50;
                        posinit++;
                        break;
                    case 6:
                        posx = 800;
                        posy = 450;
                        posinit++;
                        break;
                }

                // The second slot table, used by layout 2 for the red balls.
                if (type == 2)
                    switch (posinit) {
                        case 1:
                            posx = 750;
                            posy = 450;
                            posinit++;
                            break;
                        case 2:
                            posx = 700;
                            posy = 520;
                            posinit++;
                            break;
                        case 3:
                            posx = 700;
                            posy = 350;
                            posinit++;
                            break;
                        case 4:
                            posx = 50;
                            posy = 400;
                            posinit++;
                            break;
                        case 5:
                            posx = 870;
                            posy = 500;
                            posinit++;
                            break;
                        case 6:
                            posx = 250;
                            posy = 450;
                            posinit++;
                            break;
                    }


            // Counts the red balls actually created; CheckBalls needs this many inside the red
            // target.
            redballs++;
            balls.add(new Balls(posx, posy, speedx, speedy, Data.RED, mg));
        }

        //===== ADDING BLUE ====
        posinit = 1;
        // Blue balls use their own slot tables, starting again from the first slot.
        for(int i = 0; i<bBalls;i++) {
            //Fixed start positions of the balls, taken in turn
            speedx = 0;
            speedy = 0;
            if (type == 1)
                switch (posinit) {
                    case 1:
                        posx = 10;
                        posy = 150;
                        posinit++;
                        break;
                    case 2:
                        posx = 100;
                        posy = 80;
                        posinit++;
                        break;
                    case 3:
                        posx = 170;
                        posy = 200;
                        posinit++;
                        break;
                    case 4:
                        posx = 800;
                        posy = 150;
                        posinit++;
                        break;
                    case 5:
                        posx = 570;
                        posy = 50;
                        posinit++;
                        break;
                    case 6:
                        posx = 300;
                        posy = 50;
                        posinit++;
                        break;
                }

            if (type == 2)
                switch (posinit) {
                    case 1:
                        posx = 750;
                        posy = 150;
                        posinit++;
                        break;
                    case 2:
                        posx = 700;
                        posy = 120;
                        posinit++;
                        break;
                    case 3:
                        posx = 700;
                        posy = 220;
                        posinit++;
                        break;
                    case 4:
                        posx = 50;
                        posy = 200;
                        posinit++;
                        break;
                    case 5:
                        posx = 870;
                        posy = 100;
                        posinit++;
                        break;
                    case 6:
                        posx = 350;
                        posy = 50;
                        posinit++;
                        break;
                }

            blueballs++;
            balls.add(new Balls(posx, posy, speedx, speedy, Data.BLUE, mg));
        }

        // Because initSpeed toggles tempfl on every call, balls alternate between the boosted and
        // the base speed in list order, all reds first and then all blues.
        for(int i = 0;i<=balls.size()-1;i++){
            initSpeed(balls.get(i),aSpeed);
        }
        // Both paddles are 600 tall, so with the gap top at 200 and, for example, Data.slit 100,
        // paddle1 covers y 200 to 800 and paddle2 covers -500 to 100, leaving the gap from 100 to
        // 200.
        gapPosY = 200;
        paddle1 = new Paddle(res.tWall1, boarder - 5, gapPosY, 10, 600);
        paddle2 = new Paddle(res.tWall1, boarder - 5, (gapPosY - Data.slit - 600), 10, 600);

        // Starts in the intro, with update counting timer up to 2 before switching to RUN.
        GAME_STATE = Data.STARTANIM;
        score = 0;
    }

    /**
     * Picks one of twelve headings at random and splits the speed into x and y components; the
     * speed is delta, or Data.deltaSpeed + delta depending on tempfl.
     */
    public void initSpeed(Balls ball, int delta){

        int alpha;

        // Every listed angle lies off both axes, so each ball starts with both horizontal and
        // vertical motion.
        switch(new Random().nextInt(12)+1){
            case 1 :  alpha = 30 ; break;
            case 2 :  alpha = 45 ; break;
            case 3 :  alpha = 30 ; break;
            case 4 :  alpha = 135; break;
            case 5 :  alpha = 135; break;
            case 6 :  alpha = 150; break;
            case 7 :  alpha = 210; break;
            case 8 :  alpha = 225; break;
            case 9 :  alpha = 210; break;
            case 10:  alpha = 330; break;
            case 11:  alpha = 345; break;
            case 12:  alpha = 350; break;
            default:  alpha = 30;  break;
        }

        // Example: delta 100, alpha 30 and tempfl true give deltaX 100*cos(30°) ≈ 86.6 and deltaY
        // 100*sin(30°) = 50.
        if (tempfl) {
            ball.setDeltaX((float) (delta * Math.cos(alpha * Math.PI / 180)));
            ball.setDeltaY((float) (delta * Math.sin(alpha * Math.PI / 180)));
        } else {
            ball.setDeltaX((float) ((Data.deltaSpeed + delta) * Math.cos(alpha * Math.PI / 180)));
            ball.setDeltaY((float) ((Data.deltaSpeed + delta) * Math.sin(alpha * Math.PI / 180)));
        }

        tempfl = !tempfl;   // every second ball gets the boosted speed
    }

    @Override
    public void update(float deltaTime) {

        switch(GAME_STATE){

            case Data.RUN:

                // Restarts the music after PAUSE stopped it, if music is enabled.
                if(!Resources.sound.isPlaying() && Data.getMusic()){
                    Resources.sound.setLooping(true);
                    Resources.sound.play();
                }

                if(time>0) {

                    // The spin advances 150 degrees per second.
                    if(rotation<360) rotation+=150*deltaTime;
                    else rotation = 0;

                    // time can drop below zero here; the else branch then moves to LOSE on the
                    // next update.
                    time-=deltaTime;


                    // Example: timelvl 60 and time 15 give a scale of 0.25, so a quarter of the
                    // bar remains.
                    if(time>0){
                        pbar.setScaleX((1f / timelvl)*time);
                    }

                    // For each ball, the screen bounds, both paddles and the block are checked
                    // before the move, so any bounce changes its velocity before its position
                    // advances.
                    for (int i = 0; i<=balls.size()-1;i++){
                        balls.get(i).processCollisions(1024,600);
                        balls.get(i).processCollisions(paddle1,deltaTime);
                        balls.get(i).processCollisions(paddle2,deltaTime);
                        balls.get(i).processCollisions(block1,deltaTime);
                        balls.get(i).move(deltaTime);
                    }

                    // Checked after all balls have moved; on success the next level is unlocked
                    // before the win animation starts.
                    if(CheckBalls()){
                        Data.unlockLevel(level+1);
                        GAME_STATE=Data.WINANIM;
                    }
                }
                else GAME_STATE=Data.LOSE;
                break;

            case Data.PAUSE:
                // Checked every paused frame, so the music stays off until RUN restarts it.
                if(Resources.sound.isPlaying())Resources.sound.stop();
                break;

            case Data.WIN:
                win = true;
                break;

            case Data.LOSE:
                // flagsound makes the sound play once; a single attempt reaches either LOSE or
                // WINANIM, never both, so the two states can share the flag.
                if(!flagsound){
                    if(boo!=null) boo.play();
                    if(Resources.sound.isPlaying())Resources.sound.stop();
                    flagsound = true;
                }
                lose = true;
                break;

            case Data.WINANIM:
                winanim = true;
                if(!flagsound){
                    if(winsound!=null) winsound.play();
                    flagsound = true;
                }
                // After 1.5 seconds the score is computed, e.g. 12.34 seconds left gives 123.
                if(dtimer>1.5f){
                    score = (int)(time * 10);
                    // The score is saved only when it beats the stored score for this level; the
                    // best-score display then shows the new score if it still beats the stored
                    // value, otherwise the stored value.
                    if(score > Data.getScore(level)) Data.saveScore(level, score);
                    nScore.    setNumber(score,                                                          680, 400, 0.4f, Number.AnchorMode.RIGHT);
                    if(score > Data.getScore(level)) nBestScore.setNumber(score,                         680, 290, 0.4f, Number.AnchorMode.RIGHT);
                    else                             nBestScore.setNumber(Data.getScore(level),          680, 290, 0.4f, Number.AnchorMode.RIGHT);
                    GAME_STATE = Data.WIN;
                }else{
                    dtimer+=deltaTime;
                    // The fade is per call rather than per second: 0.02 each frame reaches zero
                    // after about 50 frames, whatever the frame rate.
                    balpha-=2/100f;
                }
                break;

            case Data.STARTANIM:
                if(timer>2)GAME_STATE =Data.RUN;
                else timer+=deltaTime;
                break;
        }

    }

    @Override
    public void present(float deltaTime) {
        // A frame with deltaTime of 0.1 s or more is skipped completely, so one long step is never
        // applied to the balls; that frame draws nothing either.
        if(deltaTime<0.1f) {
            update(deltaTime);

            batch.setProjectionMatrix(mg.getCamera().combined);
            batch.begin();

            // Layers are drawn back to front: the base wall, the two colored targets, the shadow
            // and the block, then whatever the current state adds on top.
            batch.draw(res.tYellowWall, 0, 0);
            redside.draw(batch);
            blueside.draw(batch);
            batch.draw(res.tShadow, 0, 0);

            block1.present(batch);

            switch (GAME_STATE) {
                case Data.RUN:
                    batch.draw(res.tLevel, 750, 20);
                    nLevel.present(batch, deltaTime);

                    // Balls are drawn only in RUN and WINANIM; in PAUSE, STARTANIM and the end
                    // screens they are hidden.
                    for (int i = 0; i <= balls.size() - 1; i++) {
                        balls.get(i).present(batch,rotation);
                    }

                    paddle1.present(batch);
                    paddle2.present(batch);

                    // The pressed icon is shown between touchDown on the icon and the next
                    // touchUp.
                    if (!pauseTouched) batch.draw(res.tPause, Data.PAUSE_X, Data.PAUSE_Y);
                    else batch.draw(res.tPauseT, Data.PAUSE_X, Data.PAUSE_Y);

                    pbar.draw(batch, 1);
                    pbargnd.draw(batch, 1);
                    break;

                // The pause screen keeps the paddles and level number and darkens the field
                // beneath the three buttons.
                case Data.PAUSE:
                    //=== PAUSE ==

                    paddle1.present(batch);
                    paddle2.present(batch);
                    batch.draw(res.tLevel, 750, 20);
                    nLevel.present(batch, deltaTime);

                    batch.draw(res.tDark, 0, 0);
                    batch.draw(res.tPaused, Data.PAUSED_X, Data.PAUSED_Y);

                    // Each button atlas stacks two images; the top half is drawn while the button
                    // is held and the bottom half otherwise.
                    if(resumeTouched)
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);
                    else
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0,res.tNextLevelAtlas.getHeight() / 2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.RESUMEGAME_X, Data.RESUMEGAME_Y);

                    if(playAgainTouched)
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.RESTART_X, Data.RESTART_Y);
                    else
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.RESTART_X, Data.RESTART_Y);

                    if(homeTouched)
                        batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y);
                    else
                        batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y);


                    break;
                // The win screen shows the score and best score set at the end of the win
                // animation.
                case Data.WIN:
                    //===WIN ===
                    batch.draw(res.tShadow, 0, 0);
                    batch.draw(res.tDark, 0, 0);

                    nScore.present(batch, deltaTime);
                    nBestScore.present(batch, deltaTime);
                    batch.draw(res.tYourScore, Data.YOURSCORE_X, Data.YOURSCORE_Y);
                    batch.draw(res.tBestScore, Data.BESTSCORE_X, Data.BESTSCORE_Y);
                    if(nextTouched)
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0, 0, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);
                    else
                        batch.draw(new TextureRegion(res.tNextLevelAtlas, 0,res.tNextLevelAtlas.getHeight() / 2, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2), Data.NEXTLEVEL_X, Data.NEXTLEVEL_Y);

                    if(replayTouched)
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.REPLAY_X, Data.REPLAY_Y);
                    else
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.REPLAY_X, Data.REPLAY_Y);

                    if(homeTouched)
                        batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMENEXT_X,Data.HOMENEXT_Y);
                    else
                        batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMENEXT_X,Data.HOMENEXT_Y);
                    break;

                case Data.LOSE:
                    //===LOSE ===
                    batch.draw(res.tShadow, 0, 0);
                    batch.draw(res.tDark, 0, 0);
                    batch.draw(res.tGameOver, Data.GAMEOVER_X, Data.GAMEOVER_Y);

                    if(playAgainTouched)
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, 0, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);
                    else
                        batch.draw(new TextureRegion(res.tReplayAtlas, 0, res.tReplayAtlas.getHeight() / 2, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 2), Data.PLAYAGAIN_X, Data.PLAYAGAIN_Y);

                    if(homeTouched)
                        batch.draw(new TextureRegion(res.tHomeSymb,0,0,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEOVER_X,Data.HOMEOVER_Y);
                    else
                        batch.draw(new TextureRegion(res.tHomeSymb,0,res.tHomeSymb.getHeight()/2,res.tHomeSymb.getWidth(),res.tHomeSymb.getHeight()/2),Data.HOMEOVER_X,Data.HOMEOVER_Y);

                    break;
                // Balls fade with balpha while the level-cleared banner is shown.
                case Data.WINANIM:
                    //=== LEVEL CLEARED ===

                    paddle1.present(batch);
                    paddle2.present(batch);
                    batch.draw(res.tLevel, 750, 20);
                    nLevel.present(batch, deltaTime);

                    if (balpha > 0) {
                        for (int i = 0; i <= balls.size() - 1; i++) {
                            balls.get(i).present(batch,rotation,balpha);
                        }
                    }
                    batch.draw(res.tLevelCleared, Data.LEVELCLEARED_X, Data.LEVELCLEARED_Y);
                    break;

                // During the intro only the paddles and the large level number are drawn, so the
                // gap can already be positioned.
                case Data.STARTANIM:
                    //=== START ===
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
     * Recounts the balls fully inside their own color's target, marks each ball in or out through
     * setState, and reports a win only when both counts equal the numbers created. Example: with 3
     * red and 2 blue, all reds in but one blue outside gives false; with no balls at all it
     * returns true.
     */
    public boolean CheckBalls(){

        redroom    = 0;
        blueroom   = 0;

        for(int i = 0;i<=balls.size()-1;i++){
            if(balls.get(i).getColor()==Data.BLUE){
                if(bluerect.contains(balls.get(i).getRect())){
                    blueroom++;
                    balls.get(i).setState(true);
                } else balls.get(i).setState(false);
            }

            if(balls.get(i).getColor()==Data.RED){
                if(redrect.contains(balls.get(i).getRect())){
                    redroom++;
                    balls.get(i).setState(true);
                } else balls.get(i).setState(false);
            }
        }

        return (redroom == redballs) && (blueroom == blueballs);
    }

    @Override
    public void pause() {
        if (Resources.sound.isPlaying())Resources.sound.stop();
        if (GAME_STATE == Data.RUN){
            GAME_STATE = Data.PAUSE;
            pause = !pause;
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        if(boo!=null) {
            boo.stop();
            boo.dispose();
        }
        if(winsound!=null) {
            winsound.stop();
            winsound.dispose();
        }
        batch.dispose();
        renderer.dispose();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        int
                tchX,
                tchY;

        // Screen to field mapping with y flipped: with svX 0, svW 2048, svY 0 and svH 1200, a
        // touch at (1024, 0) becomes (512, 600), the top middle of the field.
        tchX     = ((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
        tchY     = 600-(((y-MyGdxGame.svY)*600)/MyGdxGame.svH);

        this.tchX=tchX;
        this.tchY=tchY;

        // Only the first finger down becomes the steering finger, and its offset to the gap is
        // captured at that moment.
        if(!pressed) {
            pressed = true;
            lastFingerId = pointer;
            if(lastFingerId==pointer)
                deltaPosY = tchY - gapPosY;
        }

        // The pause hit box extends 10 px past each side of the icon drawn at (Data.PAUSE_X, Data.PAUSE_Y).
        if( tchX >= 910 &&              tchX <= res.tPause.getWidth() + 930 &&
            tchY >= 490 &&              tchY <= res.tPause.getHeight() + 510)
            pauseTouched = true;

        // The pressed flags are set only for buttons visible in the current state.
        switch(GAME_STATE) {
            case Data.PAUSE :
                if (contains(tchX,tchY, Data.RESUMEGAME_X,Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2))
                    resumeTouched = true;
                if (contains(tchX,tchY, Data.RESTART_X,Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3))
                    playAgainTouched = true;
                if (contains(tchX,tchY, Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3))
                    homeTouched = true;
                break;
            case Data.WIN :
                if (contains(tchX,tchY, Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2))
                    nextTouched = true;
                if (contains(tchX,tchY, Data.HOMENEXT_X,Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3))
                    homeTouched = true;
                if (contains(tchX,tchY, Data.REPLAY_X,Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3))
                    replayTouched = true;
                break;
            case Data.LOSE:
                if (contains(tchX,tchY, Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3))
                    playAgainTouched = true;
                if (contains(tchX,tchY, Data.HOMEOVER_X,Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3))
                    homeTouched = true;
                break;
        }

        return false;
    }

    public boolean contains (int touchX, int touchY, int x, int y, int width, int height)
    {
        return (touchX>=x&& touchX<=x+width &&
                touchY>=y&& touchY<=y+height);
    }
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        int
                tchX,
                tchY;

        tchX     = ((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
        tchY     = 600-(((y-MyGdxGame.svY)*600)/MyGdxGame.svH);

        // Only the steering finger's release frees the gap for another finger.
        if(pressed){
            if(lastFingerId==pointer) {
                pressed=false;
            }
        }

        switch(GAME_STATE) {
            case Data.PAUSE :
                // Restart reloads the same level through InitLevel.
                if (playAgainTouched && contains(tchX,tchY, Data.RESTART_X,Data.RESTART_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                    pause = false;
                    InitLevel.InitLvl(level, mg);
                }
                // In PAUSE the pause flag is true, so toggling it makes it false and the state
                // returns to RUN.
                if (resumeTouched && contains(tchX,tchY, Data.RESUMEGAME_X,Data.RESUMEGAME_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight() / 2)) {
                    pause = !pause;
                    if(pause) GAME_STATE = Data.PAUSE;
                    else      GAME_STATE = Data.RUN;
                }
                if (homeTouched && contains(tchX,tchY, Data.HOMEPAUSE_X,Data.HOMEPAUSE_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3))
                    mg.setScene(new MenuScene(mg));
                // Clearing these on every release means a press that slides off its button does
                // nothing.
                resumeTouched = false;
                homeTouched = false;
                playAgainTouched = false;
                break;
            case Data.WIN :
                // Next moves to level + 1 through InitLevel.
                if(nextTouched && contains(tchX,tchY, Data.NEXTLEVEL_X,Data.NEXTLEVEL_Y, res.tNextLevelAtlas.getWidth(), res.tNextLevelAtlas.getHeight()/2)) {
                    win=false;
                    level++;
                    InitLevel.InitLvl(level,mg);
                }
                if (replayTouched && contains(tchX,tchY, Data.REPLAY_X,Data.REPLAY_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3))
                    InitLevel.InitLvl(level, mg);
                if (homeTouched && contains(tchX,tchY, Data.HOMENEXT_X,Data.HOMENEXT_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3))
                    mg.setScene(new MenuScene(mg));
                nextTouched = false;
                homeTouched = false;
                replayTouched = false;
                break;
            case Data.LOSE:
                if (playAgainTouched && contains(tchX,tchY, Data.PLAYAGAIN_X,Data.PLAYAGAIN_Y, res.tReplayAtlas.getWidth(), res.tReplayAtlas.getHeight() / 3)) {
                    lose=false;
                    InitLevel.InitLvl(level, mg);
                }
                if (homeTouched && contains(tchX,tchY, Data.HOMEOVER_X,Data.HOMEOVER_Y, res.tHomeSymb.getWidth(), res.tHomeSymb.getHeight() / 3))
                    mg.setScene(new MenuScene(mg));
                playAgainTouched = false;
                homeTouched = false;
                break;
        }

        // The pause icon works only in RUN and is checked after the switch, using the field
        // coordinates of the release.
        if( tchX >= 910 &&              tchX <= res.tPause.getWidth() + 930 &&
            tchY >= 490 &&              tchY <= res.tPause.getHeight() + 510 &&
            pauseTouched   && GAME_STATE == Data.RUN) {
            pauseTouched = false;
            pause = !pause;
            if(pause)
                GAME_STATE = Data.PAUSE;
        }
        // Cleared in every state so a stale press on the icon cannot pause later.
        pauseTouched = false;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {


        int
                tchX,
                tchY;

        tchX     = ((x-MyGdxGame.svX)*1024)/MyGdxGame.svW;
        tchY     = 600-(((y-MyGdxGame.svY)*600)/MyGdxGame.svH);
        if(!pause && !winanim && !lose )
        if(lastFingerId==pointer){
            // The finger keeps the offset it had at touch down: a finger at y 350 with deltaPosY
            // 50 puts the gap top at 300.
            gapPosY = tchY - deltaPosY;
            paddle1.setY(gapPosY);
            paddle2.setY(gapPosY - Data.slit-600);
            // With Data.slit 100, a gap top of 40 gives a bottom edge of -60, so the gap top is
            // raised to 100 and the gap sits at y 0 to 100.
            if(gapPosY-Data.slit<0) {
                gapPosY = Data.slit;
                paddle1.setY(gapPosY);
                paddle2.setY(gapPosY - Data.slit - 600);
            }
            // The gap top never rises above the field top at 600.
            if(gapPosY>600) {
                gapPosY = 600;
                paddle1.setY(gapPosY);
                paddle2.setY(gapPosY - Data.slit - 600);
            }
        }
        return false;
    }

    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public Scene setScene(int scene) {
        return null;
    }

    @Override
    public void read(String data) {

    }

    @Override
    public void setItem(int item) {

    }

    @Override
    public void send(String data) {

    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK) {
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

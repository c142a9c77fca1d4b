/*
 * Draws the start menu: background art, a pulsing promo sprite, three image buttons and music and
 * sound toggles in a 1024x600 virtual space. Input goes through a multiplexer that offers each
 * event to this scene first and then to each button; every handler here returns false, so the
 * buttons still see every touch. Start and About swap the game's scene, Scores calls the action
 * resolver, and the toggles flip values held in Data. present runs update each frame before
 * drawing.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public class StartMenuScene extends Scene implements InputProcessor {

    /**
     * Never drawn with, but disposed together with the batch in dispose.
     */
    ShapeRenderer renderer = new ShapeRenderer();
    Rectangle startBtn;
    private float rotation = 0f;
    private Balls ball1;
    private Balls ball2;
    private Paddle paddle1;
    private Paddle paddle2;
    private boolean musicTouched = false;
    private boolean soundTouched = false;
    private boolean scaleUp = true;
    private boolean fillerTouched = false;
    Sprite ad;
    private MyGdxGame mg;
    private Data mData;
    private Resources res;
    SpriteBatch batch;
    InputMultiplexer inputMultiplexer;
    private ArrayList<Button> aButtons;
    private Button buttonExit;
    private Button buttonStart;
    private Button buttonAbout;
    private Button buttonScores;
    private Sprite filler;
    private float scale;

    public StartMenuScene(MyGdxGame game) {
        super(game);
        mg = game;
        mData = mg.getData();
        res = mg.getResources();
        batch = new SpriteBatch();


        // This processor is replaced a few lines below by the multiplexer. Catching the back key
        // lets keyDown receive it.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        inputMultiplexer = new InputMultiplexer();
        // Added before the buttons, so this scene's toggle handlers see each event first; because
        // they return false, the event then reaches the buttons.
        inputMultiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(inputMultiplexer);


        aButtons = new ArrayList<Button>();

        // Each button texture holds two stacked halves: the region starting at height/2 and the
        // one starting at 0, each one pixel shorter than half. They are passed as the button's two
        // images.
        buttonStart = new Button(
                new TextureRegion(res.tStart, 0, res.tStart.getHeight() / 2, res.tStart.getWidth(), res.tStart.getHeight() / 2 - 1),
                new TextureRegion(res.tStart, 0, 0, res.tStart.getWidth(), res.tStart.getHeight() / 2 - 1), null,
                null, 295, 10, new IButton() {

            @Override
            public void onTouthDown() {
                // The press is only recorded here; the scene changes on release, and only if this
                // flag was set.
                buttonStart.stateDown = true;

            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void onTouthUp() {
                if (buttonStart.stateDown) {

                    mg.setScene(new MenuScene(mg));
                    buttonStart.stateDown = false;
                }

            }

            @Override
            public void offState() {

            }
        });
        aButtons.add(buttonStart);
        inputMultiplexer.addProcessor(buttonStart);

        buttonAbout = new Button(
                new TextureRegion(res.tAbout, 0, res.tAbout.getHeight() / 2, res.tAbout.getWidth(), res.tAbout.getHeight() / 2 - 1),
                new TextureRegion(res.tAbout, 0, 0, res.tAbout.getWidth(), res.tAbout.getHeight() / 2 - 1),
                null, null, 15, 150, new IButton() {

            @Override
            public void onTouthDown() {
                buttonAbout.stateDown = true;

            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void onTouthUp() {
                if (buttonAbout.stateDown) {
                    mg.setScene(new AboutScene(mg));
                    buttonAbout.stateDown = false;
                }

            }

            @Override
            public void offState() {
            }
        });
        aButtons.add(buttonAbout);
        inputMultiplexer.addProcessor(buttonAbout);

        buttonScores = new Button(
                new TextureRegion(res.tHighScore, 0, res.tHighScore.getHeight() / 2, res.tHighScore.getWidth(), res.tHighScore.getHeight() / 2 - 1),
                new TextureRegion(res.tHighScore, 0, 0, res.tHighScore.getWidth(), res.tHighScore.getHeight() / 2 - 1),
                null, null, 700, 150, new IButton() {

            @Override
            public void onTouthDown() {
                buttonScores.stateDown = true;

            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void onTouthUp() {
                if (buttonScores.stateDown) {
                    // The first press opens the score screen with false and stores the pref flag.
                    // Later presses pass true and also submit the total score.
                    if (!Data.getBooleanPrefValue("ScoreLoop", false)) {
                        mg.actionResolver.openScoreLoop(false);
                        Data.setBooleanPrefValue("ScoreLoop", true);
                    } else {
                        mg.actionResolver.openScoreLoop(true);
                        mg.actionResolver.setScore(Data.getTotalScore(), 0);
                    }
                    buttonScores.stateDown = false;
                }
            }

            @Override
            public void offState() {
            }
        });
        aButtons.add(buttonScores);
        inputMultiplexer.addProcessor(buttonScores);


        filler = new Sprite(res.tFiller);
        filler.setPosition(795, 310);
        scale = 1;
        scaleUp = true;
    }


    @Override
    public void update(float deltaTime) {
        // Pulses scale between about 0.9 and 1.1 at 0.5 units per second. For example, at 1.09
        // going up with a delta of 0.04 it reaches 1.11. On the next frame the first test fails,
        // scaleUp turns false, and the second branch starts shrinking it.
        if (scale < 1.1f && scaleUp) scale += deltaTime / 2;
        else scaleUp = false;
        if (scale > 0.9f && !scaleUp) scale -= deltaTime / 2;
        else scaleUp = true;
    }

    @Override
    public void present(float deltaTime) {
        update(deltaTime);
        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();
        batch.draw(res.tYellowWall, 0, 0);

        batch.draw(res.tShadow, 0, 0);
        batch.draw(res.tName, 238, 160);

        batch.draw(res.tNewGame, 780, 285);

        filler.setScale(scale);
        filler.draw(batch);


        buttonStart.present(batch, deltaTime);
        buttonAbout.present(batch, deltaTime);
        buttonScores.present(batch, deltaTime);

        // Music and sound each draw one half of a two-state texture: the half from height/2 when
        // on and the half from 0 when off. The hit boxes in touchDown use the same half-height.
        if (Data.getMusic())
            batch.draw(new TextureRegion(res.tMusic, 0, res.tMusic.getHeight() / 2, res.tMusic.getWidth(), res.tMusic.getHeight() / 2), 100, 470);
        else
            batch.draw(new TextureRegion(res.tMusic, 0, 0, res.tMusic.getWidth(), res.tMusic.getHeight() / 2), 100, 470);

        if (Data.getSound())
            batch.draw(new TextureRegion(res.tSound, 0, res.tSound.getHeight() / 2, res.tSound.getWidth(), res.tSound.getHeight() / 2), 800, 470);
        else
            batch.draw(new TextureRegion(res.tSound, 0, 0, res.tSound.getWidth(), res.tSound.getHeight() / 2), 800, 470);

        batch.end();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Restarts the promo pulse from normal size with growing next.
        scale = 1;
        scaleUp = true;
    }

    @Override
    public void dispose() {
        batch.dispose();
        renderer.dispose();
    }

    /**
     * Edges count as inside, so the box spans width+1 by height+1 units.
     */
    public boolean contains(int touchX, int touchY, int x, int y, int width, int height) {
        return (touchX >= x) && (touchX <= x + width) && (touchY >= y) && (touchY <= y + height);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Map screen coordinates into the 1024x600 virtual viewport (y pointing up)
        int touchX = (screenX - mg.svX) * 1024 / mg.svW;
        // Flips y so the origin is at the bottom, matching the draw coordinates. With svY 0, svH
        // 1200 and screenY 300, touchY is 600 - 150 = 450. Integer division truncates.
        int touchY = 600 - (screenY - mg.svY) * 600 / mg.svH;
        if (contains(touchX, touchY, 100, 470, res.tMusic.getWidth(), res.tMusic.getHeight() / 2)) musicTouched = true;
        if (contains(touchX, touchY, 800, 470, res.tSound.getWidth(), res.tSound.getHeight() / 2)) soundTouched = true;
        // The promo hit box is fixed at 155x150 and does not follow the sprite's current scale.
        if (contains(touchX, touchY, 785, 295, 155, 150)) fillerTouched = true;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int touchX = (screenX - mg.svX) * 1024 / mg.svW;
        int touchY = 600 - (screenY - mg.svY) * 600 / mg.svH;
        // A toggle fires only if the touch both started and ended inside the same box, so dragging
        // off cancels it.
        if (musicTouched && contains(touchX, touchY, 100, 470, res.tMusic.getWidth(), res.tMusic.getHeight() / 2))
            Data.setMusic(!Data.getMusic());
        if (soundTouched && contains(touchX, touchY, 800, 470, res.tSound.getWidth(), res.tSound.getHeight() / 2))
            Data.setSound(!Data.getSound());
        if (fillerTouched && contains(touchX, touchY, 785, 295, 155, 150))
            mg.actionResolver.openUrl("market://details?id=com.example.otherapp");
        // Every release clears all three flags, whether or not anything fired.
        soundTouched = false;
        musicTouched = false;
        fillerTouched = false;
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            // Back quits the whole app from this menu rather than going to another scene.
            Gdx.app.exit();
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
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    public boolean touchMoved(int x, int y) {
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

    @Override
    public Scene setScene(int scene) {
        return null;
    }

    @Override
    public void send(String message) {

    }

    @Override
    public void read(String message) {

    }

	@Override
	public void setItem(int number) {
		
	}

}

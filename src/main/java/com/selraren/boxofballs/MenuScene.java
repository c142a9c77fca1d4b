/*
 * Shows a three-page level-select menu. There are 78 level buttons, 26 per page, on pages 1024
 * virtual pixels apart, and paging slides every button sideways by one page width. Input goes
 * through a multiplexer that holds this scene first, then the navigation buttons, then each level
 * button. The scene's own handlers return false, so every touch also reaches the buttons. The x of
 * level button 0 is the only record of which page is showing; moveLeft, moveRight and present all
 * read it. On entry the scene stops a playing sound, sets up ads unless they are off, and opens
 * the page holding the current level.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class MenuScene extends Scene implements InputProcessor, IButton {
    Button level;
    Button level1;
    Button level2;
    Button level3;
    Sprite ad;
    SpriteBatch batch;
    InputMultiplexer inputMultiplexer;
    private MyGdxGame mg;
    private Data mData;
    private Resources res;
    /**
     * Virtual x of the last touch down, compared in touchUp to detect a swipe.
     */
    private int fingerX;
    private boolean scrolled = true;
    /**
     * Values of level button 0's x while page 3 (screen1XR) or page 2 (screen2XR) is showing: page
     * 1's left column at 135 shifted left by two or by one page width of 1024.
     */
    private final int screen1XR = -1913;
    private final int screen2XR = -889;
    /**
     * Resting x of each page's left column; button 0 at 135 means page 1 is showing.
     */
    private final int screen1X = 135;
    private final int screen2X = 1159;
    private final int screen3X = 2183;
    private ArrayList<Button> aButtons;
    private Button buttonNext;
    private Button buttonPrev;
    private Button backArrow;
    private Button removeAds;
    private ArrayList<LevelButton> arrButtons;
    /**
     * Scratch coordinates shared by the constructor and the setScreen methods; each row loop
     * resets startX to the row's start.
     */
    private int Y, X, startX, startY;
    /**
     * Horizontal step between level buttons in a row and vertical step between rows, in virtual
     * pixels.
     */
    private int deltax = 110;
    private int deltay = 100;
    private int activeScreen;
    private Number nScore;


    public MenuScene(MyGdxGame game) {
        super(game);
        mg = game;
        mData = mg.getData();
        res = mg.getResources();
        if (res.sound.isPlaying()) {
            res.sound.stop();
        }
        batch = new SpriteBatch();
        // The multiplexer set a few lines below replaces this as the active processor; catching
        // the back key lets keyDown receive it.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        // Processors get events in the order added, so this scene sees each touch first and then
        // passes it on to the buttons.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        if (!Data.isAdsOff()) {
            mg.actionResolver.initAdvt();
            mg.actionResolver.setVisibleAdvt(true);
            mg.actionResolver.getInterstitialAd();
        }

        // The digit strip is 1050x110, cut into one row of ten 105-pixel tiles; the total score is
        // drawn right-anchored at x 150, each further digit 0.3 of a tile (31.5 px) to the left.
        nScore = new Number(res.tNumberBlack, 1050, 110, 1, 10, 10, 1.0f);
        nScore.setNumber(Data.getTotalScore(), 150, 32, 0.3f, Number.AnchorMode.RIGHT);

        aButtons = new ArrayList<>();
        // The button texture is split into two stacked halves, lower half passed first and upper
        // half second. onTouthDown marks the press and onTouthUp acts only if that mark is set,
        // then clears it, so a release without a press on this button does nothing.
        buttonNext = new Button(new TextureRegion(res.tGoNext, 0, res.tGoNext.getHeight() / 2, res.tGoNext.getWidth(), res.tGoNext.getHeight() / 2),
                new TextureRegion(res.tGoNext, 0, 0, res.tGoNext.getWidth(), res.tGoNext.getHeight() / 2), null, null, 920, 250, new IButton() {
            @Override
            public void onTouthUp() {
                if (buttonNext.stateDown) {
                    // On page 3 moveLeft has no matching case, so pressing next there moves
                    // nothing.
                    moveLeft();
                    buttonNext.stateDown = false;
                }
            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void onTouthDown() {
                buttonNext.stateDown = true;
            }

            @Override
            public void offState() {

            }
        });
        aButtons.add(buttonNext);
        inputMultiplexer.addProcessor(buttonNext);

        // Same press-then-release pattern as buttonNext; it shows the previous page and has no
        // effect on page 1.
        buttonPrev = new Button(new TextureRegion(res.tGoBack, 0, res.tGoBack.getHeight() / 2, res.tGoBack.getWidth(), res.tGoBack.getHeight() / 2),
                new TextureRegion(res.tGoBack, 0, 0, res.tGoBack.getWidth(), res.tGoBack.getHeight() / 2), null, null, 60, 250, new IButton() {
            @Override
            public void onTouthUp() {
                if (buttonPrev.stateDown) {
                    moveRight();
                    buttonPrev.stateDown = false;
                }
            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void onTouthDown() {
                buttonPrev.stateDown = true;
            }

            @Override
            public void offState() {

            }
        });
        aButtons.add(buttonPrev);
        inputMultiplexer.addProcessor(buttonPrev);

        backArrow = new Button(new TextureRegion(res.tBackArrow, 0, res.tBackArrow.getHeight() / 2, res.tBackArrow.getWidth(), res.tBackArrow.getHeight() / 2),
                new TextureRegion(res.tBackArrow, 0, 0, res.tBackArrow.getWidth(), res.tBackArrow.getHeight() / 2), null, null, 50, 465, new IButton() {
            @Override
            public void onTouthUp() {
                if (backArrow.stateDown) {
                    // MyGdxGame.setScene disposes this scene, including its batch, as the start
                    // menu takes over.
                    mg.setScene(new StartMenuScene(mg));
                    backArrow.stateDown = false;
                }
            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void onTouthDown() {
                backArrow.stateDown = true;
            }

            @Override
            public void offState() {

            }
        });
        aButtons.add(backArrow);
        inputMultiplexer.addProcessor(backArrow);

        // Its halves are one pixel shorter than half the texture. The button is always kept in
        // aButtons, but it receives input and is drawn only while ads are on.
        removeAds = new Button(new TextureRegion(res.tRemoveAdsMM, 0, res.tRemoveAdsMM.getHeight() / 2, res.tRemoveAdsMM.getWidth(), res.tRemoveAdsMM.getHeight() / 2 - 1),
                new TextureRegion(res.tRemoveAdsMM, 0, 0, res.tRemoveAdsMM.getWidth(), res.tRemoveAdsMM.getHeight() / 2 - 1), null, null, 795, 48, new IButton() {
            @Override
            public void onTouthUp() {
                if (removeAds.stateDown) {
                    mg.setScene(new RemoveAdsScene(mg));
                    removeAds.stateDown = false;
                }
            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void onTouthDown() {
                removeAds.stateDown = true;
            }

            @Override
            public void offState() {

            }
        });
        aButtons.add(removeAds);
        if (!Data.isAdsOff()) {
            inputMultiplexer.addProcessor(removeAds);
        }

        // Page 1 holds levels 0 to 25: three rows of seven at y 360, 260 and 160, then a row of
        // five at y 60 that starts one step in, at x 245. Example: index 8 sits in row 2, column
        // 2, at x 135 + 110 = 245, y 260.
        arrButtons = new ArrayList<>();
        Y = 360;
        X = 135;
        startX = X;
        startY = Y;
        for (int i = 0; i < 7; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay;
        for (int i = 7; i < 14; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay * 2;
        for (int i = 14; i < 21; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X + deltax;
        startY = Y - deltay * 3;
        for (int i = 21; i < 26; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }

        // Page 2 repeats the same grid for levels 26 to 51, one page width (1024) further right,
        // starting at x 1159.
        Y = 360;
        X = 1159;
        startX = X;
        startY = Y;
        for (int i = 26; i < 33; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay;
        for (int i = 33; i < 40; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay * 2;
        for (int i = 40; i < 47; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X + deltax;
        startY = Y - deltay * 3;
        for (int i = 47; i < 52; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        // Page 3 holds levels 52 to 77, starting at x 2183.
        Y = 360;
        X = 2183;
        startX = X;
        startY = Y;
        for (int i = 52; i < 59; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay;
        for (int i = 59; i < 66; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay * 2;
        for (int i = 66; i < 73; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }
        startX = X + deltax;
        startY = Y - deltay * 3;
        for (int i = 73; i < 78; i++) {
            arrButtons.add(new LevelButton(startX, startY, i, mg));
            startX += deltax;
        }

        // Level buttons are added after the navigation buttons, so they get each touch last.
        for (int i = 0; i < arrButtons.size(); i++) {
            inputMultiplexer.addProcessor(arrButtons.get(i));
        }

        activeScreen = 1;

        // Picks the starting page from the current level. For example, level 30 lies in 27..52, so
        // one moveLeft shows page 2; 53..78 needs two moves to reach page 3; any other value keeps
        // page 1.
        if (Data.getCurLevel() > 26 && (Data.getCurLevel() <= 52)) {
            moveLeft();
        }
        if (Data.getCurLevel() > 52 && (Data.getCurLevel() <= 78)) {
            moveLeft();
            moveLeft();
        }
    }

    /**
     * Moves page 1's 26 buttons so its left column sits at x, with the same 110 spacing and the
     * last row shifted one step in. Only horizontal positions change, so rows keep the heights set
     * in the constructor.
     */
    public void setScreen1(int x, int y) {
        Y = y;
        X = x;
        startX = X;
        startY = Y;
        for (int i = 0; i < 7; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay;
        for (int i = 7; i < 14; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay * 2;
        for (int i = 14; i < 21; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X + deltax;
        startY = Y - deltay * 3;
        for (int i = 21; i < 26; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
    }
    /**
     * Same as setScreen1, for levels 26 to 51.
     */
    public void setScreen2(int x, int y) {
        Y = y;
        X = x;
        startX = X;
        startY = Y;
        for (int i = 26; i < 33; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay;
        for (int i = 33; i < 40; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay * 2;
        for (int i = 40; i < 47; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X + deltax;
        startY = Y - deltay * 3;
        for (int i = 47; i < 52; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
    }
    /**
     * Same as setScreen1, for levels 52 to 77.
     */
    public void setScreen3(int x, int y) {
        Y = y;
        X = x;
        startX = X;
        startY = Y;
        for (int i = 52; i < 59; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay;
        for (int i = 59; i < 66; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X;
        startY = Y - deltay * 2;
        for (int i = 66; i < 73; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
        startX = X + deltax;
        startY = Y - deltay * 3;
        for (int i = 73; i < 78; i++) {
            arrButtons.get(i).setPosX(startX);
            startX += deltax;
        }
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void present(float deltaTime) {
        update(deltaTime);
        batch.setProjectionMatrix(mg.getCamera().combined);
        batch.begin();
        // The background is drawn first so every later draw lands on top of it.
        batch.draw(res.tLevelMenu, 0, 0);
        backArrow.present(batch, deltaTime);
        if (!Data.isAdsOff()) {
            removeAds.present(batch, deltaTime);
        }
        // The next arrow shows unless page 3 is showing (button 0 at -1913); the previous arrow
        // shows unless page 1 is showing (button 0 at 135).
        if (arrButtons.get(0).getPosX() > screen1XR) {
            buttonNext.present(batch, deltaTime);
        }
        if (arrButtons.get(0).getPosX() < screen1X) {
            buttonPrev.present(batch, deltaTime);
        }
        for (int i = 0; i < arrButtons.size(); i++) {
            arrButtons.get(i).present(batch, deltaTime);
        }
        nScore .present(batch, deltaTime);
        batch.end();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Called by MyGdxGame.setScene when another scene replaces this one.
     */
    @Override
    public void dispose() {
        batch.dispose();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Maps window pixels to the 1024x600 virtual screen, using the viewport from
        // MyGdxGame.resize, and flips y so 0 is at the bottom. For example, with svX 0 and svW
        // 2048 a touch at x 1000 becomes 500; integer division truncates.
        x = (x - MyGdxGame.svX) * MyGdxGame.WinWconst / MyGdxGame.svW;
        y = (MyGdxGame.WinHconst) - (y - MyGdxGame.svY) * MyGdxGame.WinHconst / MyGdxGame.svH;
        fingerX = x;
        // Returning false lets the same touch reach the buttons after this scene.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        x = (x - MyGdxGame.svX) * MyGdxGame.WinWconst / MyGdxGame.svW;
        y = (MyGdxGame.WinHconst) - (y - MyGdxGame.svY) * MyGdxGame.WinHconst / MyGdxGame.svH;

        // A horizontal travel of more than 150 virtual pixels counts as a swipe. Down at 600 and
        // up at 400 is 200 to the left and shows the next page; shorter travel changes nothing.
        // The buttons still get this release too.
        if ((fingerX - x) > 150) {
            moveLeft();
        }
        if ((x - fingerX) > 150) {
            moveRight();
        }
        return false;
    }

    /**
     * Shows the previous page, chosen by button 0's x: from page 3 (-1913) to page 2, or from page
     * 2 (-889) to page 1. On page 1 (135) no case matches.
     */
    private void moveRight() {
        switch (arrButtons.get(0).getPosX()) {
            case screen1XR:
                setScreen1(screen2XR, 360);
                setScreen2(screen1X, 360);
                setScreen3(screen2X, 360);
                break;
            case screen2XR:
                setScreen1(screen1X, 360);
                setScreen2(screen2X, 360);
                setScreen3(screen3X, 360);
                break;
        }
    }

    /**
     * Shows the next page: page 1 (135) to page 2, or page 2 (-889) to page 3; from page 3 nothing
     * matches. Each case repositions all three pages so they stay 1024 apart.
     */
    private void moveLeft() {
        switch (arrButtons.get(0).getPosX()) {
            case screen2XR:
                setScreen1(screen1XR, 360);
                setScreen2(screen2XR, 360);
                setScreen3(screen1X, 360);
                break;
            case screen1X:
                setScreen1(screen2XR, 360);
                setScreen2(screen1X, 360);
                setScreen3(screen2X, 360);
                break;
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key opens the start menu; catching it was enabled in the constructor.
        if (keycode == Input.Keys.BACK) {
            mg.setScene(new StartMenuScene(mg));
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
    public boolean touchDragged(int x, int y, int pointer) {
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
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public void onTouthDown() {

    }

    @Override
    public void onTouthUp() {

    }

    @Override
    public void onTouthMoved() {

    }

    @Override
    public void offState() {

    }
}

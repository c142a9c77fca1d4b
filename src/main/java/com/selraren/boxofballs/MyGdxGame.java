/*
 * Runs the game loop over a fixed 1024x600 virtual screen. It creates shared resources, data and a
 * camera, draws the current scene every frame, and swaps scenes on request. After the app is
 * paused and then resumed, rendering switches to restoring resources until the restore callback
 * clears the shared pause, resume and wake flags. resize fits a viewport whose offsets and size
 * are kept in static fields, which scenes use to map touches back to virtual coordinates.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class MyGdxGame implements ApplicationListener, IGlobalResolver {
    /**
     * Virtual screen size, used by both the camera and the touch mapping.
     */
    public static final int WinWconst = 1024;
    public static final int WinHconst = 600;
    /**
     * Viewport origin and size in window pixels, written by resize.
     */
    public static int svX;
    public static int svY;
    public static int svW;
    public static int svH;
    public static int WinW;
    public static int WinH;
    private float timeCountTemp = 0;
    protected Resources mResources;
    protected Data mData;
    private Scene scene;
    private float DeltaTime;
    protected OrthographicCamera mCamera;
    public ActionResolver actionResolver;
    private final transient ManagerResources mManagerResources;

    MyGdxGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
        mManagerResources = new ManagerResources(this);
    }

    @Override
    public void create() {
        mResources = new Resources();

        mData = new Data();

        // Centering the camera at (512, 300) makes world coordinates run from 0 to 1024 across and
        // 0 to 600 up.
        mCamera = new OrthographicCamera(WinWconst, WinHconst);
        mCamera.position.set(WinWconst / 2, WinHconst / 2, 0);
        mCamera.update();

        scene = new PreloaderScene(this);
        mManagerResources.setLinkTextureToAssetManager(mResources.getManager());
        actionResolver.setGlobal(this);
        actionResolver.initScoreLoop("SCORELOOP_SECRET_PLACEHOLDER");
        actionResolver.setInapRemoveADS("sku_boxofballs_removeads_1");
    }

    @Override
    public void dispose() {
        scene.dispose();
        mManagerResources.dispose();
    }

    @Override
    public void render() {

        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        DeltaTime = Gdx.graphics.getDeltaTime();
        // While a restore is pending the scene is not drawn, and startRestoring is called again on
        // every frame until its callback clears the flags.
        if (ManagerResources.ResumeCalled) {
            mManagerResources.startRestoring(new ManagerResources.RestoringFinished() {
                @Override
                public void restoreComplated() {
                    ManagerResources.ResumeCalled = false;
                    ManagerResources.PauseCalled = false;
                    ManagerResources.WakeLock = false;
                }
            });
        } else {
            scene.present(DeltaTime);
        }
    }

    @Override
    public void resize(int width, int height) {
        GL20 gl = Gdx.gl;
        WinW = Gdx.graphics.getWidth();
        WinH = Gdx.graphics.getHeight();

        // Window aspect ratios within 0.2 of 1024/600 (about 1.71) use the whole window. Wider
        // windows get a centered viewport of aspect ratio + 0.2; for example, 2400x1080 gives
        // width 2059 and svX 170. Taller windows get aspect ratio - 0.2; for example, 1200x1000
        // gives height 796 and svY 101.
        float ration = (float) WinWconst / WinHconst;
        float rationCurrent = (float) WinW / WinH;
        if (Math.abs(ration - rationCurrent) < 0.2f) {
            svX = 0;
            svY = 0;
            svW = WinW;
            svH = WinH;
        } else if ((WinW - (WinH * WinWconst / WinHconst)) >= 0) {
            svX = (int) ((WinW - WinH * (ration + 0.2f)) / 2);
            svY = 0;
            svW = (int) (WinH * (ration + 0.2f));
            svH = WinH;
        } else if ((WinW - (WinH * WinWconst / WinHconst)) < 0) {
            svX = 0;
            svY = (int) ((WinH - WinW / (ration - 0.2f)) / 2);
            svW = WinW;
            svH = (int) (WinW / (ration - 0.2f));
        }
        gl.glViewport(svX, svY, svW, svH);
    }

    @Override
    public void pause() {
        scene.pause();
        mResources.getManager().finishLoading();
        // This flag is what lets resume start a restore.
        ManagerResources.PauseCalled = true;
    }

    @Override
    public void resume() {
        scene.resume();
        // Restoring starts only after a pause, so a resume with no pause leaves rendering alone.
        if (ManagerResources.PauseCalled) {
            ManagerResources.ResumeCalled = true;
            ManagerResources.WakeLock = true;
            mManagerResources.prepareRestore();
        }
    }

    /**
     * The new scene is already built, so its constructor has run before the old scene is disposed;
     * resume is then called on the new scene.
     */
    public void setScene(Scene scene) {
        this.scene.dispose();
        this.scene = scene;
        this.scene.resume();
    }

    public Scene getScene() {
        return this.scene;
    }

    public OrthographicCamera getCamera() {
        return mCamera;
    }

    public Resources getResources() {
        return mResources;
    }

    public Data getData() {
        return this.mData;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void globalMessage(String mess) {
        // Matches the product identifier registered in create. Turning ads off hides the menu's
        // remove-ads button on the next frame.
        if (mess.equals("sku_boxofballs_removeads_1")) {
            Data.setAdsOff(true);
            actionResolver.setVisibleAdvt(false);
            actionResolver.closeAdvt();
        }
    }
}

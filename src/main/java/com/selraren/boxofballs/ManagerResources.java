package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Draws the loading screen and advances the AssetManager until loading completes.
 */
public class ManagerResources {

	public static boolean PauseCalled, ResumeCalled, WakeLock;
	public static boolean SkipLoaderNow = true;
	private boolean isLoadedTexture;
	private float x;
	private float xFinish = 75.0f;
	private float xStart = -920.0f;
	
	
	
	private transient Stage mRestoreStage;
	private transient int currentIndex;
	private transient AssetManager manager;
	private Texture preloader, pbar, pbargnd;
	private SpriteBatch batch;

	private final transient MyGdxGame mApp;

	public ManagerResources(MyGdxGame pApp) {
		mApp = pApp;
	}

	public void setLinkTextureToAssetManager(AssetManager pAssetManager) {
		// libGDX reloads managed textures through this manager after a GL context loss.
		Texture.setAssetManager(pAssetManager);
		this.manager = pAssetManager;
	}

	/**
	 * Must run before startRestoring, which needs the batch and these textures. They are made on
	 * the first call and kept until dispose; libGDX reloads them after a GL context loss.
	 */
	public void prepareRestore() {
	
		if (!isLoadedTexture) {
			preloader = new Texture(Gdx.files.internal("gfx/preloader.png"));
			pbar = new Texture(Gdx.files.internal("gfx/loading.png"));
			pbargnd = new Texture(Gdx.files.internal("gfx/preloadback.png"));
			batch = new SpriteBatch();
			isLoadedTexture = true;
		}
		
	}
	
	
	/**
	 * Call once per frame. Each call draws one frame and performs one update step, and the
	 * callback fires on every call once loading is done.
	 */
	public void startRestoring(
			final RestoringFinished pRestoreFinished) {
		batch.setProjectionMatrix(mApp.getCamera().combined);
		batch.begin();
		
		batch.draw(pbargnd, 65, 20);
		batch.draw(pbar, x, 43);
		batch.draw(preloader, 0, 0);
		batch.end();
		
		// the progress bar slides from xStart to xFinish as assets load
		if (!manager.update()) {			
				// The bar moves 995 units. Progress 0 gives -920, 0.5 gives -422.5, and 1 gives
				// 75.
				x = xStart + ( xFinish - xStart ) * manager.getProgress();
		} else {
			pRestoreFinished.restoreComplated();	
		}
	}
	private final void cleaner() {
        Gdx.gl.glClearColor(0, 0, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void dispose() {
		if (isLoadedTexture) {
			preloader.dispose();
			pbar.dispose();
			pbargnd.dispose();
			batch.dispose();
		}
		isLoadedTexture = false;
		// No restore stage is built today.
		if (mRestoreStage != null) {
			mRestoreStage.clear();
			mRestoreStage.dispose();
		}
	}

	public interface RestoringFinished {
		void restoreComplated();
	}	
}

/*
 * Shows the logo while the shared Resources load in the background, then hands over to the start
 * menu. The constructor loads the logo synchronously and queues the rest. Each frame, present runs
 * update before drawing. Update waits ten frames, then polls the asset manager, fills the
 * Resources fields once every queued asset is in, and switches scenes.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PreloaderScene extends Scene implements InputProcessor {
	private MyGdxGame mg;
	private Resources res;
	private float start, updateCount = 0, startTimeCount = 0, stopTimeCount = 0;
	private boolean startLoad = false, setNewScene = false, setPreloader = false, isLoadet = false;
	private SpriteBatch batch;
	private Texture fonLogo, fonPre;
	@SuppressWarnings("deprecation")
	public PreloaderScene(MyGdxGame game) {
		super(game);
		this.mg = game;
		res = mg.getResources();		
		batch = new SpriteBatch();
		// finishLoading blocks until the logo is ready, so it can be drawn on the very first frame
		// while the other assets are only queued.
		res.getManager().load("gfx/logo.jpg", com.badlogic.gdx.graphics.Texture.class,res.getTextureParameter());
		res.getManager().finishLoading();
		fonLogo = res.getManager().get("gfx/logo.jpg", Texture.class);
		updateCount = 0;
		startLoad = false;
		setNewScene = false;
		res.load();
	}

	@Override
	public Scene setScene(int scene) {
		return null;
	}

	@Override
	public void setItem(int item) {

	}

	@Override
	public void read(String data) {

	}

	@Override
	public void send(String data) {

	}

	@Override
	public void update(float deltaTime) {
		if(updateCount<10)
			updateCount++;
		// Runs once, on the tenth update, and queues the sound and texture loads again through
		// res.load.
		if (!startLoad && updateCount == 10) {
			startLoad = true;
			stopTimeCount = 0;
			startTimeCount =0  + deltaTime;
			res.load();
		}		
		// Each call to the manager's update advances the queue and returns true once all queued
		// assets are loaded; isLoadet keeps loadCompleted from running more than once.
		if (startLoad && res.getManager().update()) {
			if (!isLoadet) {
				res.loadCompleted();
				isLoadet = true;
			}
		}		
		if (startLoad && !setNewScene) {
			stopTimeCount += deltaTime;
		}
		if (startLoad && (stopTimeCount - startTimeCount) >= 2 && !setPreloader) {
			setPreloader = true;
		}		
		
		// Switching depends only on isLoadet, so it happens in the same update that completes
		// loading.
		if(isLoadet && !setNewScene){
			setNewScene = true;
			mg.setScene(new StartMenuScene(mg));
		}		
	}

	@Override
	public void present(float deltaTime) {
		update(deltaTime);
		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		batch.draw(fonLogo, 0, 0);
		batch.end();
		// update has just handed over to the start menu, so this scene is not drawn again.
		if (setNewScene) batch.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Releases only the logo queued by the constructor; the batch is disposed in present.
		res.getManager().unload("gfx/logo.jpg");
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean touchMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}

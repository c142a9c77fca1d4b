/*
 * Shows a full-screen instructions image with a single start button that begins play. The
 * constructor loads gfx/inst.png synchronously through the shared asset manager. It then installs,
 * as the global input processor, an InputMultiplexer holding this scene first and the button
 * second, and it enables back-key capture. The touch handlers here only map coordinates and return
 * false, so touches pass on to the button. Pressing then releasing the button sets a GameSceneOne
 * built with the same values InitLevel uses for a level in that case-number slot, here 1; the back
 * key returns to MenuScene, and dispose unloads the image and frees the batch.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class InstructionsScene extends Scene implements InputProcessor {

	private int GAME_STATE;
	private Sound winsound;
	private Sound boo;
	private Music melody;
	private Resources res;
	private Data mData;
	private MyGdxGame mg;
	private Texture back;
	SpriteBatch batch;
	InputMultiplexer inputMultiplexer;
	private Button buttonStart;
	private ArrayList<Button> aButtons;	
	
	public InstructionsScene(MyGdxGame game) {
		super(game);
		mg = game;
		mData = mg.getData();
		res = mg.getResources();
		batch = new SpriteBatch();
		inputMultiplexer = new InputMultiplexer ();
		inputMultiplexer.addProcessor(this);
		// Replaces whatever processor the previous scene installed; events reach this scene first,
		// then the button added later.
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Routes the platform back key to keyDown instead of letting the system handle it.
		Gdx.input.setCatchBackKey(true);
		res.getManager().load("gfx/inst.png", Texture.class, res.getTextureParameter());
		// Blocks until the queued assets are loaded, so the get on the next line finds the texture
		// ready.
		res.getManager().finishLoading();
		back = res.getManager().get("gfx/inst.png", Texture.class);
		
		aButtons = new ArrayList<Button>();
		// TextureRegion y is measured from the top of the texture, so the first region is the
		// lower half and the second the upper half, each height/2-1 rows tall; a 100-row texture
		// gives rows 50 to 98 and rows 0 to 48.
		buttonStart = new Button(new TextureRegion(res.tStartInst, 0, res.tStartInst.getHeight() / 2, res.tStartInst.getWidth(), res.tStartInst.getHeight() / 2-1), 
				new TextureRegion(res.tStartInst, 0, 0, res.tStartInst.getWidth(), res.tStartInst.getHeight() / 2-1), null, null, 375, 10, new IButton (){

					@Override
					public void onTouthUp() {
						// Acts only if onTouthDown set stateDown first; the flag is cleared after
						// the new scene has been set.
						if (buttonStart.stateDown) {
							mg.setScene(new GameSceneOne (1, 1, 40, 240, 1, 1, mg));
							buttonStart.stateDown = false;
						}
					}

					@Override
					public void onTouthMoved() {
						
					}

					@Override
					public void onTouthDown() {
						buttonStart.stateDown = true;						
					}

					@Override
					public void offState() {
						
					}
			
		});
		aButtons.add(buttonStart);
		// Added after the scene, so it receives an event only when the scene's handler returns
		// false, which every touch handler here does.
		inputMultiplexer.addProcessor(buttonStart);
	}

	@Override
	public void update(float deltaTime) {
		

	}
	
	@Override
	public void present (float deltaTime) {
		// update is empty, so each frame only draws.
		update (deltaTime);
		batch.setProjectionMatrix(mg.getCamera().combined);

		batch.begin();
		// The background is drawn first so the button is painted over it.
		batch.draw(back, 0, 0);
		buttonStart.present(batch, deltaTime);
		batch.end();

	}

	@Override
	public void pause() {


	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// This path must match the one loaded in the constructor.
		res.getManager().unload("gfx/inst.png");
		batch.dispose();
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;

	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// screen coordinates mapped to the 1024x600 virtual viewport
		int relX = x - MyGdxGame.svX;
	    // Maps x from a region that starts at svX and is svW wide onto 0 to 1024; with svX=0 and
	    // svW=2048, x=1024 gives 512.
	    int newX = 1024*relX/MyGdxGame.svW;
	    // Screen y grows downward, so it is flipped: y equal to svY gives 600, and y equal to
	    // svY+svH gives 0.
	    int newY = 600 - (600 * (y - MyGdxGame.svY))/MyGdxGame.svH;
		return false;
    	
	}
	
    public boolean contains (int touchX, int touchY, int x, int y, int width, int height) {
    	// The edges are inclusive: with x=0 and width=10, touchX values of 0 and 10 both count as
    	// inside.
    	return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		int relX = x - MyGdxGame.svX;
	    int newX = 1024*relX/MyGdxGame.svW;
	    int newY = 600 - (600 * (y - MyGdxGame.svY))/MyGdxGame.svH;
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		int relX = x - MyGdxGame.svX;
	    int newX = 1024*relX/MyGdxGame.svW;
	    int newY = 600 - (600 * (y - MyGdxGame.svY))/MyGdxGame.svH;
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
	public boolean keyDown(int keycode) {
		// Switches to MenuScene on back but still returns false, so the event continues to later
		// processors.
		if (keycode == Keys.BACK)
			mg.setScene(new MenuScene(mg));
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

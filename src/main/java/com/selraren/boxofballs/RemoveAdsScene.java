/*
 * A screen with two purchase buttons and a back arrow drawn over the yellow wall and shadow
 * textures. The constructor registers the scene and then each button with one input multiplexer,
 * and it loads the two button textures synchronously. Each Button is built from two halves of its
 * texture. Both purchase buttons call the action resolver's initInapAds and then open the menu,
 * while the back arrow and the device back key return to the start menu.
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

public class RemoveAdsScene extends Scene implements InputProcessor {
	private MyGdxGame mg;	
	private Data mData;
	private Resources res;
	private int GAME_STATE;
	private ArrayList<Button> aButtons;
	public static final String ABOUT_MAIL_SUPPORT = "support@mail.example";
	public static final String ABOUT_MAIL_SUPPORT_BODY = "";
	public static final String ABOUT_MAIL_SUPPORT_SUBJECT = "Box of Balls 1.0.2";
	
	private Texture credits,market,mail;
	private Sound boo, winsound;
	private Music melody;

	SpriteBatch batch;
	InputMultiplexer inputMultiplexer;
	
	private Button backArrow,buttonMarket,buttonMail;
	
	public RemoveAdsScene(MyGdxGame game) {
		super(game);
		this.mg = game;
		this.mData = mg.getData();
		res = mg.getResources();
		batch = new SpriteBatch();
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// Replacing the global input processor means only this multiplexer receives input, and
		// catching the back key delivers it to keyDown instead of leaving it to the system.
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);

		res.getManager().load("gfx/restore.png", com.badlogic.gdx.graphics.Texture.class,res.getTextureParameter());
		res.getManager().load("gfx/removeads.png", com.badlogic.gdx.graphics.Texture.class,res.getTextureParameter());
		// Loading must finish here because get below throws for an asset that has not finished
		// loading.
		res.getManager().finishLoading();
		market = res.getManager().get("gfx/restore.png", Texture.class);
		mail = res.getManager().get("gfx/removeads.png", Texture.class);
		
		aButtons = new ArrayList<Button>();
		// Both regions are one row shorter than half the texture: for a texture 200 high, the
		// first covers rows 100 to 198 and the second rows 0 to 98, counted from the top of the
		// image.
		buttonMarket = new Button(new TextureRegion(market, 0, market.getHeight() / 2, market.getWidth(),market.getHeight() / 2 - 1),new TextureRegion(market, 0, 0, market.getWidth(), market.getHeight() / 2 - 1), null, null, 440/2, 350/2, new IButton() {
			@Override
			public void onTouthMoved() {
			}

			@Override
			public void onTouthDown() {
				buttonMarket.stateDown = true;
			}

			@Override
			public void onTouthUp() {
				// The action runs only when a press on this button set stateDown first, and the
				// flag is cleared after the switch, so a later release on its own does nothing.
				if (buttonMarket.stateDown) {
					mg.actionResolver.initInapAds();
					mg.setScene(new MenuScene(mg));
					buttonMarket.stateDown = false;
				}
			}

			@Override
			public void offState() {
			}
		});
		aButtons.add(buttonMarket);
		inputMultiplexer.addProcessor(buttonMarket);
		
		buttonMail = new Button(new TextureRegion(mail, 0, mail.getHeight() / 2, mail.getWidth(),mail.getHeight() / 2 - 1),new TextureRegion(mail, 0, 0, mail.getWidth(), mail.getHeight() / 2 - 1), null, null, 440/2,640/2, new IButton() {
			@Override
			public void onTouthMoved() {
			}

			@Override
			public void onTouthDown() {
				buttonMail.stateDown = true;
			}

			@Override
			public void onTouthUp() {
				if (buttonMail.stateDown) {
					mg.actionResolver.initInapAds();
					mg.setScene(new MenuScene(mg));
					buttonMail.stateDown = false;
				}
			}

			@Override
			public void offState() {
			}
		});
		aButtons.add(buttonMail);
		inputMultiplexer.addProcessor(buttonMail);
		
		// Unlike the purchase buttons, these regions take a full half each: for an arrow texture
		// 100 high, rows 50 to 99 and rows 0 to 49.
		backArrow = new Button(new TextureRegion(res.tBackArrow, 0, res.tBackArrow.getHeight() / 2, res.tBackArrow.getWidth(),res.tBackArrow.getHeight() / 2),new TextureRegion(res.tBackArrow, 0, 0, res.tBackArrow.getWidth(), res.tBackArrow.getHeight() / 2), null, null, 100 / 2, 930 / 2, new IButton() {
			@Override
			public void onTouthMoved() {
			}

			@Override
			public void onTouthDown() {
				backArrow.stateDown = true;
			}

			@Override
			public void onTouthUp() {
				if (backArrow.stateDown) {
					mg.setScene(new StartMenuScene(mg));
					backArrow.stateDown = false;
				}
			}

			@Override
			public void offState() {
			}
		});
		aButtons.add(backArrow);
		inputMultiplexer.addProcessor(backArrow);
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
	}

	@Override
	public void present(float deltaTime) {
		// Drawing order is back to front: the wall, then the shadow over it, then the three
		// buttons, all inside one begin and end pair.
		update(deltaTime);
		batch.setProjectionMatrix(mg.getCamera().combined);		
		batch.begin();	
		batch.draw(res.tYellowWall, 0, 0);
		batch.draw(res.tShadow, 0, 0);
		buttonMarket.present(batch, deltaTime);
		buttonMail.present(batch, deltaTime);
		backArrow.present(batch, deltaTime);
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
		res.getManager().unload("gfx/restore.png");
		res.getManager().unload("gfx/removeads.png");
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// The back key leaves for the start menu, but the event is still reported as unhandled.
		if (keycode == Keys.BACK) {
			mg.setScene(new StartMenuScene(mg));
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Maps the touch from the viewport at svX, svY of size svW by svH into a 1024 by 600 space
		// with y pointing up; for a viewport at 0, 0 of 2048 by 1200, screen point 1024, 300 gives
		// 512, 450. Multiplying before dividing keeps the integer result from collapsing to zero.
		int touchX = (screenX - mg.svX) * 1024 / mg.svW;
		int touchY = 600 - (screenY - mg.svY) * 600 / mg.svH;

		return false;
	}

	public boolean contains(int tchX, int tchY, int x, int y, int width,
			int height) {
		// Edges count as inside: a touch at exactly x + width or y + height returns true.
		if (tchX >= x && tchX <= x + width && tchY >= y && tchY <= y + height)
			return true;
		else
			return false;

	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int touchX = (screenX - mg.svX) * 1024 / mg.svW;
		int touchY = 600 - (screenY - mg.svY) * 600 / mg.svH;

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		int touchX = (screenX - mg.svX) * 1024 / mg.svW;
		int touchY = 600 - (screenY - mg.svY) * 600 / mg.svH;

		return false;
	}

	public boolean touchMoved(int screenX, int screenY) {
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

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

}

/*
 * Shows an about screen with three link buttons and a back arrow over a wall background, and sends
 * presses to platform actions through mg.actionResolver. The constructor loads its three textures
 * synchronously, builds each Button with an IButton callback, and registers the scene and then
 * every button on one InputMultiplexer that becomes the global input processor. Each frame,
 * present draws the background, the buttons and a slice of the credits image, and dispose unloads
 * the same three texture paths. The back arrow and the device back key both leave the screen by
 * replacing the scene with a new StartMenuScene.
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

public class AboutScene  extends Scene implements InputProcessor {

	private int GAME_STATE;
	private Sound boo;
	private Sound winsound;
	SpriteBatch batch;
	private Data mData;
	private com.selraren.boxofballs.Resources res;
	private MyGdxGame mg;
	InputMultiplexer inputMultiplexer;
	private Texture market;
	private Texture mail;
	private Texture credits;
	private Music melody;
	private ArrayList<Button> aButtons;
	private Button buttonMarket;
	private Button buttonMail;
	private Button buttonCredits;
	private Button backArrow;
	public static final String ABOUT_MAIL_SUPPORT="support@publisher.example";
	public static final String ABOUT_MAIL_SUPPORT_SUBJECT="Box of Balls 1.0.2";
	public static final String ABOUT_MAIL_SUPPORT_BODY="";
	
	public AboutScene(MyGdxGame mg) {
		super(mg);
		this.mg = mg;
		mData = mg.getData();
		res	= mg.getResources();
		
		
		batch = new SpriteBatch();
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// Installing the multiplexer replaces whatever processor the previous scene set. The scene
		// sits first but returns false from its touch handlers, so each touch passes on to the
		// buttons in the order they are added below.
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		// Makes the Android back key arrive in keyDown instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		
		
		res.getManager().load("gfx/market.png", Texture.class, res.getTextureParameter());	
		res.getManager().load("gfx/mail.png", Texture.class, res.getTextureParameter());
		res.getManager().load("gfx/credits.png", Texture.class, res.getTextureParameter());
		
		// Blocks until the three queued textures are loaded, so the get calls below find them;
		// dispose unloads these same paths.
		res.getManager().finishLoading();
		
		market = res.getManager().get("gfx/market.png", Texture.class);
		mail = res.getManager().get("gfx/mail.png", Texture.class);
		credits = res.getManager().get("gfx/credits.png", Texture.class);
		
		aButtons = new ArrayList<Button>();
		
				// The first region is the lower half of the image and the second the upper half,
				// each one pixel short of half the height; for a 200-pixel-tall image both are 99
				// pixels high, starting at y 100 and y 0.
				buttonMarket = new Button(new TextureRegion(market, 0,market.getHeight()/2,market.getWidth(),market.getHeight()/2-1),
						  new TextureRegion(market, 0,0,market.getWidth(),market.getHeight()/2-1),
						null,
						null,290,75,new IButton() {
							
							public void onTouthUp() {
								// Acts only if the press began on this button, because onTouthDown
								// sets stateDown. The flag is cleared either way, so a later
								// release needs a fresh press.
								if(buttonMarket.stateDown){
									mg.actionResolver.openUrl("market://search?q=pub:\"Example Publisher\"");
									
									
								}
								buttonMarket.stateDown=false;
								
							}
							
							public void onTouthMoved() {
								
							}
							
							public void onTouthDown() {
								buttonMarket.stateDown=true;
							}

							public void offState() {
								
								
							}
						});
				aButtons.add(buttonMarket);
				inputMultiplexer.addProcessor(buttonMarket);
				
				buttonMail = new Button(new TextureRegion(mail, 0,mail.getHeight()/2,mail.getWidth(),mail.getHeight()/2-1),
						  new TextureRegion(mail, 0,0,mail.getWidth(),mail.getHeight()/2-1),
						null,
						null,290,320,new IButton() {
							
							public void onTouthUp() {
								if(buttonMail.stateDown){
									
									mg.actionResolver.sendMail(ABOUT_MAIL_SUPPORT,ABOUT_MAIL_SUPPORT_SUBJECT,ABOUT_MAIL_SUPPORT_BODY);
								}
								buttonMail.stateDown=false;
								
							}
							
							public void onTouthMoved() {
								
							}
							
							public void onTouthDown() {
								buttonMail.stateDown=true;
							}

							public void offState() {
								
								
							}
						});
				aButtons.add(buttonMail);
				inputMultiplexer.addProcessor(buttonMail);
				
				// Both regions use the same strip, 440 wide, starting at x 410 and covering the
				// image's full height.
				buttonCredits = new Button(new TextureRegion(credits, 410,0,440,credits.getHeight()),
						  new TextureRegion(credits, 410,0,440,credits.getHeight()),
						null,
						null,490,5,new IButton() {
							
							public void onTouthUp() {
								if(buttonCredits.stateDown){
									mg.actionResolver.openUrl("http://www.freesfx.co.uk");
								}
								buttonCredits.stateDown=false;
								
							}
							
							public void onTouthMoved() {
								
							}
							
							public void onTouthDown() {
								buttonCredits.stateDown=true;
							}

							public void offState() {
								
								
							}
						});
				aButtons.add(buttonCredits);
				inputMultiplexer.addProcessor(buttonCredits);
				
				//backArrow
				backArrow = new Button(new TextureRegion(res.tBackArrow,0,res.tBackArrow.getHeight()/2,res.tBackArrow.getWidth(),res.tBackArrow.getHeight()/2),
						new TextureRegion(res.tBackArrow,0,0,res.tBackArrow.getWidth(),res.tBackArrow.getHeight()/2),
						null,
						null,50,465,new IButton() {
							
							public void onTouthUp() {
								if(backArrow.stateDown){
									// Builds a fresh StartMenuScene on each use rather than
									// reusing one.
									mg.setScene(new StartMenuScene(mg));
								}
								backArrow.stateDown=false;
								
							}
							
							public void onTouthMoved() {
								
							}
							
							public void onTouthDown() {
								backArrow.stateDown=true;
							}

							public void offState() {
								
								
							}
						});
				aButtons.add(backArrow);
				inputMultiplexer.addProcessor(backArrow);
	}
	
	public void update(float delta){
		
	}
	
	public void present(float delta) {
		update(delta);
		// Draw order sets layering: wall, then shadow, then the buttons, with the back arrow last
		// so it sits on top.
		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		batch.draw(res.tYellowWall,0,0);
		batch.draw(res.tShadow,0,0);	
		buttonMarket.present(batch,delta);
		buttonMail.present(batch,delta);
		buttonCredits.present(batch,delta);
		// This TextureRegion constructor takes a width and height from the image origin, so it
		// draws the leftmost 400 pixels of the credits image at (80, 5), to the left of the strip
		// buttonCredits uses from x 410.
		batch.draw(new TextureRegion(credits, 400,credits.getHeight()),80,5);
		backArrow.present(batch,delta);
		batch.end();
	}

	public void pause() {

	}

	public void resume() {

	}

	/**
	 * Releases the three textures loaded in the constructor through the same asset manager, plus
	 * this scene's own SpriteBatch; the textures read from res are not touched here.
	 */
	public void dispose() {
		res.getManager().unload("gfx/market.png");
		res.getManager().unload("gfx/mail.png");
		res.getManager().unload("gfx/credits.png");
		batch.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
				// converting touch to game coordinate system
				int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
				// Y is flipped because screen rows grow downward: with svY 0 and svH 300, y 0 maps
				// to 600 and y 300 maps to 0.
				int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;
		return false;
	}
	public boolean contains(int mX, int mY, int x2, int y2, int width, int height){		
		// Bounds are inclusive on both sides, so a box at x2 10 with width 20 accepts mX from 10
		// through 30.
		return (mX >= x2) && (mX <= x2 + width) && (mY >=y2) && (mY <= y2+height);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Maps screen x into the 1024-wide game space after removing the viewport offset,
		// truncating by integer division: with svX 40 and svW 512, x 296 gives (296 - 40) * 1024 /
		// 512 = 512.
		int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
		int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		int touchX = (x - MyGdxGame.svX) * 1024 / MyGdxGame.svW;
		int touchY = 600 - (y - MyGdxGame.svY) * 600 / MyGdxGame.svH;
	
		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public Scene setScene(int value) {
		return null;
	}

	@Override
	public void setItem(int value) {
		
		
	}

	@Override
	public void read(String data) {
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
		// Switches scenes on the back key but still returns false, leaving the event unconsumed
		// for the buttons further down the multiplexer.
		if(keycode==Keys.BACK){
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

	

}

/*
 * Draws one level tile on the level-select screen and, as a libGDX input processor, turns a tap on
 * it into a level start. The tile shows its 1-based level number (index+1) and a lock icon when
 * locked. Each touch handler maps screen pixels into a 1024x600 virtual space using MyGdxGame's
 * viewport offset and size, then hit-tests with contains. lastFingerId binds a press to one
 * pointer. touchUp starts the level through InitLevel only when that pointer lifts inside an
 * unlocked tile after a touchDown inside it.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LevelButton extends InputAdapter {
	private Texture unlockedTexture, lockedTexture;
	private int posX, posY;
	/**
	 * nLevel draws black digits on the unlocked tile and nLevelLock draws white digits on the
	 * locked one. Both are kept so present can switch between them without rebuilding.
	 */
	private Number nLevel , nLevelLock;
	
	private Resources res;
	public int index;
	/**
	 * Only touchDown sets this, so a finger that slides onto the tile and lifts there plays sounds
	 * but never starts the level.
	 */
	private boolean isState = false;
	/**
	 * -1 means no pointer owns the tile. Otherwise it holds the pointer id that pressed or slid
	 * onto it.
	 */
	private int lastFingerId = -1;
	private Sound soundUp, soundDown;
	private MyGdxGame mg;	
	private boolean locked = true;
	public boolean stateUp, stateDown;
	
	public LevelButton ( int startX , int startY  , int index , MyGdxGame mg ) {		
		res =  mg.getResources(); 
		this.mg = mg;
		unlockedTexture = res.tLevelBtn;
		lockedTexture = res.tLevelBtnG;		
		posX = startX;
		posY = startY;
		this.index = index;		
		nLevel = new Number ( res.tNumberBlack , 1050, 110, 1, 10, 10, 1f);
		nLevelLock = new Number ( res.tNumberWhite , 1050, 110, 1, 10, 10, 1f);
		 
		// One-digit labels use scale 0.2 at posX+3, and longer ones use scale 0.3 at posX-14. For
		// example, index 8 gives level 9 at posX+3, and index 9 gives level 10 at posX-14.
		if ( this.index+1 < 10 ) {
			nLevel.setNumber(this.index+1, posX + 3, posY - 14, 0.2f, Number.AnchorMode.LEFT);
		} else {
			nLevel.setNumber(this.index+1, posX - 14, posY - 14, 0.3f, Number.AnchorMode.LEFT);
		}
		if ( this.index+1 < 10 ) {
			nLevelLock.setNumber(this.index+1, posX + 3, posY - 14, 0.2f, Number.AnchorMode.LEFT);
		} else {
			nLevelLock.setNumber(this.index+1, posX - 14, posY - 14, 0.3f, Number.AnchorMode.LEFT);
		}
		// Read once, so an unlock recorded in Data later only shows on a newly built button.
		locked = Data.isLocked(index+1);
	}

	public int getPosX() {
		return posX;
	}

	/**
	 * Moves both labels with the same digit rule as the constructor. setPosY only stores the
	 * value.
	 */
	public void setPosX(int posX) {
		this.posX = posX;
		if ( index+1 < 10 ) {
			nLevel.setNumber(index+1, posX + 3, posY - 14, 0.2f, Number.AnchorMode.LEFT);
		} else {
			nLevel.setNumber(index+1, posX - 14, posY - 14, 0.3f, Number.AnchorMode.LEFT);
		}
		if ( index+1 < 10 ) {
			nLevelLock.setNumber(index+1, posX + 3, posY - 14, 0.2f, Number.AnchorMode.LEFT);
		} else {
			nLevelLock.setNumber(index+1, posX - 14, posY - 14, 0.3f, Number.AnchorMode.LEFT);
		}
	}

	public int getPosY() {
		return posY;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	
	public void present(SpriteBatch batch, float deltaTime) {
		if ( locked ) {
			batch.draw(lockedTexture, posX , posY - 20);
			nLevelLock.present(batch, deltaTime);
			batch.draw(res.tLock, posX + 55 , posY - 0 -35);
		} else {
			batch.draw(unlockedTexture, posX , posY - 20);
			nLevel.present(batch, deltaTime);
		}
	}
	
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Y is flipped because screen y grows downward while drawing y grows upward. With svX=0
		// and svW=2048, screenX 1000 maps to 500. With svY=0 and svH=1200, screenY 0 maps to 600,
		// the top.
		int touthX = ( screenX - MyGdxGame.svX ) * 1024 / MyGdxGame.svW ;
		int touthY = 600 - ( screenY - MyGdxGame.svY ) * 600 / MyGdxGame.svH;
		int touthId = pointer;
		if (contains(touthX, touthY) && lastFingerId == -1) {
				isState = true;			
				lastFingerId = touthId;
				if ( soundDown != null )
					soundDown.play(1f);

		}
		// Returning false leaves the event unhandled, so other processors, such as the other level
		// buttons, also receive it.
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		int touthX = ( screenX - MyGdxGame.svX ) * 1024 / MyGdxGame.svW ;
		int touthY = 600 - ( screenY - MyGdxGame.svY ) * 600 / MyGdxGame.svH;
		int touthId = pointer;
		// A pointer that is already the owner and stays inside changes nothing. With no owner,
		// entering claims the tile, and the owner leaving releases it. Both transitions play
		// soundDown.
		if ( contains(touthX, touthY) && lastFingerId == touthId) {
			// do nothing
		}
		else if ( contains(touthX, touthY) && lastFingerId == -1) {
			lastFingerId = touthId;
			if ( soundDown != null )
				soundDown.play(1f);
		}
		else if ( !contains(touthX, touthY) && lastFingerId == touthId) {
			lastFingerId = -1;
			if ( soundDown != null )
				soundDown.play(1f);
		}
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int touthX = ( screenX - MyGdxGame.svX ) * 1024 / MyGdxGame.svW ;
		int touthY = 600 - ( screenY - MyGdxGame.svY ) * 600 / MyGdxGame.svH;
		int touthId = pointer;
		if ( contains(touthX, touthY) && lastFingerId == touthId) {
			if ( isState && !locked) {
				InitLevel.InitLvl(index+1, mg);		
			}
			lastFingerId = -1;
			if ( soundUp != null )
				soundUp.play(1f);
		}
		// Cleared on every touchUp from any pointer, inside or outside, so a stale press cannot
		// start the level later.
		isState = false;
		return false;
	}

	public boolean contains(int touthX, int touthY) {
		// Edges are inclusive, and the box always uses the unlocked texture's size, whichever
		// texture is drawn.
		return touthX >= posX && touthX <= posX
				+ unlockedTexture.getWidth() && touthY >= posY
				&& touthY <= posY + unlockedTexture.getHeight();
	}

	public boolean getState() {
		return isState;
	}

}

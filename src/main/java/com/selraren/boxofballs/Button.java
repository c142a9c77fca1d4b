/*
 * Draws a two-image on-screen button at a fixed position in a 1024 by 600 touch space and reports
 * presses to an IButton listener. One finger at a time owns the button through lastFingerId. A
 * touchDown or a drag onto the button claims it, shows the pressed image and plays sound_2.
 * Dragging the owning finger off releases it with offState, and lifting it inside releases it with
 * onTouthUp and sound_1. Each handler returns false, so events are never consumed here.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends InputAdapter {
	
	private IButton listener;
	
	private TextureRegion button_0, button_1;
	public boolean stateUp, stateDown;

	private boolean isState = false;
	private boolean isOn = true;
	
	public int index;
	
	public boolean isOn() {
		return isOn;
	}

	public void setOn(boolean isOn) {
		this.isOn = isOn;
	}

	private float posX, posY;
	private Sound sound_1, sound_2;
	
	public TextureRegion getButton_0() {	
		return button_0;
	}

	public void setButton_0(TextureRegion button_0) {
		this.button_0 = button_0;
	}

	public TextureRegion getButton_1() {
		return button_1;
	}

	public void setButton_1(TextureRegion button_1) {
		this.button_1 = button_1;
	}
	
	public Button(TextureRegion iUp, TextureRegion iDown,
			Sound sound_1, Sound sound_2,
			float startX, float startY, IButton listener) {
		
		this.listener = listener;
		
		this.button_0 = iUp;
		this.button_1 = iDown;
		
		this.sound_1 = sound_1;
		this.sound_2 = sound_2;
		
		this.posX = startX;
		this.posY = startY;
	}
	public IButton getListener() {
		return listener;
	}
	public void setListener(IButton listener) {
		this.listener = listener;
	}
	public void present(SpriteBatch sBatch, float deltaTime) {
		if (isState) {
			sBatch.draw(button_1, posX, posY);
		} else {
			sBatch.draw(button_0, posX, posY);
		}
	}
	
	/**
	 * Pointer that currently holds the button, or -1 when none does; it stops a second finger from
	 * taking over a held button.
	 */
	private int lastFingerId = -1;
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		int touthX = ((screenX - MyGdxGame.svX) * 1024) / MyGdxGame.svW;
		int touthY = 600 - ((screenY - MyGdxGame.svY) * 600) / MyGdxGame.svH;
		
		int touthId = pointer;
		
		if (contains(touthX, touthY) && lastFingerId == -1) {
			isState = true;
			lastFingerId = touthId;
			
			if (sound_2 != null) {
				sound_2.play(1.0f);
			}
			
			listener.onTouthDown();
		}
		return false;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		int touthX = ((screenX - MyGdxGame.svX) * 1024) / MyGdxGame.svW;
		int touthY = 600 - ((screenY - MyGdxGame.svY) * 600) / MyGdxGame.svH;
		
		int touthId = pointer;
		
		if (contains(touthX, touthY) && lastFingerId == touthId) {
			listener.onTouthMoved();
		} else if (contains(touthX, touthY) && lastFingerId == -1) {
			isState = true;
			
			lastFingerId = touthId;
			
			if (sound_2 != null ) {
				sound_2.play(1.0f);
			}
			
			listener.onTouthMoved();
		} else if (!contains(touthX, touthY) && lastFingerId == touthId) {
			isState = false;
			
			lastFingerId = -1;
			
			if (sound_2 != null) {
				sound_2.play(1.0f);
			}
			
			listener.offState();
		}
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int touthX = ((screenX - MyGdxGame.svX) * 1024) / MyGdxGame.svW;
		int touthY = 600 - ((screenY - MyGdxGame.svY) * 600) / MyGdxGame.svH;
		
		int touthId = pointer;
		
		if (contains(touthX, touthY) && lastFingerId == touthId) {
			isState = false;
			lastFingerId = -1;
			
			if (sound_1 != null) {
				sound_1.play(1.0f);
			}
			
			listener.onTouthUp();
		}

		return false;
	}
	
	/**
	 * The hit area is the size of the up image, button_0, with its bounds included, in the same
	 * converted coordinates as the touch handlers.
	 */
	public boolean contains(int x, int y) {
		// если за пределами кнопки
		if (x < posX) return false;
		if (x > (posX + button_0.getRegionWidth())) return false;
		if (y < posY) return false;
		if (y > (posY + button_0.getRegionHeight())) return false;
		return true;
	}
	
	public boolean getState() {
		return isState;
	}

}

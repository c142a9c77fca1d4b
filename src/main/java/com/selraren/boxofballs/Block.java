/*
 * Keeps its own reference to the texture it hands to Paddle, so present can draw that texture at
 * whatever position and size getRect gives on each draw, in place of Paddle's present.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * A fixed obstacle. Balls collide with it as with a Paddle, and it draws its texture stretched
 * over its own box, so one texture serves blocks of any length.
 */
public class Block extends Paddle {
	private final Texture texture;

	public Block(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
		this.texture = texture;
	}

	@Override
	public void present(SpriteBatch batch) {
		Rectangle box = getRect();
		batch.draw(texture, box.x, box.y, box.width, box.height);
	}
}

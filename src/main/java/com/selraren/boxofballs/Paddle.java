/*
 * Models a rectangular paddle whose longer side sets its orientation: it draws its sprite shifted
 * 4 pixels across that side, reports bounds trimmed 10 pixels at each end of that side, and
 * bounces a ball vertically when their boxes overlap.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Paddle {
		private int x, y, width, height, leftBoundry, rightBoundry;
		private Sprite pSprite;
		private Rectangle rect;

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public Rectangle getRect() {
			return rect;
		}

		public Paddle(Texture texture, int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			leftBoundry = x + 5;
			rightBoundry = x + width - 5;
			pSprite = new Sprite(texture);
			rect = new Rectangle(x, y, width, height);
		}

		public void present(SpriteBatch batch) {
			// A square paddle matches neither test, so its sprite keeps whatever position it last
			// had.
			if (this.height > this.width)
				pSprite.setPosition(this.x - 4, this.y);
			if (this.height < this.width)
				pSprite.setPosition(this.x, this.y - 4);
			pSprite.draw(batch);
		}

		/**
		 * For a horizontal paddle at x 50 with width 100, getX gives 60 and getWidth gives 80;
		 * getY and getHeight trim a vertical paddle the same way.
		 */
		public int getX() {
			if (this.height < this.width)
				return this.x + 10;
			else
				return this.x;
		}

		public int getY() {
			if (this.height > this.width)
				return this.y + 10;
			else
				return this.y;
		}

		public int getWidth() {
			if (this.height < this.width)
				return this.width - 20;
			else
				return this.width;
		}

		public int getHeight() {
			if (this.height > this.width)
				return this.height - 20;
			else
				return this.height;
		}

		public void processCollisions(Balls ball) {
			boolean isInsideNow = true;
			if (this.x < ball.getX() - this.width
					|| this.x > ball.getX() + ball.getSize())
				isInsideNow = false;
			if (this.y < ball.getY() - this.height
					|| this.y > ball.getY() + ball.getSize())
				isInsideNow = false;
			// Only y and deltaY change. The first branch moves the ball before the second test, so
			// for paddle y 100, height 20 and a size 16 ball at y 90, the ball lands at 84 and the
			// second test fails.
			if (isInsideNow == true) {
				if (this.y < ball.getY() + ball.getSize()
						&& this.y > ball.getY()) {
					ball.setY(this.y - ball.getSize());
					ball.setDeltaY(ball.getDeltaY() * -1.0F);
				}
				if (this.y + this.height < ball.getY() + ball.getSize()
						&& this.y + this.height > ball.getY()) {
					ball.setY(this.y + this.height);
					ball.setDeltaY(ball.getDeltaY() * -1.0F);
				}
			}
		}
	}

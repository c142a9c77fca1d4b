/*
 * Models one ball that moves by its velocity, bounces off a Paddle, a Block and the walls of a
 * rectangular area, reverses when touched, and draws itself with a texture picked by its colour
 * number. Position x, y and velocity deltaX, deltaY are shared by every method, and rect mirrors
 * x, y and size only after move or a processCollisions call. The paddle and block checks predict
 * the position one step ahead with isCollision, then use getRegion and getEdge to pick the face to
 * reflect off. When the ball already overlaps, they push it out with pushOutOfPaddle or
 * snapOutOfBlock instead. Touch points are mapped into a 1024 by 600 space whose y grows upward
 * before contains tests them.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;


public class Balls extends InputAdapter {
	
	public boolean stateUp, stateDown;
	
	private int flag = 0;
	private boolean hitting = false;
	
	/**
	 * Face codes returned by getEdge; -1 in their place means the ball overlaps the paddle's box
	 * and is pushed out along its shallowest side instead.
	 */
	public static final int			EDGE_TOP			= 1;
	public static final int 		EDGE_BOTTOM			= 2;
	public static final int 		EDGE_LEFT			= 3;
	public static final int 		EDGE_RIGHT			= 4;

	/**
	 * Nine cells of a 3 by 3 grid around the paddle, numbered row by row from the top left, where
	 * top means larger y, as produced by getRegion.
	 */
	private static final int		ZONE_TOP_LEFT		= 1;
	private static final int 		ZONE_TOP_CENTER		= 2;
	private static final int		ZONE_TOP_RIGHT		= 3;
	private static final int 		ZONE_MIDDLE_LEFT	= 4;
	private static final int 		ZONE_MIDDLE_CENTER	= 5;
	private static final int 		ZONE_MIDDLE_RIGHT	= 6;
	private static final int 		ZONE_BOTTOM_LEFT	= 7;
	private static final int 		ZONE_BOTTOM_CENTER	= 8;
	private static final int 		ZONE_BOTTOM_RIGHT	= 9;
	
	private Texture bTexture;
	private TextureRegion texReg;
	private Sprite bSprite;
	/**
	 * Edge length in pixels of the square ball, read from the texture height; isCollision uses
	 * size / 2, with integer division, as the radius.
	 */
	private int size;
	private float deltaX;
	private float deltaY;
	private float x;
	private float y;
	private int color;
	
	private MyGdxGame mg;
	private Rectangle rect;
	private boolean state;
	private boolean tempState;
	
	private Resources res;
	
	/**
	 * color must be 1 to 4, since only those values pick a texture and size is read from it right
	 * after the switch.
	 */
	public Balls(float x, float y, float deltaX, float deltaY, int color, MyGdxGame game) {
		this.x = x;
		this.y = y;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
		mg = game;
		
		res = mg.getResources();
		
		this.color = color;
		
		switch (color) {
			case 1:
				bTexture = res.tSmile1;
				break;
			case 2:
				bTexture = res.tSmile2;
				break;
			case 3:
				bTexture = res.tSmile3;
				break;
			case 4:
				bTexture = res.tSmile4;
				break;
		}
		size = bTexture.getHeight();
		rect = new Rectangle(x, y, size, size);
	}
	
	public Rectangle getRect() {
		return rect;
	}
	
	public float getDeltaX() {
		return deltaX;
	}

	public void setDeltaX(float deltaX) {
		this.deltaX = deltaX;
	}

	public float getDeltaY() {
		return deltaY;
	}

	public void setDeltaY(float deltaY) {
		this.deltaY = deltaY;
	}

	/**
	 * Advances by velocity times elapsed time, so deltaX 120 with deltaTime 0.5 moves x by 60; no
	 * collision is tested here.
	 */
	public void move(float deltaTime) {
		x += (deltaX * deltaTime);
		y += (deltaY * deltaTime);
		
		rect.set(x, y, size, size);
	}
	
	/**
	 * Reflects off a paddle without moving the ball. A bounce happens only when the ball is clear
	 * of the paddle now but would collide after this step, so the face is chosen from the current
	 * position. An overlap that already exists is handed to pushOutOfPaddle, and rect is refreshed
	 * at the end either way.
	 */
	public void processCollisions(Paddle paddle, float deltaTime) {
		float tmpX = (x + deltaX * deltaTime);
		float tmpY = (y + deltaY * deltaTime);
		
		boolean isInside = false;
		
			
			if (isCollision(tmpX, tmpY, paddle)) {
				isInside = true;
			}
		
		boolean isInsideNow = false;
		
		if (isCollision(x, y, paddle)) {
			isInsideNow = true;
		}
		
		if (isInside && !isInsideNow) {
			int zone = getRegion(x, y, paddle);
			int edge = getEdge(zone, deltaX, deltaY, paddle);
			
			switch (edge) {
				// Each face case places the ball flush against that face, outside the paddle, and
				// negates only the velocity component across it.
				case EDGE_BOTTOM: 	y = paddle.getY() - size;
									deltaY = -deltaY;
									break;
									
				case EDGE_LEFT: 	x = paddle.getX() - size;
									deltaX = -deltaX;
									break;
									
				case EDGE_RIGHT: 	x = paddle.getX() + paddle.getWidth();
									deltaX = -deltaX;
									break;
									
				// After the top face the switch falls through into the overlap correction. With y
				// just set to the paddle top, mins[3] is 0, so nothing more moves unless the ball
				// lies wholly left or right of the paddle.
				case EDGE_TOP: 		y = paddle.getY() + paddle.getHeight();
									deltaY = -deltaY;
									// проваливается в коррекцию перекрытия ниже
									
				case -1:
										// для того чтобы мяч не заходил внутрь блока
					double mins[] = new double[4];		
																// что левее, правее, выше, ниже
					mins[0] = (x + size - paddle.getX()); 		// при отодвигании на эту дистанцию влево, не будет самых лучших глюков
					// Penetration depths: how far the ball must move toward lower x, higher x,
					// lower y and higher y to stop overlapping the paddle.
					mins[1] = (paddle.getX() + paddle.getWidth()) - (x); // при отодвигании на эту дистанцию вправо, не будет самых лучших глюков
					mins[2] = (y + size - paddle.getY()); 		// при отодвигании на эту дистанцию вверх, не будет самых лучших глюков
					mins[3] = (paddle.getY() + paddle.getHeight()) - (y); // при отодвигании на эту дистанцию вниз, не будет самых лучших глюков 
					// Picks the smallest depth, with strict comparisons so the earliest one wins a
					// tie, shifts the ball by it and flips the velocity on that axis. Example: a
					// paddle at x 100, width 120, y 50, height 20 and a ball of size 32 at (200,
					// 60) give depths 132, 20, 42 and 10, so y rises by 10 to 70 and deltaY is
					// negated.
					double shiftX = 0, shiftY = 0, min = Double.MAX_VALUE;
					if (mins[0] < min) {
						min = mins[0];
						shiftX = -mins[0];
						shiftY = 0;
					}
					if (mins[1] < min) {
						min = mins[1];
						shiftX = mins[1];
						shiftY = 0;
					}
					if (mins[2] < min) {
						min = mins[2];
						shiftX = 0;
						shiftY = -mins[2];
					}
					if (mins[3] < min) {
						min = mins[3];
						shiftX = 0;
						shiftY = mins[3];
					}
					
					x = (float)(x + shiftX);
					y = (float)(y + shiftY);
					if (shiftX != 0) {
						deltaX = -deltaX;
					}
					if (shiftY != 0) {
						deltaY = -deltaY;
					}
					
					break;
			}
		}
		
		// Runs even after a bounce above, because isInsideNow was computed before the bounce.
		if (isInsideNow) {
			pushOutOfPaddle(paddle);
		}
		
		rect.set(x, y, size, size);
	}
	
	/**
	 * Nudges a ball that already overlaps a paddle. For a tall paddle it acts when the ball
	 * straddles the bottom or top face: deltaY is made to point away from that face, y moves 5
	 * pixels out, and x moves 7 pixels toward the side of the paddle's centre that the ball's
	 * centre is on. A deltaX pointing the other way is negated. A wide paddle gets the same
	 * treatment with the axes swapped, and a square paddle is left alone because neither test
	 * holds.
	 */
	public void pushOutOfPaddle(Paddle paddle) {
		if (paddle.getHeight() > paddle.getWidth() &&
				(x + size) > paddle.getX() && x < (paddle.getX() + paddle.getWidth())) {
			if ((y + size) > paddle.getY() && y < paddle.getY()) {
				// Comparing the ball's centre with the paddle's centre decides whether the ball is
				// sent right (+7) or left (-7).
				if ((x + size / 2) > (paddle.getX() + paddle.getWidth() / 2)) {
					if (deltaX < 0) {
						if (deltaY > 0) {
							deltaY *= (-1);
						}
						deltaX *= (-1);
						
						y = y - 5;
					}
					else {
						if (deltaY > 0) {
							deltaY *= (-1);
						}
						
						y = y - 5;
					}
					x = x + 7;
				}
				else {
					if (deltaX < 0) {
						if (deltaY > 0) {
							deltaY *= (-1);
						}
						y = y - 5;
					}
					else {
						if (deltaY > 0) {
							deltaY *= (-1);
						}
						deltaX *= (-1);
						y = y - 5;
					}
					x = x - 7;
				}
			}
			// Top-face counterpart: deltaY is forced non-negative and y moves up 5. Both blocks
			// can run in one call when the ball is taller than the paddle and straddles both
			// faces.
			if ((y + size) > (paddle.getY() + paddle.getHeight()) && y < (paddle.getY() + paddle.getHeight())) {
				if ((x + size / 2) > (paddle.getX() + paddle.getWidth() / 2)) {
					if (deltaX < 0) {
						if (deltaY < 0) {
							deltaY *= (-1);
						}
						deltaX *= (-1);
						
						y = y + 5;
					}
					else {
						if (deltaY < 0) {
							deltaY *= (-1);
						}
						
						y = y + 5;
					}
					x = x + 7;
				}
				else {
					if (deltaX < 0) {
						if (deltaY < 0) {
							deltaY *= (-1);
						}
						y = y + 5;
					}
					else {
						if (deltaY < 0) {
							deltaY *= (-1);
						}
						deltaX *= (-1);
						y = y + 5;
					}
					x = x - 7;
				}
			}
		}
		
		// Wide paddle: the ball must overlap it vertically. The left and right faces are handled
		// like the bottom and top above, with 5 pixels along x and 7 along y.
		if (paddle.getHeight() < paddle.getWidth() &&
				(y + size) > paddle.getY() && y < (paddle.getY() + paddle.getHeight())) {
			if ((x + size) > paddle.getX() && x < paddle.getX()) {
				if ((y + size / 2) > (paddle.getY() + paddle.getHeight() / 2)) {
					if (deltaY < 0) {
						if (deltaX > 0) {
							deltaX *= (-1);
						}
						deltaY *= (-1);
						
						x = x - 5;
					}
					else {
						if (deltaX > 0) {
							deltaX *= (-1);
						}
						
						x = x - 5;
					}
					y = y + 7;

				}
				else {
					if (deltaY < 0) {
						if (deltaX > 0) {
							deltaX *= (-1);
						}
						x = x - 5;
					}
					else {
						if (deltaX > 0) {
							deltaX *= (-1);
						}
						deltaY *= (-1);
						x = x - 5;
					}
					y = y - 7;
				}
			}
			if (x < (paddle.getX() + paddle.getWidth()) && (x + size) > (paddle.getX() + paddle.getWidth())) {
				if ((y + size / 2) > (paddle.getY() + paddle.getHeight() / 2)) {
					if (deltaY < 0) {
						if (deltaX < 0) {
							deltaX *= (-1);
						}
						deltaY *= (-1);
						
						x = x + 5;
					}
					else {
						if (deltaX < 0) {
							deltaX *= (-1);
						}
						
						x = x + 5;
					}
					y = y + 7;
				}
				else {
					if (deltaY < 0) {
						if (deltaX < 0) {
							deltaX *= (-1);
						}
						x = x + 5;
					}
					else {
						if (deltaX < 0) {
							deltaX *= (-1);
						}
						deltaY *= (-1);
						x = x + 5;
					}
					y = y - 7;
				}
			}
		}
	}
	
	/**
	 * Same predict-then-reflect logic as the Paddle overload, but an existing overlap is resolved
	 * by snapOutOfBlock, which places the ball flush against the block.
	 */
	public void processCollisions(Block paddle, float deltaTime) {
		float tmpX = (x + deltaX * deltaTime);
		float tmpY = (y + deltaY * deltaTime);
		
		boolean isInside = false;
		
			
			if (isCollision(tmpX, tmpY, paddle)) {
				isInside = true;
			}
		
		boolean isInsideNow = false;
		
		if (isCollision(x, y, paddle)) {
			isInsideNow = true;
		}
		

		if (isInside && !isInsideNow) {
			int zone = getRegion(x, y, paddle);
			int edge = getEdge(zone, deltaX, deltaY, paddle);
			
			switch (edge) {
				case EDGE_BOTTOM: 	y = paddle.getY() - size;
									deltaY = -deltaY;
									break;
									
				case EDGE_LEFT: 	x = paddle.getX() - size;
									deltaX = -deltaX;
									break;
									
				case EDGE_RIGHT: 	x = paddle.getX() + paddle.getWidth();
									deltaX = -deltaX;
									break;
									
				case EDGE_TOP: 		y = paddle.getY() + paddle.getHeight();
									deltaY = -deltaY;
									// проваливается в коррекцию перекрытия ниже
									
				case -1:
										// для того чтобы мяч не заходил внутрь блока
					double mins[] = new double[4];		
																// что левее, правее, выше, ниже
					mins[0] = (x + size - paddle.getX()); 		// при отодвигании на эту дистанцию влево, не будет самых лучших глюков
					mins[1] = (paddle.getX() + paddle.getWidth()) - (x); // при отодвигании на эту дистанцию вправо, не будет самых лучших глюков
					mins[2] = (y + size - paddle.getY()); 		// при отодвигании на эту дистанцию вверх, не будет самых лучших глюков
					mins[3] = (paddle.getY() + paddle.getHeight()) - (y); // при отодвигании на эту дистанцию вниз, не будет самых лучших глюков 
					double shiftX = 0, shiftY = 0, min = Double.MAX_VALUE;
					if (mins[0] < min) {
						min = mins[0];
						shiftX = -mins[0];
						shiftY = 0;
					}
					if (mins[1] < min) {
						min = mins[1];
						shiftX = mins[1];
						shiftY = 0;
					}
					if (mins[2] < min) {
						min = mins[2];
						shiftX = 0;
						shiftY = -mins[2];
					}
					if (mins[3] < min) {
						min = mins[3];
						shiftX = 0;
						shiftY = mins[3];
					}
					
					x = (float)(x + shiftX);
					y = (float)(y + shiftY);
					if (shiftX != 0) {
						deltaX = -deltaX;
					}
					if (shiftY != 0) {
						deltaY = -deltaY;
					}
					
					break;
			}
		}
		if (isInsideNow) {
			snapOutOfBlock(paddle);
		}
		rect.set(x, y, size, size);
	}
	
	/**
	 * Resolves an overlap on one axis only, by comparing the ball's centre with the block's
	 * centre. A tall block sends the ball flush to its left or right, and a wide or square block
	 * sends it flush below or above. Velocity on that axis is made to point away; when the centres
	 * are exactly equal the ball is not moved.
	 */
	public void snapOutOfBlock(Block paddle) {
		if (paddle.getHeight() > paddle.getWidth()) {
			if ((x + size / 2) < (paddle.getX() + paddle.getWidth() / 2)) {			
				x = paddle.getX() - size;
				if (deltaX > 0) {
					deltaX *= (-1);
				}
			}
			else if ((x + size / 2) > (paddle.getX() + paddle.getWidth() / 2)) {
				x = paddle.getX() + paddle.getWidth();
				if (deltaX < 0) {
					deltaX *= (-1);
				}
			}
		}
		
		if (paddle.getHeight() <= paddle.getWidth()) {
			if ((y + size / 2) < (paddle.getY() + paddle.getHeight() / 2)) {
				y = paddle.getY() - size;
				if (deltaY > 0) {
					deltaY *= (-1);
				}
			}
			else if ((y + size / 2) > (paddle.getY() + paddle.getHeight() / 2)) {
				y = paddle.getY() + paddle.getHeight();
				if (deltaY < 0) {
					deltaY *= (-1);
				}
			}
		}
	}
	
	/**
	 * Treats the ball as a circle of radius size / 2 and tests it against the paddle rectangle.
	 * The centre is clamped into the rectangle to get its nearest point, and the distance to that
	 * point must be strictly below the radius. Example: size 32 at (68, 40) against a paddle at
	 * (100, 30), 120 by 20, gives centre (84, 56), nearest point (100, 50) and a distance of about
	 * 17.1, so no collision. The x and y parameters shadow the fields, so a predicted position can
	 * be tested without moving the ball.
	 */
	public boolean isCollision(float x, float y, Paddle paddle) {
		float cx = x + size / 2;
		float cy = y + size / 2;
		
		double x1 = cx;
		if (cx < paddle.getX()) {
			x1 = paddle.getX();
		}
		else if (cx > (paddle.getX() + paddle.getWidth())) {
			x1 = (paddle.getX() + paddle.getWidth());
		}
		
		double y1 = cy;
		if (cy < paddle.getY()) {
			y1 = paddle.getY();
		}
		else if (cy > (paddle.getY() + paddle.getHeight())) {
			y1 = paddle.getY() + paddle.getHeight();
		}
		
		double distance = findDistance(cx, cy, x1, y1);
		
		boolean collision;
		
		if (distance < (size / 2)) {
			collision = true;
		} else {
			collision = false;
		}
		
		return collision;
	}
	
	public double findDistance(double x1, double y1, double x2, double y2) {
		double dx = Math.abs(x1 - x2);
		double dy = Math.abs(y1 - y2);
		
		double hypotenuse = Math.sqrt(dx * dx + dy * dy);
		
		return hypotenuse;
	}
	
	/**
	 * Classifies the ball's corner against the paddle box widened by size on its left and bottom,
	 * so center and middle mean the ball's square overlaps or touches the paddle's span on that
	 * axis. The one combination not matched earlier, bottom and right, falls through to
	 * ZONE_BOTTOM_RIGHT.
	 */
	private int getRegion(float x, float y, Paddle paddle) {
		boolean left, right, center, top, bottom, middle;
		
		left = right = center = top = bottom = middle = false;
		
		if (x < paddle.getX() - size) {
			left = true;
		}
		else if (x > paddle.getX() + paddle.getWidth()) {
			right = true;
		}
		else {
			center = true;
		}
		
		if (y > paddle.getY() + paddle.getHeight()) {
			top = true;
		}
		else if (y < paddle.getY() - size) {
			bottom = true;
		}
		else {
			middle = true;
		}
		
		if (top && left)	{ return ZONE_TOP_LEFT; }
		if (top && center)	{ return ZONE_TOP_CENTER; }
		if (top && right)	{ return ZONE_TOP_RIGHT; }
		if (middle && left)	{ return ZONE_MIDDLE_LEFT; }
		if (middle && center){return ZONE_MIDDLE_CENTER; }
		if (middle && right){ return ZONE_MIDDLE_RIGHT; }
		if (bottom && left)	{ return ZONE_BOTTOM_LEFT; }
		if (bottom && center){return ZONE_BOTTOM_CENTER; }
		
		return ZONE_BOTTOM_RIGHT;
	}
	
	/**
	 * Maps a zone to the face to bounce off: side and centre zones give their face directly, and
	 * the middle centre gives -1. Corner zones compare the signed velocities, so deltaX 3 and
	 * deltaY -5 in the top-left zone give EDGE_TOP because 3 > -5.
	 */
	private int getEdge(int region, float deltaX, float deltaY, Paddle paddle) {
		int edge = -1;
		switch (region) {
			case ZONE_TOP_LEFT: 	{
										if (deltaX > deltaY) {
											edge = EDGE_TOP;
										}
										else {
											edge = EDGE_LEFT;
										}
										break;
									}
									
			case ZONE_TOP_CENTER: 	{
										edge = EDGE_TOP;
										break;
									}
									
			case ZONE_TOP_RIGHT: 	{
										if (deltaX > deltaY) {
											edge = EDGE_TOP;
										}
										else {
											edge = EDGE_RIGHT;
										}
										break;
									}
									
			case ZONE_MIDDLE_LEFT: 	{
										edge = EDGE_LEFT;
										break;
									}
									
			case ZONE_MIDDLE_RIGHT: {
										edge = EDGE_RIGHT;
										break;
									}
									
			case ZONE_MIDDLE_CENTER:{
										edge = -1;
										break;
									}
									
			case ZONE_BOTTOM_LEFT: 	{
										if (deltaX > deltaY) {
											edge = EDGE_BOTTOM;
										}
										else {
											edge = EDGE_LEFT;
										}
										break;
									}
									
			case ZONE_BOTTOM_CENTER:{
										edge = EDGE_BOTTOM;
										break;
									}
									
			case ZONE_BOTTOM_RIGHT: {
										if (deltaX > deltaY) {
											edge = EDGE_BOTTOM;
										}
										else {
											edge = EDGE_RIGHT;
										}
										break;
									}
		}
		return edge;
	}
	
	/**
	 * Keeps the ball inside an svW by svH area. Each coordinate below 0, or beyond the far side
	 * minus size, is clamped and its velocity negated, so a size-32 ball at x 1000 in a width of
	 * 1024 ends at 992. Returns true when any wall was hit in this call.
	 */
	public boolean processCollisions(int svW, int svH) {
		boolean result = false;
		if (x < 0) {
			x = 0;
			deltaX = -deltaX;
			result = true;
		}
		
		if (y < 0) {
			y = 0;
			deltaY = -deltaY;
			result = true;
		}
		
		if(y > (svH - size)) {
			y = svH - size;
			deltaY = -deltaY;
			result = true;
		}
		
		if(x > (svW - size)) {
			x = svW - size;
			deltaX = -deltaX;
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Touch hit test in the 1024 by 600 space: the ball's square grown by 10 pixels on every side,
	 * with the bounds included.
	 */
	public boolean contains(int x, int y) {
		if ((x < (this.x - 10)) || (x > (this.x + this.size + 10))) return false;
		if ((y < (this.y - 10)) || (y > (this.y + this.size + 10))) return false;
		return true;
		
	}
	
	private boolean isState = false;
	private boolean isChanged = false;
	
	private int lastFingerId = -1;
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Maps the screen point into the 1024 by 600 space. The viewport offset is removed, the
		// value is multiplied before the integer division, and y is flipped because screen y grows
		// downward. Example with offset 0 and a 2048 by 1200 viewport: screen point (1000, 300)
		// becomes (500, 450).
		int touthX = ((screenX - MyGdxGame.svX) * 1024) / MyGdxGame.svW;
		int touthY = 600 - ((screenY - MyGdxGame.svY) * 600) / MyGdxGame.svH;
		
		isChanged = false;
		
		// A touch on the ball reverses both velocity components. Returning false reports the event
		// to libGDX as not handled.
		if (contains(touthX, touthY)) {
			isState = true;
			
			deltaX *= -1;
			deltaY *= -1;
			
			isChanged = true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int touthX = ((screenX - MyGdxGame.svX) * 1024) / MyGdxGame.svW;
		int touthY = 600 - ((screenY - MyGdxGame.svY) * 600) / MyGdxGame.svH;
		
		// Clears isState only when the release lands on the ball; velocity is left unchanged on
		// release.
		if (contains(touthX, touthY)) {
			isState = false;
		}
		
		return false;
	}
	
	/**
	 * Builds a new Sprite from the texture on every call and draws it at x, y with the given
	 * rotation, so it must run between the batch's begin and end.
	 */
	public void present(SpriteBatch sBatch, float rotation) {
		bSprite = new Sprite(bTexture);
		bSprite.setPosition(x, y);
		bSprite.setRotation(rotation);
		bSprite.draw(sBatch);
	}
	
	/**
	 * Draws unrotated at the given alpha; the rotation argument is not applied.
	 */
	public void present(SpriteBatch sBatch, float rotation, float alpha) {		
		bSprite = new Sprite(bTexture);
		bSprite.setPosition(x, y);
		bSprite.draw(sBatch, alpha);
	}
	
	public void setDelta(int deltaX, int deltaY) {
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}
	
	/**
	 * Moves the ball without refreshing rect, as setX and setY also do, so getRect reports the old
	 * bounds until move or a processCollisions call.
	 */
	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public int getSize() {
		return this.size;
	}
	
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
	
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
	
	/**
	 * Returns the state field set through setState, not the touch flag isState.
	 */
	public boolean isState() {
		return state;
	}

	/**
	 * Only the first call copies its value into tempState; flag then becomes -1, so later calls
	 * change state alone.
	 */
	public void setState(boolean state) {
		this.state = state;
		if (flag == 0) {
			tempState = state;
			flag = -1;
		}
	}

}

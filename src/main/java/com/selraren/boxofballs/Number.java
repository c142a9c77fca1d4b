/*
 * Draws a non-negative integer as digit sprites cut from one texture laid out as a grid of ten
 * digit tiles. setNumber stores the value, position, spacing factor and anchor, and it must be
 * called before present, which switches on the stored anchor. Right anchoring places the last
 * digit at x and steps left; left anchoring places the first digit at x and steps right.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Number {
    public enum AnchorMode {
        LEFT, RIGHT
    }

    private long N = 0;
    private TextureRegion[][] texture;
    private TextureRegion tempRegion;
    private int frameIndex = 0;
    private float posX;
    private float posY;
    private float delta;
    private Sprite temp;
    private int totalFrames = 1;
    private AnchorMode anchor;
    private int u;
    private int v;
    private int colSize;
    private int rowSize;
    private float scale;

    public Number(Texture txt, int width, int height, int frameCols, int frameRows, int totalFrames, float scale) {
        colSize = frameCols;
        rowSize = frameRows;
        this.totalFrames = totalFrames;
        this.scale = scale;
        // Tile width is width divided by frameRows, and tile height is height divided by
        // frameCols. The menu's digit strip (1050x110, frameCols 1, frameRows 10) gives one row of
        // ten 105x110 tiles, so digit d is texture[0][d].
        texture = TextureRegion.split(txt, width / rowSize, height / colSize);
    }

    public void setNumber(int number, float x, float y, float length, AnchorMode mode) {
        N = number;
        posX = x;
        posY = y;
        // Spacing factor: each digit is placed this fraction of a tile width from the one before.
        delta = length;
        anchor = mode;
    }

    public void present(SpriteBatch batch, float deltaTime) {
        switch (anchor) {
            case LEFT:
                drawTextLeft(batch, N, posX, posY, delta);
                break;
            case RIGHT:
                drawTextRight(batch, N, posX, posY, delta);
                break;
            default:
                drawTextLeft(batch, N, posX, posY, delta);
                break;
        }
    }

    public void drawTextRight(SpriteBatch batch, long score, float x, float y, float delta) {
        // Zero is drawn as a single 0 tile. A negative value draws nothing, since neither this
        // branch nor the loop runs.
        if (score == 0) {
            frameIndex = (int) (score);
            u = frameIndex / rowSize;
            v = frameIndex % rowSize;
            tempRegion = texture[u][v];
            temp = new Sprite(tempRegion);
            temp.setScale(scale);
            temp.setPosition(x, y);
            temp.draw(batch);
        }
        // Peels digits off the low end, so drawing runs right to left. For 305 at x 150, with
        // tiles 105 wide and delta 0.3, the 5 goes at 150, the 0 at 118.5 and the 3 at 87.
        while (score > 0) {
            frameIndex = (int) (score % 10);
            u = frameIndex / rowSize;
            v = frameIndex % rowSize;
            tempRegion = texture[u][v];
            score = score / 10;
            temp = new Sprite(tempRegion);
            temp.setScale(scale);
            temp.setPosition(x, y);
            temp.draw(batch);
            x -= tempRegion.getRegionWidth() * delta;
        }
    }

    public void drawTextLeft(SpriteBatch batch, long score, float x, float y, float delta) {
        long tempN = 0;
        int count_0 = 0;
        if (score == 0) {
            frameIndex = (int) (score);
            u = frameIndex / rowSize;
            v = frameIndex % rowSize;
            tempRegion = texture[u][v];
            temp = new Sprite(tempRegion);
            temp.setScale(scale);
            temp.setPosition(x, y);
            temp.draw(batch);
        }
        // Reverse the digits; trailing zeros are lost here and drawn afterwards
        while (score > 0) {
            frameIndex = (int) (score % 10);
            if (frameIndex == 0) {
                count_0++;
            }
            tempN = tempN * 10 + frameIndex;
            score = score / 10;
        }
        // Example with 1020: reversal gives 201 and counts two zeros. Drawing 1, 0, 2 uses up one
        // count, and the loop below adds the remaining trailing 0.
        while (tempN > 0) {
            frameIndex = (int) (tempN % 10);
            if (frameIndex == 0) {
                count_0--;
            }
            u = frameIndex / rowSize;
            v = frameIndex % rowSize;
            tempRegion = texture[u][v];
            tempN = tempN / 10;
            temp = new Sprite(tempRegion);
            temp.setScale(scale);
            temp.setPosition(x, y);
            temp.draw(batch);
            x += tempRegion.getRegionWidth() * delta;
        }
        while (count_0 > 0) {
            // texture[0][0] is the tile for digit 0 under the same row/column mapping used above.
            tempRegion = texture[0][0];
            temp = new Sprite(tempRegion);
            temp.setScale(scale);
            temp.setPosition(x, y);
            temp.draw(batch);
            x += tempRegion.getRegionWidth() * delta;
            count_0--;
        }
    }
}

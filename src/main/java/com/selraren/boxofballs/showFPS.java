/*
 * Shows the frame rate as text near the top-left of a 1024x600 camera view, using one static font
 * and batch. Calling update samples the rate once per call and draws it. updateInterval,
 * timeCountFPS and frames are never read.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class showFPS    {

    private static BitmapFont text = new BitmapFont(Gdx.files.internal("fonts/arial-15.fnt"), false);
    private static SpriteBatch batch = new SpriteBatch();
    private static boolean showFPS = true;
    private static float updateInterval = 1f;
    private static float timeCountFPS = 0;
    private static int frames = 0;
    private static float fps = 0;

  
	
    public showFPS() {
    	
    }


    public static float getFPS(){
        return Gdx.graphics.getFramesPerSecond();
    }

    public static void setColor(Color color){
        text.setColor(color);
        // Stretches the font unevenly, 3.5 wide by 2 tall, every time a color is set.
        text.getData().setScale(3.5f, 2f);
    }

    public static void update(float deltatime, OrthographicCamera mCamera){
        if(showFPS){  
        	// While showFPS is false, draw keeps showing the last sampled value.
        	fps=getFPS();
        }
        draw(mCamera);
    }

    public static void draw(OrthographicCamera mCamera){
        batch.setProjectionMatrix(mCamera.combined);
        batch.begin();
            text.draw(batch, "fps : " +fps,10, 580);
        batch.end();
    }

}

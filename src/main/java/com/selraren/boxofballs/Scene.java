package com.selraren.boxofballs;

/**
 * This is the base for every screen. It keeps the MyGdxGame passed in, which getScene returns.
 */
public abstract class Scene {
	MyGdxGame scene;
	public Scene(MyGdxGame scene) { 
		this.scene = scene;
	}

	public MyGdxGame getScene() {
		return this.scene;
	}

	public abstract Scene setScene(int scene);

	public abstract void setItem(int item);

	public abstract void read(String data);

	public abstract void send(String data);

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}

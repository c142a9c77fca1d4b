package com.selraren.boxofballs;

/**
 * This is the base for every screen. It keeps the MyGdxGame passed in, which getGame returns.
 */
public abstract class Scene {
	MyGdxGame game;
	public Scene(MyGdxGame game) { 
		this.game = game;
	}

	public MyGdxGame getGame() {
		return this.game;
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

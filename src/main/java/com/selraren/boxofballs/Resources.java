/*
 * Central store for the game's textures and its music track. A caller first calls load, which
 * opens the music at once and queues every texture on one AssetManager with a shared linear-filter
 * parameter. The caller then drives the manager until it reports done, and only after that may it
 * call loadCompleted, which copies each loaded texture into a package-visible field that scenes
 * read directly. getManager and getTextureParameter let scenes queue their own extra files with
 * the same settings.
 */
package com.selraren.boxofballs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class Resources {

	/**
	 * Each texture field is null until loadCompleted runs, and any field that loadCompleted does
	 * not assign stays null; scenes read these fields directly within the package.
	 */
	Texture tRedBall,tBlueBall,tPurpleBall,tYellowBall,tRedWall,tBlueWall,tPurpleWall,tYellowWall,tShadow,tInst,tStartInst,tSound,tMusic,tRemoveAdsMM,tRemoveAds,tBlock,tBlockV,tYourScore,tBestScore,tHighScore,tDark,tLight,tPaused,tLevelMenu,tLogo,
	tBar,tBarGnd,tLock,tGoNext,tGoBack,tReplayAtlas,tSmile1,tSmile2,tSmile3,tSmile4,tGameOver,tHomeSymb,tNextLevelAtlas,tLevelCleared,tLevel,tStartLevel,tLevelBtn,tLevelBtnG,tPause,tPauseT,tWall,tWallR,tWall1,tWallR1,tNumberBlack,tNumberWhite,
	tBackArrow,tStartMenu,tStartMn,tRestore,tTime,tClock,tStar,tAbout,tFiller,tNewGame,tName,tStart;
	
	/**
	 * Static, so it is shared across instances; every loadSounds call replaces it with a newly
	 * created Music.
	 */
	public static Music sound;
	Sound hop,music,hit,boo,win;
	/**
	 * One parameter object is handed to every texture load here and, through getTextureParameter,
	 * to scenes' own loads, so all those textures share its filtering.
	 */
	private TextureLoader.TextureParameter param;
	/**
	 * Owns the queue and the loaded textures; it is created once per Resources and shared through
	 * getManager.
	 */
	private AssetManager manager;
	
	public Resources(){
		this.param = new TextureLoader.TextureParameter();
		// Linear filtering blends neighbouring texels when a texture is drawn smaller or larger
		// than its size, and with genMipMaps off no reduced copies are built, so minification
		// samples the full image.
		param.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
		param.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
		param.genMipMaps = false;
		this.manager = new AssetManager();
	}
	public void load() {
		// Sounds come first, but only textures go through the manager: the music is opened at
		// once, while the textures are merely queued and still need the manager's update or
		// finishLoading.
		loadSounds();
		loadTextures();
	}
	public void loadSounds() {
		// newMusic streams the file from the internal assets instead of decoding it all into
		// memory, and it is ready as soon as this returns.
		sound = Gdx.audio.newMusic(Gdx.files.internal("sound/sound.ogg"));
	}
	public void loadTextures() {
		// manager.load only adds each path to the queue with the shared parameter; nothing is read
		// from disk here.
		manager.load("gfx/redwall.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/bluewall.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/purplewall.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/yellowwall.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/shadow.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/soundatlas.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/musicatlas.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/inst.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/startinst.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/removeadsmm.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/removeads.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/restore.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/block.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/blockver.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/name.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/dark.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/light.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/highscores.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/paused.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/yourscore.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/bestscore.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/levelmenu.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/arrow.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/gonext.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/goback.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/nextlevelatlas.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/gameover.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/replay.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/lvl.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/homesymb.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/levelcleared.png", com.badlogic.gdx.graphics.Texture.class,param);		
		manager.load("gfx/wall1.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/wallr1.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/logo.jpg", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/lock.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/p.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/p1.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/rballs.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/bballs.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/pballs.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/yballs.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/level.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/btnlvl.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/btnlvlg.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/pause.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/pauset.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/numbersblack.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/numberswhite.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/start.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/about.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/fillerads.png", com.badlogic.gdx.graphics.Texture.class,param);
		manager.load("gfx/newgame.png", com.badlogic.gdx.graphics.Texture.class,param);
	}
	public void loadCompleted() {
		// Must run only after the manager has finished every queued texture, since get throws for
		// an asset that is not loaded; PreloaderScene calls it once its update of the manager
		// reports true.
		tRedWall = manager.get("gfx/redwall.png", Texture.class);
		tBlueWall = manager.get("gfx/bluewall.png", Texture.class);
		tPurpleWall = manager.get("gfx/purplewall.png", Texture.class);
		tYellowWall = manager.get("gfx/yellowwall.png", Texture.class);
		tShadow = manager.get("gfx/shadow.png", Texture.class);
		tSound = manager.get("gfx/soundatlas.png", Texture.class);
		tMusic = manager.get("gfx/musicatlas.png", Texture.class);
		tInst = manager.get("gfx/inst.png", Texture.class);
		tStartInst = manager.get("gfx/startinst.png", Texture.class);
		tRemoveAdsMM = manager.get("gfx/removeadsmm.png", Texture.class);
		tRestore = manager.get("gfx/restore.png", Texture.class);
		tRemoveAds = manager.get("gfx/removeads.png", Texture.class);
		tBlock = manager.get("gfx/block.png", Texture.class);
		tBlockV = manager.get("gfx/blockver.png", Texture.class);
		tYourScore = manager.get("gfx/yourscore.png", Texture.class);
		tBestScore = manager.get("gfx/bestscore.png", Texture.class);
		tHighScore = manager.get("gfx/highscores.png", Texture.class);
		tDark = manager.get("gfx/dark.png", Texture.class);
		tLight = manager.get("gfx/light.png", Texture.class);
		tPaused = manager.get("gfx/paused.png", Texture.class);
		tLevelMenu = manager.get("gfx/levelmenu.png", Texture.class);
		tLogo = manager.get("gfx/logo.jpg", Texture.class);
		// Several fields take files with other names: tBar comes from p.png and tBarGnd from
		// p1.png, and below tReplayAtlas comes from replay.png and tSmile1 to tSmile4 from rballs,
		// bballs, pballs and yballs.
		tBar = manager.get("gfx/p.png", Texture.class);
		tBarGnd = manager.get("gfx/p1.png", Texture.class);
		tLock = manager.get("gfx/lock.png", Texture.class);
		tGoNext = manager.get("gfx/gonext.png", Texture.class);
		tGoBack = manager.get("gfx/goback.png", Texture.class);
		tReplayAtlas = manager.get("gfx/replay.png", Texture.class);
		tSmile1 = manager.get("gfx/rballs.png", Texture.class);
		tSmile2 = manager.get("gfx/bballs.png", Texture.class);
		tSmile3 = manager.get("gfx/pballs.png", Texture.class);
		tSmile4 = manager.get("gfx/yballs.png", Texture.class);		
		tGameOver = manager.get("gfx/gameover.png", Texture.class);
		tHomeSymb = manager.get("gfx/homesymb.png", Texture.class);
		tNextLevelAtlas = manager.get("gfx/nextlevelatlas.png", Texture.class);
		tLevelCleared = manager.get("gfx/levelcleared.png", Texture.class);		
		// tLevel and tStartLevel are easy to swap: tLevel holds level.png and tStartLevel holds
		// lvl.png.
		tLevel = manager.get("gfx/level.png", Texture.class);
		tStartLevel = manager.get("gfx/lvl.png", Texture.class);
		tLevelBtn = manager.get("gfx/btnlvl.png", Texture.class);
		tLevelBtnG = manager.get("gfx/btnlvlg.png", Texture.class);
		tPause = manager.get("gfx/pause.png", Texture.class); 
		tPauseT = manager.get("gfx/pauset.png", Texture.class);
		tWall1 = manager.get("gfx/wall1.png", Texture.class);
		tWallR1 = manager.get("gfx/wallr1.png", Texture.class);
		tNumberBlack = manager.get("gfx/numbersblack.png", Texture.class);
		tNumberWhite = manager.get("gfx/numberswhite.png", Texture.class);
		// The back arrow used by RemoveAdsScene comes from arrow.png.
		tBackArrow = manager.get("gfx/arrow.png", Texture.class);
		tStart = manager.get("gfx/start.png", Texture.class); 
		tAbout = manager.get("gfx/about.png", Texture.class);		
		tName = manager.get("gfx/name.png", Texture.class);
		tFiller = manager.get("gfx/fillerads.png", Texture.class); 
		tNewGame = manager.get("gfx/newgame.png", Texture.class);
	}
	public AssetManager getManager() {
		// Returns the one shared manager, so assets that scenes queue through it join the same
		// queue, and a scene's finishLoading also completes anything this class queued and has not
		// yet loaded.
		return this.manager;
	}
	public TextureLoader.TextureParameter getTextureParameter() {
		// Returns the field itself, not a copy, so changing its filters changes every texture
		// queued with it afterwards.
		return this.param;
	}
}

/*
 * Maps a level number to the scene that plays it and hands a newly built scene to the game through
 * setScene. Case 1 opens InstructionsScene, whose start button then builds the first GameSceneOne.
 * Cases 2 to 78 build one of the game-scene classes with fixed integer arguments. Any other value,
 * including 0, negatives and anything above 78, falls back to MenuScene. Every game-scene
 * constructor here receives the case number itself among its arguments, with the MyGdxGame last,
 * so a new level needs a case whose number appears in that same slot.
 */
package com.selraren.boxofballs;

public class InitLevel {
	
	/**
	 * Builds a fresh scene object on each call and keeps no reference to it, so calling it twice
	 * for one level constructs two scenes.
	 */
	public static void InitLvl (int level, MyGdxGame mg) {
		switch (level){
    	// Level 1 passes through the instructions screen rather than going straight into play.
    	case 1:
    		mg.setScene(new InstructionsScene(mg));
    		break;
    	case 2:
    		// In cases 2 to 30, the value two places before the case number is 40 for
    		// GameSceneOne, OneRev, Two and Three and 60 for the Block scenes; the value just
    		// before the case number is 240 in cases 2 to 6 and 245 from case 7.
    		mg.setScene(new GameSceneOneRev(1, 1, 40, 240, 2, 1, mg));
    		break;
    	case 3:
    		mg.setScene(new GameSceneTwo(1, 0, 0, 40, 240, 3, mg));
    		break;
    	case 4:
    		// Block1, Block2, Block7 and Block8 always get 0 as their third argument; Block1, like
    		// GameSceneOne, OneRev and Block5, also takes one more integer (1, 2 or 3) after the
    		// case number.
    		mg.setScene(new GameSceneBlock1(1, 1, 0, 60, 240, 4, 1, mg));
    		break;
    	case 5:
    		mg.setScene(new GameSceneBlock2(1, 1, 0, 60, 240, 5, mg));
    		break;
    	case 6:
    		mg.setScene(new GameSceneBlock5(1, 1, 60, 240, 6, 1, mg));
    		break;
    	case 7:
    		// Neighbouring GameSceneOne and GameSceneOneRev cases often take their first two
    		// values swapped: (2,1) here and (1,2) in case 8, or (5,2) in case 48 and (2,5) in
    		// case 49.
    		mg.setScene(new GameSceneOne(2, 1, 40, 245, 7, 1, mg));
    		break;
    	case 8:
    		mg.setScene(new GameSceneOneRev(1, 2, 40, 245, 8, 1, mg));
    		break;
    	case 9:
    		mg.setScene(new GameSceneTwo(1, 1, 0, 40, 245, 9, mg));
    		break;
    	case 10:
    		mg.setScene(new GameSceneBlock5(2, 1, 60, 245, 10, 2, mg));
    		break;
    	case 11:
    		mg.setScene(new GameSceneBlock2(2, 1, 0, 60, 245, 11, mg));
    		break;
    	case 12:
    		mg.setScene(new GameSceneBlock1(1, 2, 0, 60, 245, 12, 2, mg));
    		break;
    	case 13:
    		mg.setScene(new GameSceneOne(2, 2, 40, 245, 13, 1, mg));
    		break;
    	case 14:
    		mg.setScene(new GameSceneThree(1, 1, 0, 0, 40, 245, 14, mg));
    		break;
    	case 15:
    		mg.setScene(new GameSceneOneRev(2, 2, 40, 245, 15, 1, mg));
    		break;
    	case 16:
    		mg.setScene(new GameSceneBlock1(2, 2, 0, 60, 245, 16, 1, mg));
    		break;
    	case 17:
    		mg.setScene(new GameSceneBlock7(1, 1, 0, 60, 245, 17, mg));
    		break;
    	case 18:
    		mg.setScene(new GameSceneBlock2(1, 2, 0, 60, 245, 18, mg));
    		break;
    	case 19:
    		mg.setScene(new GameSceneOne(1, 3, 40, 245, 19, 2, mg));
    		break;
    	case 20:
    		mg.setScene(new GameSceneOneRev(3, 1, 40, 245, 20, 2, mg));
    		break;
    	case 21:
    		mg.setScene(new GameSceneBlock8(1, 1, 0, 60, 245, 21, mg));
    		break;
    	case 22:
    		mg.setScene(new GameSceneBlock5(2, 2, 60, 245, 22, 1, mg));
    		break;
    	case 23:
    		mg.setScene(new GameSceneTwo(2, 1, 0, 40, 245, 23, mg));
    		break;
    	case 24:
    		mg.setScene(new GameSceneThree(1, 2, 0, 0, 40, 245, 24, mg));
    		break;
    	case 25:
    		mg.setScene(new GameSceneOne(3, 2, 40, 245, 25, 1, mg));
    		break;
    	case 26:
    		mg.setScene(new GameSceneOneRev(2, 3, 40, 245, 26, 1, mg));
    		break;
    	case 27:
    		mg.setScene(new GameSceneTwo(1, 1, 1, 40, 245, 27, mg));
    		break;
    	case 28:
    		mg.setScene(new GameSceneBlock1(3, 1, 0, 60, 245, 28, 2, mg));
    		break;
    	case 29:
    		mg.setScene(new GameSceneBlock2(2, 2, 0, 60, 245, 29, mg));
    		break;
    	case 30:
    		mg.setScene(new GameSceneBlock7(2, 1, 0, 60, 245, 30, mg));
    		break;
    	case 31:
    		// From here the value before the case number is mostly 250, and the trailing value for
    		// GameSceneOne and OneRev reaches 3 for the first time.
    		mg.setScene(new GameSceneOne(4, 1, 40, 250, 31, 3, mg));
    		break;
    	case 32:
    		mg.setScene(new GameSceneOneRev(1, 4, 40, 250, 32, 3, mg));
    		break;
    	case 33:
    		mg.setScene(new GameSceneTwo(2, 2, 0, 40, 250, 33, mg));
    		break;
    	case 34:
    		mg.setScene(new GameSceneBlock5(3, 1, 60, 250, 34, 2, mg));
    		break;
    	case 35:
    		mg.setScene(new GameSceneThree(1, 1, 1, 0, 40, 250, 35, mg));
    		break;
    	case 36:
    		mg.setScene(new GameSceneBlock8(2, 1, 0, 60, 250, 36, mg));
    		break;
    	case 37:
    		mg.setScene(new GameSceneOne(3, 3, 40, 250, 37, 1, mg));
    		break;
    	case 38:
    		mg.setScene(new GameSceneOneRev(3, 3, 40, 250, 38, 1, mg));
    		break;
    	case 39:
    		mg.setScene(new GameSceneBlock1(2, 3, 0, 60, 250, 39, 1, mg));
    		break;
    	case 40:
    		mg.setScene(new GameSceneBlock2(1, 3, 0, 60, 250, 40, mg));
    		break;
    	case 41:
    		mg.setScene(new GameSceneBlock5(3, 2, 60, 250, 41, 1, mg));
    		break;
    	case 42:
    		mg.setScene(new GameSceneBlock7(2, 2, 0, 60, 245, 42, mg));
    		break;
    	case 43:
    		mg.setScene(new GameSceneOne(2, 4, 40, 250, 43, 2, mg));
    		break;
    	case 44:
    		mg.setScene(new GameSceneOneRev(4, 2, 40, 250, 44, 2, mg));
    		break;
    	case 45:
    		mg.setScene(new GameSceneTwo(1, 1, 2, 40, 250, 45, mg));
    		break;
    	case 46:
    		mg.setScene(new GameSceneBlock2(2, 3, 0, 60, 250, 46, mg));
    		break;
    	case 47:
    		mg.setScene(new GameSceneThree(0, 0, 2, 2, 40, 250, 47, mg));
    		break;
    	case 48:
    		mg.setScene(new GameSceneOne(5, 2, 40, 250, 48, 3, mg));
    		break;
    	case 49:
    		mg.setScene(new GameSceneOneRev(2, 5, 60, 250, 49, 3, mg));
    		break;
    	case 50:
    		mg.setScene(new GameSceneBlock1(3, 3, 0, 60, 250, 50, 2, mg));
    		break;
    	case 51:
    		mg.setScene(new GameSceneBlock2(1, 4, 0, 60, 250, 51, mg));
    		break;
    	case 52:
    		mg.setScene(new GameSceneTwo(3, 1, 1, 60, 250, 52, mg));
    		break;
    	case 53:
    		mg.setScene(new GameSceneBlock5(3, 3, 60, 250, 53, 2, mg));
    		break;
    	case 54:
    		mg.setScene(new GameSceneBlock7(3, 2, 0, 60, 250, 54, mg));
    		break;
    	case 55:
    		// From case 55 on, GameSceneOne, OneRev, Block1, Block5 and the Block2 of case 57 use
    		// 260 before the case number, while the other classes use 250.
    		mg.setScene(new GameSceneOne(4, 3, 60, 260, 55, 1, mg));
    		break;
    	case 56:
    		mg.setScene(new GameSceneOneRev(3, 4, 60, 260, 56, 1, mg));
    		break;
    	case 57:
    		mg.setScene(new GameSceneBlock2(3, 3, 0, 60, 260, 57, mg));
    		break;
    	case 58:
    		mg.setScene(new GameSceneTwo(2, 1, 2, 60, 250, 58, mg));
    		break;
    	case 59:
    		mg.setScene(new GameSceneBlock8(2, 2, 0, 110, 250, 59, mg));
    		break;
    	case 60:
    		mg.setScene(new GameSceneThree(1, 1, 1, 1, 60, 250, 60, mg));
    		break;
    	case 61:
    		// The value two before the case number climbs late in the list: 100 here, 110 in case
    		// 59 and in cases 67 to 72, and 120 in every case from 73 to 78.
    		mg.setScene(new GameSceneOne(4, 4, 100, 260, 61, 1, mg));
    		break;
    	case 62:
    		mg.setScene(new GameSceneOneRev(4, 4, 60, 260, 62, 1, mg));
    		break;
    	case 63:
    		mg.setScene(new GameSceneBlock1(4, 2, 0, 60, 260, 63, 1, mg));
    		break;
    	case 64:
    		mg.setScene(new GameSceneTwo(1, 1, 4, 60, 250, 64, mg));
    		break;
    	case 65:
    		mg.setScene(new GameSceneBlock7(3, 3, 0, 60, 250, 65, mg));
    		break;
    	case 66:
    		mg.setScene(new GameSceneThree(1, 0, 2, 2, 60, 250, 66, mg));
    		break;
    	case 67:
    		mg.setScene(new GameSceneOne(5, 4, 110, 260, 67, 1, mg));
    		break;
    	case 68:
    		mg.setScene(new GameSceneBlock5(2, 4, 110, 260, 68, 1, mg));
    		break;
    	case 69:
    		mg.setScene(new GameSceneTwo(2, 2, 2, 110, 250, 69, mg));
    		break;
    	case 70:
    		mg.setScene(new GameSceneBlock8(2, 3, 0, 110, 250, 70, mg));
    		break;
    	case 71:
    		mg.setScene(new GameSceneBlock7(3, 4, 0, 110, 250, 71, mg));
    		break;
    	case 72:
    		mg.setScene(new GameSceneThree(1, 1, 2, 2, 110, 250, 72, mg));
    		break;
    	case 73:
    		mg.setScene(new GameSceneOne(5, 5, 120, 260, 73, 1, mg));
    		break;
    	case 74:
    		mg.setScene(new GameSceneOneRev(5, 5, 120, 260, 74, 1, mg));
    		break;
    	case 75:
    		mg.setScene(new GameSceneBlock7(4, 4, 0, 120, 250, 75, mg));
    		break;
    	case 76:
    		mg.setScene(new GameSceneTwo(3, 2, 2, 120, 250, 76, mg));
    		break;
    	case 77:
    		mg.setScene(new GameSceneBlock8(3, 3, 0, 120, 250, 77, mg));
    		break;
    	case 78:
    		mg.setScene(new GameSceneThree(2, 2, 2, 2, 120, 250, 78, mg));
    		break;
    	// Any unmapped number, such as 0, -1 or 79, opens MenuScene instead of failing.
    	default:
    		mg.setScene(new MenuScene(mg));
    	}
	}
}

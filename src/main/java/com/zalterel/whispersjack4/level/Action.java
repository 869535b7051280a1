/*
 * Enumerates game actions, each tied to a fixed integer index.
 */
package com.zalterel.whispersjack4.level;

public enum Action {
	
ANY(-1),
UP(0),
LEFT(1),
RIGHT(2),
DOWN(3),
STOP(4);

/**
 * (4 - (-1)) - 1 = 4, the count of UP, LEFT, RIGHT and DOWN.
 */
public static final int DIRECTIONS = (Action.STOP.get()-Action.ANY.get())-1;

private int index;

Action(int index){this.index=index;}

public int get(){return index;}

}

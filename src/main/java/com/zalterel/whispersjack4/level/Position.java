/*
 * Holds the screen geometry that every level shares, kept in one lazily created singleton.
 * configure derives a speed scale and five front and back lane heights from the game view's size,
 * and get, getBack and getNext look those lanes up by index. getSpeed turns a base speed or an
 * item kind into pixels by multiplying by the scale, and getHeightFloor counts how many floor
 * tiles cover the width. configure must run before any lookup, because until then the lanes, width
 * and scale are all zero.
 */
package com.zalterel.whispersjack4.level;

import android.content.res.Resources;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.sprite.Sprite;

public class Position {
	public final static int EMPTY = -1;
	/**
	 * Number of lanes; every index lookup below wraps or clamps into 0..4.
	 */
	private final static int NUMBERS = 5;

	private int speed;
	private int scale = 0;
	private int width = 0;
	private int height = 0;
	private int[] positions = null;
	private int[] positionsBack = null;
	private int floorIndex = 0;
	private int numFloor = 0;


	protected Generator rnd = Generator.getInstance();
	private static Position instance = null;

	private Position () {
		this.positions = new int[NUMBERS];
		this.positionsBack = new int[NUMBERS];
		this.speed = 6;
		this.floorIndex = 0;
		this.numFloor = 0;
	}

	/**
	 * Synchronized, so concurrent first calls cannot build two instances.
	 */
	public static synchronized Position getInstance() {
		if (instance == null) {
			instance = new Position();
		}
		return instance;
	}

	/**
	 * Recomputes the shared geometry in place and returns the same instance for chaining. With
	 * scalePc 60 and height 1000: scale is 3, the lane step is (200*3)/5 = 120, the front lanes
	 * are 120, 240, 360, 480 and 600, and the back lanes are 1000 - 180*(i+2), giving 640, 460,
	 * 280 and so on. Integer division means any scalePc under 20 gives scale 0, and so every speed
	 * is 0.
	 */
	public Position configure(GameView gamePc, int scalePc){
		width = gamePc.getGameWidth();
		scale = scalePc/20;
		speed = 6;
		int position = (gamePc.getHeight()/5) *3 / NUMBERS;

		for (int i = 0; i < NUMBERS; i++) {
			positions[i] = position * (i + 1);
			positionsBack[i] = gamePc.getHeight() - ( position + position/2) * (i + 2);
		}

		return this;
	}

	public int get(int i) {
		// The index wraps modulo 5, so 7 reads lane 2; a negative index leaves a negative
		// remainder and the array access throws.
		return positions[i%NUMBERS];
	}

	public int getBack(int i) {
		return positionsBack[i%NUMBERS];
	}
	
	/****************************************************************************************************
	 * Get next position
	 ****************************************************************************************************/
	public int getNext(int i) {
		// Clamps rather than wraps: i=3 gives lane 4, and i=4 or more also gives lane 4.
		if ((i+1) >= NUMBERS) {
			return positions[NUMBERS - 1];
		} else {
			return positions[i + 1];
		}
	}

	public int getSpeed(int speed) {
		// The parameter shadows the speed field; the result is the argument times scale.
		return speed * scale;
	}

	public int getSpeed(Items items) {
		// Signed speeds in units of scale: HIT, LFIRE and SOUL are negative, and TOMB's double
		// negation gives +2. With scale 3, JACK gives 9 and HIT gives -27.
		switch(items) {
			case JACK: return 3 * scale;
			case DEMON: return 3 * scale;
			case SKELETON: return 3 * scale;
			case HIT: return - 9 * scale;
			case TOMB: return - (-2) * scale;
			case TOXIC: return 3 * scale;
			case LFIRE: return - 6 * scale;
			case RFIRE: return 6 * scale;
			case RDEMON: return 9 * scale;
			case SOUL: return - 6 * scale;
			// Draws a fresh value from the shared generator on each call, so two calls can differ.
			case ANY: return (rnd.nextInt(12)-6) * scale;
			default: return 6 * scale;
		}
	}

	public int getRandomX(Generator rnd, int widthChar) {
		// The bound is width minus widthChar, and width stays 0 until configure has run.
		return rnd.nextInt(width - widthChar);
	}

	
	/****************************************************************************************************
	 * Get floor height
	 ****************************************************************************************************/
	public int getHeightFloor(int gameWidth, Resources resources) {
		// Tile count rounded up: a width of 1000 with 300-pixel tiles gives 1000/300 = 3, plus 1
		// for the 100-pixel remainder, so 4; getWidthFloor returns this stored count.
		numFloor = gameWidth%(Sprite.decodeResource(resources, Items.FLOOR.getResource())).getWidth() == 0 ? 
				gameWidth/(Sprite.decodeResource(resources, Items.FLOOR.getResource())).getWidth() :
					gameWidth/(Sprite.decodeResource(resources, Items.FLOOR.getResource())).getWidth() + 1; 
				floorIndex = Generator.getInstance().nextInt(Items.FLOOR.size());
				// The division happens before the multiply, so a 95-pixel tile gives 9*9 = 81.
				return (Sprite.decodeResource(resources, Items.FLOOR.getResource())).getHeight()/10*9; 
	}
	public int getWidthFloor() {
		return numFloor;
	}		
}

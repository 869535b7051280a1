/*
 * Builds and paces the fourth level, with 16 demons and 17 notes. createSprites fills the
 * inherited per-kind lists and the shared sprites list with fixed counts of demons, skeletons,
 * attacks and notes, and wires this view in as their listener. processTimeAction adds a note for
 * jack whenever the generator reports one is due.
 */
package com.zalterel.whispersjack4.level;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalterel.whispersjack4.sprite.Attack;
import com.zalterel.whispersjack4.sprite.Demon;
import com.zalterel.whispersjack4.sprite.Enemy;
import com.zalterel.whispersjack4.sprite.Note;
import com.zalterel.whispersjack4.sprite.WhiteDemon;
import com.zalterel.whispersjack4.sprite.YellowDemon;

public class Level4Game extends GameViewLevel {
	//WDemon, YDemon, SKELETON
	public final static int NUM_WDEMONS = 16 - Level4Game.NUM_YDEMONS;//WDemon + SKELETON
	public final static int NUM_YDEMONS = 7;
	private final static int NUM_NOTES = 17;
	private static final int NUM_ATTACKS = 51;
	
	public Level4Game (Context context) {
		super(context);
		// Binds the inherited position to the process-wide Position singleton, so lane heights and
		// speeds are whatever configure last stored there.
		position = Position.getInstance();		
	}

	@Override
	protected Bitmap buildBackground() {
		return null;
	}

	/****************************************************************************************************
	 * Create sprites: white demons, yellow demons, skeletons, attacks and notes
	 ****************************************************************************************************/
	@Override
	protected void createSprites() {
		// Runs first, so anything the base adds comes ahead of these sprites in sprites.
		super.createSprites();

		for (int i = 0; i < Level4Game.NUM_WDEMONS; i++) {
			// Each demon gets its loop index and reports its changes back to this view.
			Demon demon = new WhiteDemon(this, getResources(), i);
			wdemons.add(demon);
			sprites.add(demon);
			demon.addSpriteChangeListener(this);
		}

		for (int i = 0; i < Level4Game.NUM_YDEMONS; i++) {
			Demon demon = new YellowDemon(this, getResources(), i);
			ydemons.add(demon);
			sprites.add(demon);
			demon.addSpriteChangeListener(this);
		}
		
		// Skeletons match the white-demon count of 9, and unlike the other kinds they register no
		// listener.
		for (int i = 0; i < Level4Game.NUM_WDEMONS; i++) {
			Enemy enemy = Enemy.get(this, getResources(), Items.SKELETON);
			skeletons.add(enemy);
			sprites.add(enemy);
		}

		// All 51 attacks and 17 notes are made up front and register this view as their sprite-out
		// listener.
		for (int i = 0; i < NUM_ATTACKS; i++) {
			Attack attack = new Attack(this, getResources());
			attack.addSpriteOutListener(this);
			attacks.add(attack);
			sprites.add(attack);
		}
		
		for(int i = 0; i < Level4Game.NUM_NOTES; i++) {//Note
			Note note = new Note(this, getResources());
			note.addSpriteOutListener(this);
			notes.add(note);
			sprites.add(note);
		}
	}

	/****************************************************************************************************
	 * Time actions: new notes
	 ****************************************************************************************************/
	@Override
	protected void processTimeAction(long actualTime) {
		super.processTimeAction(actualTime);

		// Checked after the base time step; getNewNote is called at most once per call.
		if (rnd.hasNewNote())  {
			getNewNote(jack);
		}	
	}

	@Override
	protected int getNumberBads() {
		return Level4Game.NUM_WDEMONS * NUM_YDEMONS;
	}

	@Override
	protected int getResetBads() {
		// 16 equals the 9 white plus 7 yellow demons created above.
		return 16;
	}	
}

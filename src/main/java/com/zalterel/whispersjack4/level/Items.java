/*
 * Maps short ids to game items, each with a list of drawable values to pick from. get finds the
 * item for an id and falls back to ANY, and getResource returns a random or an index-chosen value
 * from the item's list.
 */
package com.zalterel.whispersjack4.level;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.R;

public enum Items {
	ANY((short) 0, -1), //
	RESET((short) -1, -2), //
	FLOOR((short) -2, R.drawable.floor_1, R.drawable.floor_2, R.drawable.floor_3//
				, R.drawable.floor_4, R.drawable.floor_5, R.drawable.floor_6//
				, R.drawable.floor_7, R.drawable.floor_8, R.drawable.floor_9//
				, R.drawable.floor_10), //
	FOOL((short) 1, R.drawable.enemy_1), //
	SKELETON((short) 2, R.drawable.enemy_2), //
	TOXIC((short) 3, R.drawable.sp_toxic), //
	ATTACK((short) 4, R.drawable.shot_fire), //
	DEMON((short) 5, -3), //
	LFIRE((short) 6, R.drawable.left_fire), //
	RFIRE((short) 7, R.drawable.right_fire), //
	LINEMOVE((short) 8, -4), //
	HIT((short) 9, R.drawable.shot_hit), //
	JACK((short) 10, R.drawable.jack_img), //
	SOUL((short) 11, R.drawable.lost_soul), //
	RDEMON((short) 12, R.drawable.red_demon_img), //
	SHOT((short) 13, -5), //
	TOMB((short) 14, R.drawable.tomb_jack) //
	;

	protected short id = 0;

	private Integer[] imgs = null;

	Items(short id, Integer... imgs) {
		this.id = id;
		this.imgs = imgs;
	}

	/**
	 * Linear scan over all constants; an unknown id returns ANY, as does id 0.
	 */
	public static Items get(short id) {
		for (Items i : values()) {
			if (id == i.id) {
				return i;
			}
		}
		return ANY;
	}

	/**
	 * Returns a value from a position chosen with nextInt over the list size.
	 */
	public int getResource() {
		return this.imgs[Generator.getInstance().nextInt(
				this.imgs.length)];
	}

	/**
	 * Adding the length before the remainder wraps small negative indices, so for FLOOR's ten
	 * images -1 gives floor_10 and 12 gives floor_3; the index must be at least minus the length,
	 * or the remainder stays negative and the access throws.
	 */
	public int getResource(int index) {
		return this.imgs[(this.imgs.length + index) % this.imgs.length];
	}

	public int getID() {
		return this.id;
	}

	public int size() {
		return this.imgs.length;
	}
};

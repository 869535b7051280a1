package com.zalterel.whispersjack4.sprite;

public interface SpriteActionListener {
	/**
	 * Callbacks for the start and end of an explosion of a sprite.
	 */
	public void goStartExplosion(Sprite s);
	public void goEndExplosion(Sprite s, boolean isbadLuck);
}

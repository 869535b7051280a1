package com.zalterel.whispersjack4.sprite;

public interface SpriteActionListener {
	/**
	 * Callbacks for the start and end of an exploit by a sprite.
	 */
	public void goStartExploit(Sprite s);
	public void goEndExploit(Sprite s, boolean isbadLuck);
}

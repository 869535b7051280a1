/*
 * Callbacks for a sprite going out, changing, or an effect or fade ending.
 */
package com.zalterel.whispersjack4.sprite;

public interface SpriteOutListener {
	public void goOut(Sprite sprite);
	public void goChange(Sprite sprite);
	public void notifyEffectFinish(Sprite sprite);
	public void notifyEffectFadeFinish(Sprite sprite, Fade fadeEffect);
}

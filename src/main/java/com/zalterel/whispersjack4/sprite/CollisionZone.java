/*
 * Base of the shapes that can test overlap with another zone.
 */
package com.zalterel.whispersjack4.sprite;

public abstract class CollisionZone {
    public abstract boolean isCollision(CollisionZone zone);
}

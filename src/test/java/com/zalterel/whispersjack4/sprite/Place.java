/*
 * Gives tests direct access to sprite state: position and speed can be read or set, a component's
 * row read, and a Jack's umbrella action fetched by reflection.
 */
package com.zalterel.whispersjack4.sprite;

import com.zalterel.whispersjack4.level.Action;

import java.lang.reflect.Field;

/**
 * Test helper: reads and places sprites, whose coordinates only the sprite package sees.
 */
public final class Place {

    private Place() {
    }

    public static int x(Sprite sprite) {
        return sprite.x;
    }

    public static int y(Sprite sprite) {
        return sprite.y;
    }

    public static int xSpeed(Sprite sprite) {
        return sprite.xSpeed;
    }

    public static void at(Sprite sprite, int x, int y) {
        sprite.x = x;
        sprite.y = y;
    }

    public static void speed(Sprite sprite, int xSpeed, int ySpeed) {
        sprite.xSpeed = xSpeed;
        sprite.ySpeed = ySpeed;
    }

    public static int row(Component component) {
        return component.currentRow;
    }

    public static Action umbrella(Jack jack) throws ReflectiveOperationException {
        // Reflection reaches the umbrella field by name, so renaming that field makes this throw
        // NoSuchFieldException, surfaced as the declared ReflectiveOperationException.
        Field field = Jack.class.getDeclaredField("umbrella");
        field.setAccessible(true);
        // A null umbrella here throws NullPointerException.
        return ((Umbrella) field.get(jack)).getAction();
    }
}

/*
 * A circular collision zone given by a centre and radius, tested against other circles or
 * rectangle zones; any other zone type never collides. The sprite constructor centres the circle
 * on the sprite, and update moves the centre each frame while the radius stays the same.
 */
package com.zalterel.whispersjack4.sprite;

public class CircleZone extends CollisionZone {
    protected int centerX = 0;
    protected int centerY = 0;
    protected int radius = 0;

    public CircleZone()  {
        super();
    }

    public CircleZone(Sprite sprite) {
        super();
        centerX = sprite.x + (sprite.getWidth() / 2);
        centerY = sprite.y + (sprite.getHeight() / 2);
        // The radius is the sprite's shorter side, not half of it; example: a 60 by 90 sprite
        // gives radius 60, and setRadiusDiv3 then gives 20.
        radius = (sprite.getWidth() < sprite.getHeight())
                 ? sprite.getWidth() : sprite.getHeight();
    }

    public CircleZone(int cx, int cy, int radius) {
        this.centerX = cx;
        this.centerY = cy;
        this.radius = radius;
    }

    /**
     * Example: a radius of 30 becomes 10.
     */
    public CircleZone setRadiusDiv3() {
        radius /= 3;
        return this;
    }

    public void update(int cx, int cy) {
        centerX = cx;
        centerY = cy;
    }

    @Override
    public boolean isCollision(CollisionZone zone) {
        if( zone instanceof CircleZone )
            return isCollision((CircleZone)zone);
        if( zone instanceof RectangleZone )
            return isCollision((RectangleZone)zone);
        return false;
    }

    public boolean isCollision(CircleZone circle) {
        // Two circles overlap when the distance between their centres is less than the sum of the
        // radii, so touching exactly does not count; example: centres 10 apart with radii 4 and 6
        // gives 10 < 10, which is false.
        double d = Math.sqrt((centerX - circle.centerX) * (centerX - circle.centerX)
                           + (centerY - circle.centerY) * (centerY - circle.centerY) );
        return d < (radius + circle.radius);
    }
    public boolean isCollision(RectangleZone rectangle) {
        // Clamps the centre into the box spanned by left..right on x and top..bottom on y, which
        // gives the nearest point of the rectangle.
        int closestX = centerX;
        int closestY = centerY;

        if (closestX < rectangle.left)   {
            closestX = rectangle.left;
        }
        if (closestX > rectangle.right)   {
            closestX = rectangle.right;
        }
        if (closestY < rectangle.top)   {
            closestY = rectangle.top;
        }
        if (closestY > rectangle.bottom)   {
            closestY = rectangle.bottom;
        }

        double d = Math.sqrt((centerX - closestX) * (centerX - closestX)
                + (centerY - closestY) * (centerY - closestY) );
        return d < radius;
    }
}

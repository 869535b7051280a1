/*
 * Holds an axis-aligned collision box as left, right, top and bottom edges. The setters shrink a
 * sprite's box: setWidthDiv3 and update keep the middle third of the width, setWidthDiv4 the
 * middle half, and setWidthHeightDiv4 the middle half in both directions. Overlap counts when a
 * corner of one box lies inside the other, edges included.
 */
package com.zalterel.whispersjack4.sprite;

public class RectangleZone extends CollisionZone
{
	protected int left, right, top, bottom;


	public RectangleZone()
	{
		this.left = 0;
		this.right = 0;
		this.top = 0;
		this.bottom = 0;
	}
	

	public RectangleZone(Sprite sprite)
	{
		left = sprite.x;
		right = sprite.x + sprite.getWidth();
		top = sprite.y;
		bottom = sprite.y + sprite.getHeight();
	}


	public RectangleZone(int left, int right, int top, int bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}


	public RectangleZone setWidthDiv3(int x, int y, int width, int height)
	{
		// For x 10 and width 90, width3 is 30, so the box runs from 40 to 70.
		int width3 = width / 3;
		
		left = x + width3;
		right = x + width - width3;
		top = y;
		bottom = y + height;
		
		return this;
	}


	public void update(int x, int y, int width, int height)
	{
		int width3 = width / 3;
		
		left = x + width3;
		right = x + width - width3;
		top = y;
		bottom = y + height;
	}


	public RectangleZone setWidthDiv4(int x, int y, int width, int height)
	{
		int width4 = width / 4;
		
		left = x + width4;
		right = x + width - width4;
		top = y;
		bottom = y + height;
		
		return this;
	}


	public RectangleZone setWidthHeightDiv4(int x, int y, int width, int height)
	{
		int width4 = width / 4;
		
		left = x + width4;
		right = x + width - width4;

		int height4 = height / 4;

		top = y + height4;
		bottom = y + height - height4;
		
		return this;
	}


	@Override
	public boolean isCollision(CollisionZone zone)
	{
		if (zone instanceof RectangleZone)
		{
			RectangleZone rectangle = (RectangleZone)zone;
			// The corner test runs both ways because a small box inside a large one has its
			// corners inside the large box, but not the reverse.
			return isCollision(rectangle) || rectangle.isCollision(this);
		}

		if (zone instanceof CircleZone)
		{
			return ((CircleZone)zone).isCollision(this);
		}

		// A zone of any other type never collides with a rectangle.
		return false;
	}


	public boolean isCollision(RectangleZone rect)
	{
		
		if (rect.left >= left && rect.left <= right)
		{
			if (rect.top >= top && rect.top <= bottom)
			{
				return true;
			}			
		}
		
		if (rect.right >= left && rect.right <= right)
		{
			if (rect.top >= top && rect.top <= bottom)
			{
				return true;
			}			
		}
		
		if (rect.left >= left && rect.left <= right)
		{
			if (rect.bottom >= top && rect.bottom <= bottom)
			{
				return true;
			}			
		}
		
		if (rect.right >= left && rect.right <= right)
		{
			if (rect.bottom >= top && rect.bottom <= bottom)
			{
				return true;
			}			
		}
		
		return false;
	}

}

/*
 * Shows a one-column, six-row power meter in the top-right corner. The row shown moves down on
 * each hit and back up with goPrevious, and the row decides the protection level. It is built at
 * the last row, and init resets it to the first.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;
import com.zalterel.whispersjack4.level.Protection;

public class PowerBar extends Component
{
	/**
	 * With one impact per step, every hit moves down one row.
	 */
	private static final int MAX_IMPACTS = 1;

	private int impacts = 0;

	public PowerBar(GameView gameView, Resources res)
	{
		super(gameView, decodeResource(res, R.drawable.power_bar));

		x = gameView.getWidth() - width;
		y = 2;
		currentRow = getNumRows() - 1;
		impacts = 0;
	}


	@Override
	protected int getNumRows()
	{
		return 6;
	}


	@Override
	protected int getNumCols()
	{
		return 1;
	}

	
	@Override
	public void goNext()
	{
		++impacts;
		
		// At the last row the impact is still counted, which is what makes isEmpty true after one
		// more hit.
		if (currentRow==getNumRows()-1)
		{
			return;
		}
		
		
		if (impacts%MAX_IMPACTS !=0)
		{
			return;
		}
		
		++currentRow;
		impacts = 0;
	}
	



	public boolean isEmpty()
	{
		return (currentRow == getNumRows() - 1) && impacts > 0;
	}


	public void goPrevious()
	{
		if (currentRow > 0)
		{
			--currentRow;
			impacts = 0;
		}
	}


	public void init()
	{
		currentRow = 0;
		impacts = 0;
	}
	

	public Protection getProtection()
	{
		// Rows 0 and 1 give HIGH and rows 2 to 5 give LOW, since 6/3 is 2.
		if (currentRow>=getNumRows()/3)
		{
			return Protection.LOW;
		}
		
		
		return Protection.HIGH;
	}

}

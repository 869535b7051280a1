/*
 * Demon that starts on a randomly chosen side and bobs vertically within two sprite heights of its
 * start, while the parent handles the rest of its update. isCelo runs a timer: after cotaCelo ms
 * off, a coin flip may switch it on, and it switches off again after 2000 ms.
 */
package com.zalterel.whispersjack4.sprite;

import android.content.res.Resources;

import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.level.GameView;

public class GreenDemon extends Demon {
	public static final int COTA_CELO = 5000;
	public static final int COTA_JUMP = 2;
	private int cotaA = 0;
	private int cotaB = 0;
	private int rebounds = 5;
    private int cotaCelo = COTA_CELO;
	private boolean celo;
	private long timeCelo;

    public GreenDemon(GameView gameView, Resources res, int docks) {
		super(gameView, decodeResource(res, R.drawable.gre_demon_img), docks);
    	this.x = rnd.hasCaraCruz() ? 0 : getWidthBoard() - getWidth();
    	enabled = true;
    	celo = false;
        timeCelo = System.currentTimeMillis();
        // With y 300 and height 40, cotaB is 220 and cotaA is 380; ySpeed starts at plus or minus
        // COTA_JUMP.
        cotaA = y + getHeight() * 2;
    	cotaB = y - getHeight() * 2;
    	ySpeed = (!rnd.hasCaraCruz()) ? -COTA_JUMP : COTA_JUMP;
    	this.rebounds = 5;
    	this.cotaCelo = COTA_CELO;
	}
    
    @Override
    protected int getRebounds() {
    	return rebounds;
    }
    
    @Override
    protected void update() {
    	super.update();
    	if (y >= cotaA)
    		ySpeed =- COTA_JUMP;
    	else if (y <= cotaB)
    		ySpeed = COTA_JUMP;
    	updateYspeed();
    }
    
    @Override
    protected boolean isCelo() {
    	long tiempo = System.currentTimeMillis();
        // The timer restarts even when the flip fails, so the next chance comes another cotaCelo
        // ms later.
        if (!celo && (tiempo -timeCelo) >= cotaCelo) {
        	celo = rnd.hasCaraCruz();
        	timeCelo = tiempo;
        } else if (celo && (tiempo -timeCelo) >= 2000) {
        	celo = false;
        	timeCelo = tiempo;
        }
        return celo;
    }
    
    @Override
    public void setRebounds(int rebotes) {
    	this.rebounds = rebotes;
    }
    
    public void changeCotaCelo() {
	    // Shortens the off period from 5000 ms to 1666 ms.
	    cotaCelo = 1666;
    }
    
}

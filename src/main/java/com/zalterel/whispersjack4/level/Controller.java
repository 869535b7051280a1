/*
 * Releases a level's sprite items row by row on a timer. A Template built from the inventory fixes
 * how many rows exist and how long each one waits. Each hasNext(time) call enables the next row
 * once its wait has passed since the last release, and adds that row's size to count.
 * launchDeactivate lowers count again. When the rows run out or the template reports a timeout,
 * the board must empty and DELAY must pass before the template advances, the rows reload and
 * listeners receive newDisplay.
 */
package com.zalterel.whispersjack4.level;

import android.content.res.Resources;

import com.zalterel.whispersjack4.sprite.SpriteItem;

import java.util.ArrayList;
import java.util.List;

public class Controller {
	
/**
 * Milliseconds that must pass after the last release, with count at zero, before the next template
 * step.
 */
private static final int DELAY = 5000;

private Template templ = null;

private GameView gameView = null;

private Resources resources = null;

private List<List<SpriteItem>> invs = null;

private int index = 0;

private List<ITimeOut> listeners = null;

private int count = 0;

/**
 * Time of the latest row release, read by both hasNext and hasFinal.
 */
private long lastTime = System.currentTimeMillis();

public Controller(GameView gameView, Resources resources, short[][] inventory){
	this.index = 0;
	this.listeners = new ArrayList<ITimeOut>();
	this.templ = new Template(inventory){};
	this.gameView = gameView;
	this.resources = resources;
	load();
}

public void next(){}

private void clean(){ if (invs != null){
					  for (int i = 0; i < templ.getSize(); i++)
						   invs.get(i).clear();
					  invs.clear();
					  count = 0;
					  }}

private void load(){
clean();
// One list per template index, so index runs from 0 to templ.getSize().
invs = new ArrayList<List<SpriteItem>>(templ.getSize());
for (int i = 0; i < templ.getSize(); i++){
	 ArrayList<SpriteItem> lst = new ArrayList<SpriteItem>();
	 for (int j = 0; j < templ.getWidth(); j++)
		  {
	      }
	 invs.add(lst);
	 }
}


public void addITimeOut(ITimeOut listener){listeners.add(listener);}

public void removeITimeOut(ITimeOut listener){listeners.remove(listener);}

private void launchTimeout(){for(ITimeOut listener : listeners) {}}

private void launchNewDisplay(){for(ITimeOut listener : listeners) listener.newDisplay();}

private boolean hasFinal(long time) {
	// Advances only when every released sprite has been deactivated, so a step never begins over
	// live sprites.
	if ((count == 0) && (time - lastTime > DELAY)) {
		if  (templ.hasNext()) {templ.next();
						       load();
						       launchNewDisplay();
						       // Reset after load so the reloaded rows are released again from row
						       // 0.
						       this.index = 0;}
					     else return true;}
return false;}

public boolean hasNext(long time){
// Either every row is released or the template reports a timeout for this row, so no row is
// released now.
if ((index == invs.size()) || templ.timeOut(index)){
	if (hasFinal(time)) launchTimeout();
	return false;}
else if (time - lastTime > templ.getTime(index)) {lastTime = time;
	                                              for (int j = 0; j < invs.get(index).size(); j++)
                                             	       invs.get(index).get(j).setEnabled(true);
                                                   count += invs.get(index).size();
                                                   index++;
                                                   return true;
                                                 }
return false;
}

public int size(){return invs.size();}

public int size(int j){return invs.get(j).size();}

public SpriteItem get(int i, int j){return invs.get(i).get(j);}

/**
 * Each enabled sprite raises count and each deactivation lowers it; hasFinal waits for zero.
 */
public void launchDeactivate() {count--;}

public void setTimes(long[] times){templ.setTimes(times);}

}

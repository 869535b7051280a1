/*
 * Declares two no-argument callbacks an implementer supplies: newDisplay and timeOut.
 */
package com.zalterel.whispersjack4.level;

public interface ITimeOut {

	public void newDisplay();
	
	public void timeOut();
}

/*
 * Direction of a fade: in or out.
 */
package com.zalterel.whispersjack4.sprite;

public enum Fade {
	IN, OUT;
}

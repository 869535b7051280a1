/*
 * Two-level protection setting, HIGH or LOW, with no behavior attached here.
 */
package com.zalterel.whispersjack4.level;

public enum Protection {
	HIGH,
	LOW
}

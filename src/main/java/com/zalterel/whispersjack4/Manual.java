package com.zalterel.whispersjack4;

/**
 * Holds no members.
 */
public class Manual {
}

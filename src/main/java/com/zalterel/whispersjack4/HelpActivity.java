package com.zalterel.whispersjack4;

/**
 * Help screen: shows the controls and the goal; a released touch zooms it out and finishes it.
 */
public class HelpActivity extends InfoSequence {

    @Override
    protected int getView() {
        // Only the layout is this screen's own; the rest is inherited.
        return R.layout.help;
    }
}

/*
 * Starts the launcher menu as the launcher does and checks that both titles use the bundled bloody
 * font, that the help button opens HelpActivity while the menu stays open, and that the start
 * button opens the story screen and finishes the menu.
 */
package com.zalterel.whispersjack4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen, started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuShowsTitlesAndOpensStoryOrHelp() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The font loaded from resources is the value both titles are compared against; the null
        // check first catches a missing font resource.
        Typeface bloody = menu.getResources().getFont(R.font.bloody);
        assertNotNull(bloody);
        assertEquals(bloody, ((TextView) menu.findViewById(R.id.textView2)).getTypeface());
        assertEquals(bloody, ((TextView) menu.findViewById(R.id.textView3)).getTypeface());

        menu.findViewById(R.id.help).performClick();
        Intent help = shadowOf(menu).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Help opens on top of the menu, so the menu is not finishing; start, below, replaces it.
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.start).performClick();
        Intent story = shadowOf(menu).getNextStartedActivity();
        assertEquals(Presentation.class.getName(), story.getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}

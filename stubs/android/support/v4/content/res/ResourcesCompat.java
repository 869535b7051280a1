/*
 * Replacement for the support library class of the same name, which no package registry here
 * serves. It holds only the member the game calls and hands it on to the platform.
 */
package android.support.v4.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class ResourcesCompat {

    private ResourcesCompat() {
    }

    /**
     * Works only from API 26, unlike the library.
     */
    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}

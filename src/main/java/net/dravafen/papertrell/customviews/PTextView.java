package net.dravafen.papertrell.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose typeface is picked by number. The app's own font files are not here, so each
 * number stands for one of the platform's font families.
 */
public class PTextView extends TextView {
    private static final String[] FONT_FAMILIES = {"sans-serif", "sans-serif-light", "sans-serif-thin",
            "sans-serif-condensed", "sans-serif-medium", "serif", "monospace"};

    public PTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A number it does not know keeps the typeface as it is.
     */
    public void setTypeFace(int font) {
        if (font >= 0 && font < FONT_FAMILIES.length) {
            setTypeface(Typeface.create(FONT_FAMILIES[font], Typeface.NORMAL));
        }
    }
}

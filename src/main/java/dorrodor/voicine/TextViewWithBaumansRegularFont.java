/*
 * A TextView that draws its text in the Baumans Regular font from the app's assets; each of the
 * three constructors calls the base constructor, then applies the font.
 */
package dorrodor.voicine;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithBaumansRegularFont extends TextView {
    public TextViewWithBaumansRegularFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont();
    }

    public TextViewWithBaumansRegularFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont();
    }

    public TextViewWithBaumansRegularFont(Context context) {
        super(context);
        setCustomFont();
    }

    /**
     * Reads the font file again for every new view.
     */
    private void setCustomFont() {
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Baumans-Regular.ttf");
        setTypeface(typeFace);
    }
}

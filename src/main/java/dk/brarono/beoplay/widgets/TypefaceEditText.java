package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText in one of the app's fonts, chosen with the fontType attribute (light by default).
 */
public class TypefaceEditText extends EditText {

    public TypefaceEditText(Context context) {
        this(context, null);
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceTextView.applyFont(this, attrs);
    }
}

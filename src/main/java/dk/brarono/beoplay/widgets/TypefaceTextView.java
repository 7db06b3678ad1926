package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.managers.TypefaceManager;

/**
 * TextView in one of the app's fonts, chosen with the fontType attribute (light by default).
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this, attrs);
    }

    /**
     * Shared with TypefaceButton and TypefaceEditText. A font that fails to load leaves the
     * view's current typeface.
     */
    static void applyFont(TextView view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.TypefaceView);
        int type = a.getInt(R.styleable.TypefaceView_fontType, TypefaceManager.FontType.LIGHT.ordinal());
        a.recycle();

        Typeface typeface = TypefaceManager.getInstance().get(view.getContext(), TypefaceManager.FontType.values()[type]);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}

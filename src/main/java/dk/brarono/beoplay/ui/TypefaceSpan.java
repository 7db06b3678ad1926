/*
 * Text span that applies a typeface from TypefaceManager and turns on subpixel text positioning,
 * both when text is measured and when it is drawn, so line metrics match the rendered glyphs.
 */
package dk.brarono.beoplay.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import dk.brarono.beoplay.managers.TypefaceManager;

public class TypefaceSpan extends MetricAffectingSpan {

    private Typeface typeface;

    public TypefaceSpan(Context context, TypefaceManager.FontType type) {
        super();
        this.typeface = TypefaceManager.getInstance().get(context, type);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}

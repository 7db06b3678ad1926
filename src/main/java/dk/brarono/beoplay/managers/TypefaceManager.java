package dk.brarono.beoplay.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;

import dk.brarono.beoplay.ui.TypefaceSpan;

import java.util.Hashtable;

/**
 * Responsible for loading and caching of typefaces.
 */
public class TypefaceManager {

    private static final Hashtable<FontType, Typeface> typefaceCache = new Hashtable<>();
    public static final String ASSET_FONT_PATH = "fonts/%s";
    private static TypefaceManager instance;

    /**
     * Load a typeface from an assets folder in the context. The path to the assets is "fonts/*"
     * relative to the project.
     * <p/>
     * The call is protected against invalid filenames, and will return null if the file could not
     * be loaded.
     * <p/>
     * The Typeface will be cached for future reuse.
     *
     * @param c        Context to load the asset from.
     * @param fontType FontType defining which font to retrieve
     * @return Typeface if the font type is available.
     */
    public Typeface get(Context c, FontType fontType) {
        String fontFilename = getFontFileName(fontType);

        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(fontType)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), String.format(ASSET_FONT_PATH, fontFilename));
                    typefaceCache.put(fontType, t);
                } catch (Exception e) {
                    Log.e("Typefaces", "Could not get typeface '" + fontFilename + "' because " + e.getMessage());
                    return null;
                }
            }
            return typefaceCache.get(fontType);
        }
    }

    private String getFontFileName(FontType fontType) {
        String fontFilename = "";

        switch (fontType) {
            case BOLD:
                fontFilename = "GothamHTF-Bold.otf";
                break;
            case BOOK:
                fontFilename = "GothamHTF-Book.otf";
                break;
            case LIGHT:
                fontFilename = "GothamHTF-Light.otf";
                break;
            case MEDIUM:
                fontFilename = "GothamHTF-Medium.otf";
                break;
            case THIN:
                fontFilename = "GothamHTF-Thin.otf";
                break;
        }
        return fontFilename;
    }

    // custom fonts

    public enum FontType {
        BOLD,
        BOOK,
        LIGHT,
        MEDIUM,
        THIN,
    }

    /**
     * Will set the font to Gotham HTF light.
     *
     * @param context Context to load the asset.
     * @param text    String that will be made font spanned.
     * @return String will font information.
     */
    public SpannableString getStringWithCorrectFont(Context context, String text) {
        return getStringWithCorrectFont(context, FontType.LIGHT, text);
    }

    /**
     * @see #getStringWithCorrectFont(Context, dk.brarono.beoplay.managers.TypefaceManager.FontType, String)
     */
    public SpannableString getStringWithCorrectFont(Context context, FontType fontType, int stringResource) {
        return getStringWithCorrectFont(context, fontType, context.getString(stringResource));
    }

    /**
     * Return the string with a TypefaceSpan on the whole length of the string.
     *
     * @param context  The context used to load the fonts.
     * @param fontType The font to use.
     * @param text     The text to load.
     * @return SpannableString with text and corrent font.
     */
    public SpannableString getStringWithCorrectFont(Context context, FontType fontType, String text) {
        SpannableString newText = new SpannableString(text);
        newText.setSpan(new TypefaceSpan(context, fontType), 0, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return newText;
    }

    public static TypefaceManager getInstance() {
        if (instance == null) {
            instance = new TypefaceManager();
        }
        return instance;
    }
}

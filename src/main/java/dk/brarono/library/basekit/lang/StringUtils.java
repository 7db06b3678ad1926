/*
 * Static helpers that convert each CharSequence argument to a String before comparing, so a
 * StringBuilder and a String with the same characters match.
 */
package dk.brarono.library.basekit.lang;

/**
 * Null-safe string checks: a null string is empty and blank, and equals only another null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // trim drops leading and trailing characters up to U+0020, so a string of only spaces or
        // tabs is blank.
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equalsIgnoreCase(b.toString());
    }

    /**
     * A null on either side gives false, even when both are null, unlike equals.
     */
    public static boolean contains(CharSequence s, CharSequence part) {
        return s != null && part != null && s.toString().contains(part);
    }

    public static boolean startsWith(CharSequence s, CharSequence prefix) {
        return s != null && prefix != null && s.toString().startsWith(prefix.toString());
    }
}

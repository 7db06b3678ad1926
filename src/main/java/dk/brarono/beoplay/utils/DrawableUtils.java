/*
 * Loads drawables with the loader that fits the SDK level, and builds two-color vertical gradients
 * from color strings.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;

public class DrawableUtils {

	public static Drawable getDrawable(Context context, @DrawableRes int drawableId) {
		// Uses Context.getDrawable from LOLLIPOP_MR1 on. Older levels go through
		// Resources.getDrawable.
		return  DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.LOLLIPOP_MR1)
				? context.getDrawable(drawableId)
				: context.getResources().getDrawable(drawableId);
	}

	public static GradientDrawable createGradientDrawable(String bottom, String top){
		// Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
		// missing '#'.
		int bottomColor = Color.parseColor(bottom);
		int topColor = Color.parseColor(top);

		// With BOTTOM_TOP, the first color in the array is drawn at the bottom and blends to the
		// second color at the top.
		return new GradientDrawable(
				GradientDrawable.Orientation.BOTTOM_TOP,
				new int[] {bottomColor ,topColor});
	}
}

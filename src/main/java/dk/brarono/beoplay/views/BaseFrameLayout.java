/*
 * Base for the app's FrameLayout views: each constructor inflates the subclass's layout into
 * itself, binds its annotated fields and sets the theme's selectable-item drawable as the
 * foreground.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public abstract class BaseFrameLayout extends FrameLayout {

	public BaseFrameLayout(Context context) {
		super(context);

		setupView();
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupView();
	}

	private void setupView() {
		// This runs inside the base constructor, before subclass field initializers.
		// getLayoutResource must therefore not depend on subclass fields, and bound fields must
		// have no initializers, which would overwrite the views.
		inflate(getContext(), getLayoutResource(), this);
		ButterKnife.bind(this);

		setForeground(getRippleForegroundDrawable());
	}

	public int getSelectableItemBackground() {
		return R.attr.selectableItemBackground;
	}

	private Drawable getRippleForegroundDrawable() {
		final int[] attrs = new int[] { getSelectableItemBackground() };
		TypedArray ta = getContext().obtainStyledAttributes(attrs);
		final Drawable drawableFromTheme = ta.getDrawable(0);
		ta.recycle();
		return drawableFromTheme;
	}

	@LayoutRes
	protected abstract int getLayoutResource();
}

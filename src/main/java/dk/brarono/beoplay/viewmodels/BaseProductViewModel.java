/*
 * Base view model for data-bound device layouts. Subclasses supply the icon, mask, title, colours
 * and content view through abstract hooks, and onNavigatedTo copies them into the observable
 * fields that a layout reads. The constructor registers the instance on the event bus and seeds
 * the icon mask from a drawable looked up by name, which onNavigatedTo may later replace. The
 * static binding adapters turn boolean bindings into RelativeLayout rules or a fixed share of the
 * screen height, and onNextClicked posts a NextClickedEvent on the same bus.
 */
package dk.brarono.beoplay.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.entities.otto.NextClickedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.utils.DrawableUtils;
import dk.brarono.library.basekit.lang.StringUtils;

public abstract class BaseProductViewModel<T extends BaseObservable> extends BaseViewModel {
    public ObservableField<Drawable> layoutBackground = new ObservableField<>();
    @SuppressWarnings("UnusedDeclaration")
    public ObservableField<Drawable> editMark = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Boolean> hasTitle = new ObservableField<>();
    @SuppressWarnings("UnusedDeclaration")
    public ObservableField<Boolean> hasMask = new ObservableField<>();
    public ObservableField<Boolean> inTheBottom = new ObservableField<>();
    public ObservableField<Boolean> inTheCenter = new ObservableField<>();
    /**
     * Starts as true, so the fixedHeight adapter applies the 45% height unless a binding turns it
     * off.
     */
    public ObservableField<Boolean> fixedHeight = new ObservableField<>(true);
    public ObservableField<Integer> icon = new ObservableField<>();
    public ObservableField<Integer> modification = new ObservableField<>();
    public ObservableField<Integer> iconMask = new ObservableField<>();
    public ObservableField<View> child = new ObservableField<>();
    public ObservableInt textColor = new ObservableInt();
    public ObservableField<Point> pointOfOrigin = new ObservableField<>();
    public final ObservableField<Boolean> shouldBeVisible = new ObservableField<>(true);
    public final ObservableField<Boolean> broadcastFullHeight = new ObservableField<>(null);
    public final ObservableFloat bottomOffset = new ObservableFloat(0f);
    @SuppressWarnings("UnusedDeclaration")
    public final ObservableField<String> buttonState = new ObservableField<>();
    @SuppressWarnings("UnusedDeclaration")
    public final ObservableField<View.OnClickListener> onClicked = new ObservableField<>();
    @SuppressWarnings("UnusedDeclaration")
    public final ObservableInt tintColor = new ObservableInt(R.color.white_pure);

    public final ObservableFloat alpha = new ObservableFloat(1f);

    public Context _context;

    public BaseProductViewModel(Context context) {
        _context = context;
        BusProvider.getInstance().register(_context, this);
        // getIdentifier returns 0 when no drawable of that name exists in the package, so iconMask
        // can start as 0 until getDeviceIconMask supplies a mask.
        iconMask.set(_context.getResources().getIdentifier("ca16_icon_large_mask","drawable", _context.getPackageName()));
        hasMask.set(false);
    }

    public boolean isEditable() {
        return false;
    }
    public boolean useDefaultScheme() { return true;}
    public boolean hasTitle() {return true;}
    public boolean modificationInTheBottom() {return false;}
    public boolean modificationInTheCenter() {return true;}
    public void onNextClicked(View view) {
        BusProvider.getInstance().post(new NextClickedEvent());
    }
    public void onTitleClicked(View view) {

    }

    /*
    Adapters
     */
    @BindingAdapter("android:layout_centerVertical")
    public static void setLayoutCenterVertical(View view, Boolean center) {
        // Only a true value adds the rule; false or null leaves any rule added earlier in place,
        // and the same holds for the bottom-alignment adapter.
        if (center != null && center) {
            addLayoutRule(view, RelativeLayout.CENTER_VERTICAL);
        }
    }

    @BindingAdapter("android:layout_alignParentBottom")
    public static void setLayoutAlignParentBottom(View view, Boolean alignBottom) {
        if (alignBottom != null && alignBottom) {
            addLayoutRule(view, RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }
    @BindingAdapter("fixedHeight")
    public static void setLayoutHeight(View view, Boolean fixedHeight) {
        if (fixedHeight != null && fixedHeight) {
            // Writes straight into the view's existing layout params, which must be non-null; for
            // example, a screen 2000 px high gives 900 px.
            view.getLayoutParams().height = (int)(DeviceUtils.getScreenHeight(view.getContext())*0.45);
        }
    }

    private static void addLayoutRule(View view, int rule) {
        // Views whose params are not RelativeLayout params are left unchanged; setLayoutParams is
        // called again so the view picks up the added rule.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.addRule(rule);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onNavigatedTo() {
        // hasTitle is set just before it is read, so unboxing hasTitle.get() cannot meet null; an
        // empty device title keeps whatever title was set before.
        hasTitle.set(hasTitle());
        if (hasTitle.get()) {
            String titleString = getDeviceTitle();
            if (StringUtils.isNotEmpty(titleString))
                title.set(titleString);
        }
        inTheBottom.set(modificationInTheBottom());
        inTheCenter.set(modificationInTheCenter());
        UserBeoColor backgroundColor = getLayoutBackgroundColor();
        // The default scheme wins even when a background colour exists; if neither case applies,
        // the background keeps its previous value.
        if (useDefaultScheme()) {
            layoutBackground.set(_context.getDrawable(R.drawable.background_gradient_default));
        } else if (backgroundColor != null) {
            layoutBackground.set(DrawableUtils.createGradientDrawable(backgroundColor.getGradientStartColor(), backgroundColor.getGradientEndColor()));
        }
        // A return of -1 means keep the current icon; the mask and text colour below use the same
        // value.
        int deviceIcon = getDeviceIcon();
        if (deviceIcon != -1) {
            icon.set(deviceIcon);
        }
        int deviceIconMask = getDeviceIconMask();
        if (deviceIconMask != -1) {
            iconMask.set(deviceIconMask);
        }
        // The content view is built on the first navigation only and reused after that.
        if (child.get() == null) {
            child.set(getContentView());
        }
        int textColorRes = getTextColor();
        // Falls back to white when the subclass returns -1 or the default scheme is on; for
        // example, a real colour resource with useDefaultScheme() true still gives white.
        this.textColor.set(_context.getResources().getColor(textColorRes == -1 || useDefaultScheme() ?  android.R.color.white : textColorRes));
        if (isEditable()) {
            editMark.set(_context.getDrawable(R.drawable.settings_rename_button));
        }
    }

    /**
     * Hooks read by onNavigatedTo; returning -1 from the icon, mask or text colour hook skips that
     * field.
     */
    @DrawableRes
    public abstract int getDeviceIcon();
    @DrawableRes
    public abstract int getDeviceIconMask();
    public abstract String getDeviceTitle();
    public abstract T getContentReference();
    public abstract UserBeoColor getLayoutBackgroundColor();
    @ColorRes
    public abstract int getTextColor();
    public abstract View getContentView();




}

/*
 * A button whose label is replaced by an animated spinner while loading. setupView runs straight
 * after the superclass constructor, so buttonView and spinnerView must already be bound when that
 * constructor returns. It applies a white tint through TextViewBindings, gets the spinner drawable
 * from ApngUtils and sets the full-height option after the first layout pass. setLoading switches
 * which of the two views shows and starts or stops the spinner animation.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.apng.ApngUtils;
import dk.brarono.beoplay.viewmodels.bindings.ButtonBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.views.BaseFrameLayout;

public class LoadingButtonView extends BaseFrameLayout {

    @Bind(R.id.buttonView)
    protected TextView buttonView;
    @Bind(R.id.spinnerView)
    protected ImageView spinnerView;

    /**
     * May be null, in which case setLoading only switches visibility; when present it must be an
     * AnimationDrawable.
     */
    private Drawable spinnerDrawable;

    public LoadingButtonView(final Context context) {
        super(context);
        setupView();
    }

    public LoadingButtonView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView(){
        TextViewBindings.setTintColor(buttonView, android.R.color.white);
        spinnerDrawable = ApngUtils.initializeImageView(getContext(), spinnerView, "spinner_medium.apng");

        buttonView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the full-height setting runs on the first
                // layout pass only.
                buttonView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                ButtonBindings.setBroadcastFullHeight(buttonView, true);
            }
        });
    }

    public void setButtonText(@StringRes int buttonTextResId){
        setButtonText(getContext().getString(buttonTextResId));
    }

    public void setButtonText(final String buttonText){
        buttonView.setText(buttonText);
    }

    public void setLoading(final boolean isLoading){
        // INVISIBLE keeps the label's layout space while the spinner shows; the spinner is GONE
        // when not loading.
        buttonView.setVisibility(isLoading ? INVISIBLE : VISIBLE);
        spinnerView.setVisibility(isLoading ? VISIBLE : GONE);

        // Looping is turned on each time, so the animation repeats until loading ends.
        if(spinnerDrawable != null){
            ((AnimationDrawable)spinnerDrawable).setOneShot(false);
            if(isLoading){
                ((AnimationDrawable)spinnerDrawable).start();
            } else {
                ((AnimationDrawable)spinnerDrawable).stop();
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_loading_button;
    }

    @BindingAdapter("buttonText")
    public static void setButtonText(final LoadingButtonView view, final String buttonText){
        view.setButtonText(buttonText);
    }

    @BindingAdapter("loading")
    public static void setLoading(final LoadingButtonView view, final boolean isLoading){
        view.setLoading(isLoading);
    }
}

/*
 * A frame layout whose layout holds a handle image and a second image that is replaced by a
 * blurred rendering of its own drawable. After each layout pass, once the blur view has a nonzero
 * measured width, setupView draws that view's GradientDrawable into a square bitmap, blurs it with
 * RenderScript's intrinsic blur and shows the result. The blurred flag limits this work to once
 * per instance.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.Bind;

import dk.brarono.beoplay.R;

public class ToneTouchHandleView extends BaseFrameLayout {

    @Bind(R.id.handleView)
    protected ImageView handleView;

    @Bind(R.id.handleBlurView)
    protected ImageView handleBlurView;

    /**
     * Set before the work starts, so the blur is built at most once even if a later layout changes
     * the size.
     */
    private boolean blurred = false;

    public ToneTouchHandleView(Context context) {
        super(context);
    }

    public ToneTouchHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_tonetouch_wrapper;
    }

    private void setupView() {
        if (!blurred) {
            blurred = true;
            // The cast requires the blur view's drawable to be a GradientDrawable.
            GradientDrawable mDrawable = ((GradientDrawable) handleBlurView.getDrawable());

            // Width is used for both sides, so the bitmap is square; a 120 px wide view gives a
            // 120x120 canvas whatever its height.
            Bitmap b = Bitmap.createBitmap(handleBlurView.getMeasuredWidth(), handleBlurView
                    .getMeasuredWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);

            mDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            mDrawable.draw(canvas);

            Bitmap outputBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config
                    .ARGB_8888);
            RenderScript rs = RenderScript.create(getContext());
            ScriptIntrinsicBlur blurIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, b, Allocation.MipmapControl
                    .MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            blurIntrinsic.setRadius(20f);
            blurIntrinsic.setInput(tmpIn);
            blurIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // The blurred pixels are already copied into outputBitmap, so the RenderScript context
            // can be destroyed before the bitmap is shown.
            rs.destroy();

            handleBlurView.setImageBitmap(outputBitmap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // An unmeasured view reports width 0, and Bitmap.createBitmap rejects a zero width, so the
        // blur waits for a pass with a real size.
        if (handleBlurView.getMeasuredWidth() > 0) {
            setupView();
        }
    }
}

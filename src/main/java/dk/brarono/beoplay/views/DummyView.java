/*
 * A frame whose constructor inflates its layout and binds the content container; clear removes
 * every child that container holds.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class DummyView extends FrameLayout {

    @Bind(R.id.content)
    protected LinearLayout content;

    public DummyView(Context context) {
        super(context);
        inflate(getContext(), R.layout.dummy_view, this);
        // Binding must follow inflation, since the lookup searches the inflated children.
        ButterKnife.bind(this);

    }

    public void clear() {
        content.removeAllViews();
    }
}

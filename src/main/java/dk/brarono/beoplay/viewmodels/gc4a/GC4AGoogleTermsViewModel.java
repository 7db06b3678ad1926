/*
 * Loads HTML terms text from the app's assets into a bindable Spanned. Like the cast apps screen,
 * it tracks a button's full height from bus events as a bottom offset. All setup runs in the
 * constructor: bus registration, one read of the asset, then setting broadcastFullHeight to true.
 */
package dk.brarono.beoplay.viewmodels.gc4a;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.otto.ButtonFullHeightEvent;
import dk.brarono.beoplay.utils.BusProvider;

import java.io.IOException;
import java.io.InputStream;

public class GC4AGoogleTermsViewModel extends BaseGC4AViewModel {

    public final ObservableInt tintColor = new ObservableInt(R.color.g4ca_button_color);
    public final ObservableField<Spanned> terms = new ObservableField<Spanned>();

    public final ObservableFloat bottomOffset = new ObservableFloat(0f);
    public final ObservableField<Boolean> broadcastFullHeight = new ObservableField<Boolean>(null);

    public GC4AGoogleTermsViewModel(Context context, @NonNull final OnNavigationListener listener) {
        super(listener);
        BusProvider.getInstance().register(context, this);
        try {
            InputStream is = context.getAssets().open("terms.txt");
            // The buffer is sized from available() and filled by a single read call. The bytes are
            // then decoded as UTF-8 and parsed as HTML.
            byte[] buffer = new byte[is.available()];

            is.read(buffer);
            is.close();

            terms.set(Html.fromHtml(new String(buffer, "UTF-8")));
        } catch (IOException e) {
            // terms stay empty if the asset can't be read
        }
        // This is set outside the try, so it becomes true even when reading the terms fails.
        broadcastFullHeight.set(true);
    }

    @Subscribe
    public void onButtonFullHeight(ButtonFullHeightEvent event) {
        bottomOffset.set(event.getFullHeight());
    }
}

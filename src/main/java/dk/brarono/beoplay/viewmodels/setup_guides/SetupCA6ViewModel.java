/*
 * Adds two actions to the setup-guide base. Each one reads an app package name from string
 * resources and starts the intent ProductUtils builds for the setup app or the music app. The
 * support-page action comes from the base class.
 */
package dk.brarono.beoplay.viewmodels.setup_guides;

import android.content.Context;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.utils.ProductUtils;

public class SetupCA6ViewModel extends BaseSetupViewModel {

    public SetupCA6ViewModel(Context context, ProductEntry entry) {
        super(context, entry);
    }

    public void onBeoSetupClicked(View view) {
        _context.startActivity(ProductUtils.getBeoSetupIntent(_context, _context.getString(R.string.beosetup_app_packagename)));
    }

    public void onBeoMusicClicked(View view) {
        _context.startActivity(ProductUtils.getBeoMusicIntent(_context, _context.getString(R.string.beomusic_app_packagename)));
    }
}

/*
 * Loads the text of the data_collection.txt asset into the bound dataCollection field when
 * constructed, and forwards accept clicks to the listener. If opening or reading the asset throws
 * IOException, the field keeps its initial empty string.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class DataCollectionViewModel extends BaseAddProductViewModel
{

    public ObservableField<String> dataCollection = new ObservableField<>("");
    private final Listener listener;

    public DataCollectionViewModel(Context context, @NonNull Listener listener)
    {
        this.listener = listener;
        try
        {
            InputStream is = context.getAssets().open("data_collection.txt");
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            dataCollection.set(new String(buffer, "UTF-8"));
        } catch (IOException e)
        {
            //Do nothing
        }
    }

    public void onAcceptClicked(View v)
    {
        listener.onAcceptClicked();
    }

    public interface Listener
    {
        void onAcceptClicked();
    }
}

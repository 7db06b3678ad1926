/*
 * Binding adapters hand an EditText's text watcher and editor action listener from the view model
 * straight to the view.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextBindings {
    @BindingAdapter("textChanged")
    public static void onTextChanged(EditText editText, TextWatcher textWatcher){
        editText.addTextChangedListener(textWatcher);
    }

    @BindingAdapter("editorActionListener")
    public static void onSetEditorActionListener(EditText editText, TextView.OnEditorActionListener editorActionListener){
        // A view holds only one editor action listener, so this replaces any earlier one.
        editText.setOnEditorActionListener(editorActionListener);
    }
}

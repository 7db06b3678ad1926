/*
 * Backs the text field used to name a new ToneTouch preset. The constructor places a TextWatcher
 * and an editor action listener in observable fields, ready to bind to the field. Each text change
 * sends the full text to the listener and caches it for getName. Enter or the IME Done action
 * calls onEnterClicked. getName returns null until the first text change.
 */
package dk.brarono.beoplay.viewmodels.tonetouch;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dk.brarono.beoplay.entities.Product;

public class TonetouchPresetNewViewModel {


    public final ObservableField<TextWatcher> nameWatcher = new ObservableField<>();
    public final ObservableField<TextView.OnEditorActionListener> nameEditorActionListener = new ObservableField<>();
    private Context context;
    private Listener listener;
    private Product product;
    private String name;

    public TonetouchPresetNewViewModel(Context context, Listener listener, Product product) {
        this.context = context;
        this.listener = listener;
        this.product = product;

        nameWatcher.set(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is told before name is updated, so calling getName inside
                // onNameTextChanged still returns the previous text.
                TonetouchPresetNewViewModel.this.listener.onNameTextChanged(s.toString());
                name = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nameEditorActionListener.set(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // IME actions arrive with a null KeyEvent, hence the null check; a hardware Enter
                // key and a soft Done action both count as confirming the name.
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    TonetouchPresetNewViewModel.this.listener.onEnterClicked();
                }
                // Returning false leaves the action unconsumed, so the TextView's own default
                // handling still runs after the listener.
                return false;
            }
        });
    }

    public String getName() {
        return name;
    }

    public interface Listener {

        void onNameTextChanged(String presetName);

        void onEnterClicked();
    }
}

package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;
import dk.brarono.beoplay.views.BaseFrameLayout;
import dk.brarono.library.basekit.lang.StringUtils;

import java.util.List;

/**
 * The footer of the ToneTouch view which shows the different preset available and information of
 * which one the user has selected.
 */
public class BottomToneTouchSheetView extends BaseFrameLayout
{

    @Bind(R.id.menuItems)
    LinearLayout itemContainer;

    @Bind(R.id.cancelButton)
    FrameLayout cancelButton;

    public BottomToneTouchSheetView(Context context)
    {
        super(context);
        setupLayout();
    }

    public BottomToneTouchSheetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupLayout();
    }

    /**
     * Initialize the view with full width and a height wrapping its content.
     */
    private void setupLayout()
    {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.view_bottom_tonetouch_sheet;
    }

    /**
     * Sets the content of the footer, by instantiating the presets passed on as parameters. If a
     * preset is pressed, the listener is called.
     *
     * @param presets  The tone touch presets available.
     * @param listener the listener to notify on interactions occur
     */
    public void setContent(List<ToneTouchPreset> presets, final Listener listener)
    {
        // Cleared first so a repeated call replaces the items instead of appending to them.
        itemContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (final ToneTouchPreset preset : presets)
        {
            // With a root given, inflate attaches the item and returns the root, so the new item
            // is fetched as the last child.
            inflater.inflate(R.layout.view_bottom_tonetouch_sheet_item,itemContainer);
            FrameLayout parent = (FrameLayout) itemContainer.getChildAt(itemContainer.getChildCount() - 1);
            // The tag holds the preset so setSelected can match each child to the active preset.
            parent.setTag(preset);

            TypefaceTextView textView = (TypefaceTextView) parent.findViewById(R.id.name);
            textView.setText(ToneTouchPresetUtils.getTitle(preset));

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPresetClicked(preset);
                }
            });
        }

        // The listener must be non-null; it receives both preset taps and cancel taps.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClicked();
            }
        });
    }

    /**
     * Updates the currently selected setting in the tone touch footer
     */
    public void setSelected(ToneTouchPreset activeToneTouch)
    {
        // Child 1 of each item is the selection marker. It is hidden on every item and shown only
        // on the one whose ID matches, ignoring case. A null active preset leaves all markers
        // hidden.
        for (int i = 0; i < itemContainer.getChildCount(); i++)
        {
            ((FrameLayout) itemContainer.getChildAt(i)).getChildAt(1).setVisibility(GONE);
            ToneTouchPreset itemPreset = (ToneTouchPreset) itemContainer.getChildAt(i).getTag();

            // Check for null values as we might not have any ToneTouch settings to present at the time this method is called.
            if (itemPreset == null || activeToneTouch == null)
            {
                continue;
            }

            String itemPresetId = itemPreset.getId();

            itemContainer.getChildAt(i).setSelected(StringUtils.equalsIgnoreCase(itemPresetId, activeToneTouch.getId()));

            if (itemContainer.getChildAt(i).isSelected())
            {
                ((FrameLayout) itemContainer.getChildAt(i)).getChildAt(1).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * onPresetClicked receives the preset bound to the tapped item in setContent.
     */
    public interface Listener
    {
        void onPresetClicked(ToneTouchPreset preset);

        void onCancelClicked();
    }
}

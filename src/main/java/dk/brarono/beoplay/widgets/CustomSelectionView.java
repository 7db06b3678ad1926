/*
 * Shows a header above a fixed set of text options, tracks which options are selected and reports
 * clicks to a listener. Selection is kept in each option's view tag as the string "true" or
 * "false", and every read goes back to those tags. Alpha 1.0 marks a selected option and 0.5 an
 * unselected one; the header follows the same rule, lit when any option is selected. Data-binding
 * adapters supply the texts, the listener, single or multi mode, the at-least-one rule and an
 * initial selection. Clicks pass through toggleChild and updateChildState, and single mode ends in
 * setChildSelected so that one option at most stays on.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.BaseFrameLayout;

import java.util.ArrayList;

public class CustomSelectionView extends BaseFrameLayout {

    @Bind(R.id.header)
    protected TextView header;
    @Bind(R.id.container)
    protected LinearLayout container;

    /**
     * When false, turning an option on turns every other option off; read on each toggle and
     * during list preselection.
     */
    private boolean multiSelectionEnabled = false;
    /**
     * When true, a click that would leave no option selected is undone and the clicked option
     * stays on.
     */
    private boolean atLeastOneSelected = false;
    private SelectionListener listener;

    public CustomSelectionView(final Context context) {
        super(context);
    }

    public CustomSelectionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_custom_selection;
    }

    /**
     * Every child of the container must be a TextView. Children beyond the array length are
     * hidden: five children and a three-item array leave children 3 and 4 gone.
     */
    public void setText(@StringRes int titleId, @ArrayRes int contentsId,
            SelectionListener selectionListener) {
        header.setText(titleId);
        this.listener = selectionListener;
        final String[] stringArray = getContext().getResources().getStringArray(contentsId);

        for(int index = 0; index < container.getChildCount(); index++){
            final TextView childAt = (TextView) container.getChildAt(index);
            final int position = index;
            try {
                childAt.setText(stringArray[index]);
                childAt.setVisibility(VISIBLE);
                childAt.setOnClickListener((v -> onChildClick(position, childAt, v)));
            } catch (ArrayIndexOutOfBoundsException e) {
                childAt.setVisibility(GONE);
            }
        }

    }

    private void onChildClick(final int index, final TextView child, final View view) {
        toggleChild(index, child);
    }

    private void toggleChild(final int index, final TextView child) {
        // An untagged child reads as false, because Boolean.valueOf of a null string gives false.
        final Boolean isSelected = Boolean.valueOf((String) child.getTag());
        boolean newSelectedState = !isSelected;
        child.setTag(String.valueOf(newSelectedState));

        // The listener gets the flipped state before the at-least-one check below may set the tag
        // back to true.
        if(listener != null){
            listener.onSelected(getContext(), index, newSelectedState);
        }

        // Example: at-least-one on, one option selected and clicked. Its tag becomes false, no
        // child is selected, so it is set back to true and stays at full alpha.
        final boolean selected = anyChildSelected();
        if(atLeastOneSelected && !selected){
            child.setTag(String.valueOf(true));
            newSelectedState = true;
        }

        updateChildState(index, child, newSelectedState);
    }

    private void updateChildState(final int index, final TextView child,
            final boolean newSelectedState) {
        // The header alpha follows the tags the caller has already written.
        updateHeaderAlpha();

        if(multiSelectionEnabled){
            child.setAlpha(newSelectedState ? 1.0f : 0.5f);
            child.setTag(String.valueOf(newSelectedState));
        } else {
            setChildSelected(index, newSelectedState);
        }
    }

    /**
     * Turns on at most the child at index and turns off every other child. An out-of-range index,
     * or isNewSelection false, leaves all off; index 1 with true on three children gives tags
     * false, true, false. Header alpha is left to the caller.
     */
    public void setChildSelected(final int index, final boolean isNewSelection){
        for(int counter = 0; counter < container.getChildCount(); counter++){
            boolean thisViewSelected = (counter == index && isNewSelection);
            final TextView childAt = (TextView) container.getChildAt(counter);
            childAt.setAlpha(thisViewSelected ? 1.0f : 0.5f);
            childAt.setTag(String.valueOf(thisViewSelected));
        }
    }

    private void updateHeaderAlpha(){
        header.setAlpha(anyChildSelected() ? 1.0f : 0.5f);
    }

    /**
     * Stops at the first child tagged true; an empty container gives false.
     */
    private boolean anyChildSelected(){
        boolean isSelected = false;
        for(int index = 0; index < container.getChildCount(); index++){
            final View childAt = container.getChildAt(index);
            isSelected = Boolean.valueOf((String) childAt.getTag());
            if(isSelected){
                break;
            }
        }
        return isSelected;
    }

    /**
     * All three attributes must be set on the view for data binding to pick this adapter.
     */
    @BindingAdapter({"title", "contentText", "selectionListener"})
    public static void setContent(final CustomSelectionView view, @StringRes final int titleId,
            @ArrayRes final int contentsId, final SelectionListener selectionListener) {
        view.setText(titleId, contentsId, selectionListener);
    }

    /**
     * Selects one option without notifying the listener, then refreshes the header, which
     * setChildSelected does not do.
     */
    @BindingAdapter("selectedChild")
    public static void setSelectedTone(final CustomSelectionView view, int selectedChildIndex) {
        view.setChildSelected(selectedChildIndex, true);
        view.updateHeaderAlpha();
    }

    @BindingAdapter("multiSelectionMode")
    public static void setMultiSelectionMode(final CustomSelectionView view, boolean isEnabled) {
        view.setMultiSelectionMode(isEnabled);
    }

    @BindingAdapter("atLeastOne")
    public static void setAtLeastOne(final CustomSelectionView view, boolean isEnabled) {
        view.setAtLeastOneSelected(isEnabled);
    }

    /**
     * Accepts a Boolean to set every option, or an ArrayList of Booleans matched to options from
     * the first; null or any other type is ignored.
     */
    @BindingAdapter("preselect")
    public static void setPreselectAll(final CustomSelectionView view, final Object toPreselect) {
        view.applyPreselection(toPreselect);
    }

    private void applyPreselection(Object toPreselect) {
        if(toPreselect instanceof Boolean){
            setPreselectAll((Boolean)toPreselect);
        }
        if(toPreselect instanceof ArrayList){
            for(int count = 0; count < ((ArrayList<?>) toPreselect).size(); count++){
                final TextView childAt = (TextView) container.getChildAt(count);
                // Each entry must be a non-null Boolean, and the list may be no longer than the
                // child count, since getChildAt gives null past the end.
                final boolean isSelected = (boolean) ((ArrayList<?>) toPreselect).get(count);
                childAt.setTag(String.valueOf(isSelected));
                // In single mode a true entry turns all others off, so the last true entry wins,
                // while a false entry only dims its own child. No listener call is made on this
                // path.
                if(multiSelectionEnabled || isSelected){
                    updateChildState(count, childAt, isSelected);
                } else {
                    childAt.setAlpha(0.5f);
                    updateHeaderAlpha();
                }
            }
        }
    }


    /**
     * Primes each tag with the opposite value so toggleChild flips it to preselect, notifying the
     * listener per option. In single mode with preselect true each toggle turns off the earlier
     * ones, so three options end with only index 2 selected.
     */
    private void setPreselectAll(boolean preselect) {
        for(int counter = 0; counter < container.getChildCount(); counter++){
            container.getChildAt(counter).setTag(String.valueOf(!preselect));
            toggleChild(counter, (TextView) container.getChildAt(counter));
        }
    }

    public interface SelectionListener {
        void onSelected(final Context context, final int index, final boolean isSelected);
    }

    private void setMultiSelectionMode(boolean isEnabled) {
        multiSelectionEnabled = isEnabled;
    }

    private void setAtLeastOneSelected(final boolean isEnabled) {
        this.atLeastOneSelected = isEnabled;
    }
}

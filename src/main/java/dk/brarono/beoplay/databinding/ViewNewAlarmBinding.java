/*
 * Keeps the views of the new-alarm layout in step with a NewAlarmFeatureViewModel. The constructor
 * maps twelve views out of an inflated layout, and setViewModel registers the model. Each
 * observable field the model exposes is then watched under its own local id. A change sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes those bits, re-reads only the
 * observables they name and pushes the values to the views through static binding adapters. The
 * bit word is shared by every caller that reports a change, so it is only touched under the
 * instance lock.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.R;

/**
 * The superclass owns the listener slots, the scheduling of rebinds and the call into
 * executeBindings. This class only decides which views exist, which observables feed them and
 * which static setters receive the values.
 */
public class ViewNewAlarmBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and finds every view
     * directly in this one layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Views located by resource id rather than by a binding tag. colon is the only one, and it is
     * stored at slot 11 of the bindings array, which is the slot the constructor reads it back
     * from.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.colon, 11);
    }
    // views
    public final dk.brarono.beoplay.widgets.TypefaceTextView colon;
    /**
     * Two separate masks in executeBindings update this view: one sets its visibility from
     * showSelectedAlarmText, and the other sets its animate-up state from animateViewUp.
     */
    public final android.widget.RelativeLayout contentHeader;
    /**
     * Root view of the layout. Its gradient takes one colour input from the model's hour field and
     * another from its minute field, and each input is applied under its own mask.
     */
    private final dk.brarono.beoplay.views.ScrollingGradientBackgroundLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Tone selection view, fed by toneTile, toneContent, toneSelectionListener, selectedTone,
     * toneAtLeastOne and toneMultiSelectionMode.
     */
    private final dk.brarono.beoplay.widgets.CustomSelectionView mboundView10;
    /**
     * Shows selectedAlarmHourText. The next field shows selectedAlarmMinuteText, and both go
     * through the same text adapter.
     */
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView5;
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView6;
    private final android.widget.RelativeLayout mboundView7;
    /**
     * Shares one visibility value with contentHeader, so both appear or vanish together.
     */
    private final android.widget.LinearLayout mboundView8;
    /**
     * Repeat selection view, fed by repeatTile, repeatContent, repeatSelectionListener,
     * repeatPreselect, repeatAtLeastOne and repeatMultiSelectionMode.
     */
    private final dk.brarono.beoplay.widgets.CustomSelectionView mboundView9;
    /**
     * Hour wheel. It shares changeListener with the minute wheel below, so a new listener rebinds
     * both wheels.
     */
    public final dk.brarono.beoplay.widgets.wheelpicker.WheelPicker picker1;
    public final dk.brarono.beoplay.widgets.wheelpicker.WheelPicker picker2;
    // variables
    private dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel mViewModel;

    /**
     * The 22 passed to the superclass is the number of observable slots, local ids 0 to 21, that
     * onFieldChange dispatches on. The 12 passed to mapBindings is the size of the bindings array,
     * one slot for each view index from 0 to 11. Changing either number means changing the
     * updateRegistration ids or the casts below to match, or a listener goes nowhere or a cast
     * fails.
     */
    public ViewNewAlarmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 22);
        // mapBindings walks the root's view tree and stores each view at the index its tag or id
        // maps to. The casts below rely on the layout putting the expected view type at each
        // index, and a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.colon = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[11];
        this.contentHeader = (android.widget.RelativeLayout) bindings[4];
        // Three views get a plain string tag back, MOVE or FADE, and every other bound view has
        // its tag cleared to null. Any code that reads these views' tags therefore sees exactly
        // those strings or null.
        this.contentHeader.setTag("MOVE");
        this.mboundView0 = (dk.brarono.beoplay.views.ScrollingGradientBackgroundLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag("FADE");
        this.mboundView10 = (dk.brarono.beoplay.widgets.CustomSelectionView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag("MOVE");
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (dk.brarono.beoplay.widgets.CustomSelectionView) bindings[9];
        this.mboundView9.setTag(null);
        this.picker1 = (dk.brarono.beoplay.widgets.wheelpicker.WheelPicker) bindings[2];
        this.picker1.setTag(null);
        this.picker2 = (dk.brarono.beoplay.widgets.wheelpicker.WheelPicker) bindings[3];
        this.picker2.setTag(null);
        // Attaches this instance to the root view so that DataBindingUtil can find the binding
        // again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every view even before a view model is
        // set. With no model, that pass pushes the default values 0, false and null.
        invalidateAll();
    }

    /**
     * Replaces the mask rather than ORing into it, and the new value is bit 22 alone. Every mask
     * tested in executeBindings includes bit 22, so this single bit makes every read and every
     * view update run. Replacing also discards the all-ones value the field starts with.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit, including bit 22 from invalidateAll, is still waiting for
     * executeBindings to clear it.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 3 is the same id this class passes to notifyPropertyChanged for the view model.
     * Any other id returns false, which tells the caller this layout does not use that variable. A
     * value of the wrong type for id 3 throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 3 :
                    setViewModel((dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel) variable);
                    break;
                default :
                    variableSet = false;
                    break;

            }
        return variableSet;
    }

    /**
     * updateRegistration(21, ...) first moves the change listener from the old model to the new
     * one, so a later whole-object change on the model lands in onViewModelChanged. Bit 21 then
     * makes every block in executeBindings re-read its observable from the new model, because
     * every mask contains that bit. Passing null unregisters slot 21 and leaves every view on its
     * default value after the next pass.
     */
    public void setViewModel(dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel ViewModel) {
        updateRegistration(21, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Tells observers of this binding that the viewModel variable changed, then schedules the
        // rebind pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives the local id that was given to updateRegistration, and each id maps to one handler
     * that sets that id's bit. Returning true tells the superclass to schedule a rebind, while an
     * unknown id returns false and nothing is redrawn. The casts are unchecked, so each id and
     * observable type here must stay paired with the registrations made in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRepeatContentChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onRepeatSelectionListenerChanged((android.databinding.ObservableField<dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener>) object, fieldId);
            case 2 :
                return onAnimateViewUpChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onToneMultiSelectionModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onCurrentHourChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onRepeatMultiSelectionModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onToneTileChanged((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeListenerChanged((android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.bindings.WheelPickerBindings.OnWheelChangeListener>) object, fieldId);
            case 8 :
                return onCurrentMinuteChanged((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onToneAtLeastOneChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onToneContentChanged((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onHourChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onRepeatAtLeastOneChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onShowSelectedAlarmTextChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onSelectedAlarmHourTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onMinuteChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 16 :
                return onRepeatPreselectChanged((android.databinding.ObservableField<java.lang.Object>) object, fieldId);
            case 17 :
                return onSelectedToneChanged((android.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onSelectedAlarmMinuteTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onRepeatTileChanged((android.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onToneSelectionListenerChanged((android.databinding.ObservableField<dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener>) object, fieldId);
            case 21 :
                return onViewModelChanged((dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id these observable types send for a whole-value change, sets bit 0. Any
     * other field id returns false and causes no rebind. Every handler below follows the same
     * pattern with its own bit, matching the flag mapping at the end of the class.
     */
    private boolean onRepeatContentChanged(android.databinding.ObservableInt RepeatContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 belongs to the repeat listener. Its mask also covers repeatContent and repeatTile, so
     * a new listener makes all three repeat inputs be re-read together.
     */
    private boolean onRepeatSelectionListenerChanged(android.databinding.ObservableField<dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener> RepeatSelectionListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 drives the animate-up adapter on three views at once.
     */
    private boolean onAnimateViewUpChanged(android.databinding.ObservableField<java.lang.Boolean> AnimateViewUp, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToneMultiSelectionModeChanged(android.databinding.ObservableBoolean ToneMultiSelectionMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 4 alone triggers only the hour wheel. The minute wheel's mask at 0x600180 does not
     * include bit 4.
     */
    private boolean onCurrentHourChanged(android.databinding.ObservableInt CurrentHour, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRepeatMultiSelectionModeChanged(android.databinding.ObservableBoolean RepeatMultiSelectionMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToneTileChanged(android.databinding.ObservableInt ToneTile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 7 appears in both wheel masks, 0x600090 and 0x600180, so a new wheel listener rebinds
     * the hour wheel and the minute wheel in the same pass.
     */
    private boolean onChangeListenerChanged(android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.bindings.WheelPickerBindings.OnWheelChangeListener> ChangeListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCurrentMinuteChanged(android.databinding.ObservableInt CurrentMinute, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToneAtLeastOneChanged(android.databinding.ObservableBoolean ToneAtLeastOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToneContentChanged(android.databinding.ObservableInt ToneContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 11 covers only the hour colour of the root gradient. Minute colour changes independently
     * under bit 15.
     */
    private boolean onHourChanged(android.databinding.ObservableField<java.lang.Integer> Hour, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRepeatAtLeastOneChanged(android.databinding.ObservableBoolean RepeatAtLeastOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 13 controls the visibility of both contentHeader and mboundView8.
     */
    private boolean onShowSelectedAlarmTextChanged(android.databinding.ObservableBoolean ShowSelectedAlarmText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedAlarmHourTextChanged(android.databinding.ObservableField<java.lang.String> SelectedAlarmHourText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMinuteChanged(android.databinding.ObservableField<java.lang.Integer> Minute, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 16 re-reads the preselection object that goes to the repeat view.
     */
    private boolean onRepeatPreselectChanged(android.databinding.ObservableField<java.lang.Object> RepeatPreselect, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedToneChanged(android.databinding.ObservableInt SelectedTone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedAlarmMinuteTextChanged(android.databinding.ObservableField<java.lang.String> SelectedAlarmMinuteText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRepeatTileChanged(android.databinding.ObservableInt RepeatTile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 20 shares the tone content mask 0x700440 with bits 6 and 10.
     */
    private boolean onToneSelectionListenerChanged(android.databinding.ObservableField<dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener> ToneSelectionListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For the view model itself, fieldId 0 sets bit 21, which re-reads every observable. A
     * notification naming one specific property id does not match case 0 and returns false, so
     * only a whole-object change from the model refreshes this layout.
     */
    private boolean onViewModelChanged(dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the mask under the lock before reading anything. A change reported while
     * this pass runs therefore sets a fresh bit and schedules another pass instead of being lost.
     * Every local starts at null, 0 or false, and those defaults are what reach the views when the
     * model or one of its fields is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.repeatContent
        android.databinding.ObservableInt viewModelRepeatContent = null;
        // viewModel.repeatSelectionListener
        android.databinding.ObservableField<dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener> viewModelRepeatSelectionListener = null;
        // viewModel.toneMultiSelectionMode
        android.databinding.ObservableBoolean viewModelToneMultiSelectionMode = null;
        // viewModel.animateViewUp
        android.databinding.ObservableField<java.lang.Boolean> viewModelAnimateViewUp = null;
        // viewModel.repeatMultiSelectionMode
        android.databinding.ObservableBoolean viewModelRepeatMultiSelectionMode = null;
        // viewModel.toneTile
        android.databinding.ObservableInt viewModelToneTile = null;
        // viewModel.currentHour
        android.databinding.ObservableInt viewModelCurrentHour = null;
        // viewModel.toneContent
        android.databinding.ObservableInt viewModelToneContent = null;
        // viewModel.showSelectedAlarmText
        android.databinding.ObservableBoolean viewModelShowSelectedAlarmText = null;
        // viewModel.toneSelectionListener
        android.databinding.ObservableField<dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener> viewModelToneSelectionListener = null;
        // viewModel.minute
        android.databinding.ObservableField<java.lang.Integer> viewModelMinute = null;
        // viewModel.selectedAlarmHourText
        android.databinding.ObservableField<java.lang.String> viewModelSelectedAlarmHourText = null;
        // viewModel.repeatAtLeastOne
        android.databinding.ObservableBoolean viewModelRepeatAtLeastOne = null;
        // viewModel.hour != null
        boolean viewModelHourJavaLangObjectNull = false;
        // viewModel.hour
        android.databinding.ObservableField<java.lang.Integer> viewModelHour = null;
        // viewModel.changeListener
        android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.bindings.WheelPickerBindings.OnWheelChangeListener> viewModelChangeListener = null;
        // viewModel.selectedTone
        android.databinding.ObservableInt viewModelSelectedTone = null;
        // viewModel.toneAtLeastOne
        android.databinding.ObservableBoolean viewModelToneAtLeastOne = null;
        // viewModel.repeatPreselect
        android.databinding.ObservableField<java.lang.Object> viewModelRepeatPreselect = null;
        // viewModel
        dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel viewModel = mViewModel;
        // viewModel.selectedAlarmMinuteText
        android.databinding.ObservableField<java.lang.String> viewModelSelectedAlarmMinuteText = null;
        // viewModel.repeatTile
        android.databinding.ObservableInt viewModelRepeatTile = null;
        // viewModel.currentMinute
        android.databinding.ObservableInt viewModelCurrentMinute = null;
        // viewModel.animateViewUp.get()
        java.lang.Boolean viewModelAnimateViewUpGet = null;
        // viewModel.showSelectedAlarmText.get() ? View.VISIBLE : View.GONE
        int viewModelShowSelectedAlarmTextViewVISIBLEViewGONE = 0;
        // viewModel.selectedAlarmMinuteText.get()
        java.lang.String viewModelSelectedAlarmMinuteTextGet = null;
        // viewModel.repeatSelectionListener.get()
        dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener viewModelRepeatSelectionListenerGet = null;
        // viewModel.hour.get()
        java.lang.Integer viewModelHourGet = null;
        // viewModel.changeListener.get()
        dk.brarono.beoplay.viewmodels.bindings.WheelPickerBindings.OnWheelChangeListener viewModelChangeListenerGet = null;
        // viewModel.toneSelectionListener.get()
        dk.brarono.beoplay.widgets.CustomSelectionView.SelectionListener viewModelToneSelectionListenerGet = null;
        // viewModel.selectedAlarmHourText.get()
        java.lang.String viewModelSelectedAlarmHourTextGet = null;
        // viewModel.repeatPreselect.get()
        java.lang.Object viewModelRepeatPreselectGet = null;
        // viewModel.selectedTone.get()
        int viewModelSelectedToneGet = 0;
        // viewModel.minute.get()
        java.lang.Integer viewModelMinuteGet = null;
        // viewModel.showSelectedAlarmText.get()
        boolean viewModelShowSelectedAlarmTextGet = false;
        // viewModel.repeatContent.get()
        int viewModelRepeatContentGet = 0;
        // viewModel.repeatTile.get()
        int viewModelRepeatTileGet = 0;
        // viewModel.toneMultiSelectionMode.get()
        boolean viewModelToneMultiSelectionModeGet = false;
        // viewModel.currentHour.get()
        int viewModelCurrentHourGet = 0;
        // viewModel.repeatMultiSelectionMode.get()
        boolean viewModelRepeatMultiSelectionModeGet = false;
        // viewModel.toneTile.get()
        int viewModelToneTileGet = 0;
        // viewModel.toneContent.get()
        int viewModelToneContentGet = 0;
        // viewModel.currentMinute.get()
        int viewModelCurrentMinuteGet = 0;
        // viewModel.toneAtLeastOne.get()
        boolean viewModelToneAtLeastOneGet = false;
        // viewModel.repeatAtLeastOne.get()
        boolean viewModelRepeatAtLeastOneGet = false;

        // 0x7fffff covers bits 0 to 22, so any reported change, a new model or invalidateAll
        // enters the read phase.
        if ((dirtyFlags & 0x7fffffL) != 0) {


            // 0x680003 is bits 0, 1 and 19 plus 21 and 22. The three repeat inputs are read as a
            // group because setContent on mboundView9 needs all three in one call. For example, a
            // repeatTile change alone sets 0x80000, which matches this mask, so repeatContent and
            // the listener are re-read too instead of being left at their defaults.
            if (((dirtyFlags & 0x680003L) != 0)) {
                    // read viewModel.repeatContent
                    viewModelRepeatContent = viewModel != null ? viewModel.repeatContent : null;
                    // read viewModel.repeatSelectionListener
                    viewModelRepeatSelectionListener = viewModel != null ? viewModel.repeatSelectionListener : null;
                    // read viewModel.repeatTile
                    viewModelRepeatTile = viewModel != null ? viewModel.repeatTile : null;

                    // updateRegistration moves each slot's listener to the observable just read.
                    // Replacing a field object on the model therefore moves the subscription with
                    // it, and a null read unregisters the slot.
                    updateRegistration(0, viewModelRepeatContent);
                    updateRegistration(1, viewModelRepeatSelectionListener);
                    updateRegistration(19, viewModelRepeatTile);


                    // read viewModel.repeatContent.get()
                    viewModelRepeatContentGet = viewModelRepeatContent != null ? viewModelRepeatContent.get() : 0;
                    // read viewModel.repeatSelectionListener.get()
                    viewModelRepeatSelectionListenerGet = viewModelRepeatSelectionListener != null ? viewModelRepeatSelectionListener.get() : null;
                    // read viewModel.repeatTile.get()
                    viewModelRepeatTileGet = viewModelRepeatTile != null ? viewModelRepeatTile.get() : 0;
            }
            // The Boolean read here may be null when the model or the field is null, and that null
            // goes to setLayoutAnimateUp unchanged.
            if (((dirtyFlags & 0x600004L) != 0)) {
                    // read viewModel.animateViewUp
                    viewModelAnimateViewUp = viewModel != null ? viewModel.animateViewUp : null;

                    updateRegistration(2, viewModelAnimateViewUp);


                    // read viewModel.animateViewUp.get()
                    viewModelAnimateViewUpGet = viewModelAnimateViewUp != null ? viewModelAnimateViewUp.get() : null;
            }
            // toneMultiSelectionMode falls back to false when missing, so the tone view then gets
            // single selection mode from the setter.
            if (((dirtyFlags & 0x600008L) != 0)) {
                    // read viewModel.toneMultiSelectionMode
                    viewModelToneMultiSelectionMode = viewModel != null ? viewModel.toneMultiSelectionMode : null;

                    updateRegistration(3, viewModelToneMultiSelectionMode);


                    // read viewModel.toneMultiSelectionMode.get()
                    viewModelToneMultiSelectionModeGet = viewModelToneMultiSelectionMode != null ? viewModelToneMultiSelectionMode.get() : false;
            }
            // 0x600090 is bits 4 and 7. currentHour is also re-read when only the wheel listener
            // changes, because setHour takes both values in one call.
            if (((dirtyFlags & 0x600090L) != 0)) {
                    // read viewModel.currentHour
                    viewModelCurrentHour = viewModel != null ? viewModel.currentHour : null;

                    updateRegistration(4, viewModelCurrentHour);


                    // read viewModel.currentHour.get()
                    viewModelCurrentHourGet = viewModelCurrentHour != null ? viewModelCurrentHour.get() : 0;
            }
            // repeatMultiSelectionMode follows the same rule as its tone counterpart, with false
            // as the default.
            if (((dirtyFlags & 0x600020L) != 0)) {
                    // read viewModel.repeatMultiSelectionMode
                    viewModelRepeatMultiSelectionMode = viewModel != null ? viewModel.repeatMultiSelectionMode : null;

                    updateRegistration(5, viewModelRepeatMultiSelectionMode);


                    // read viewModel.repeatMultiSelectionMode.get()
                    viewModelRepeatMultiSelectionModeGet = viewModelRepeatMultiSelectionMode != null ? viewModelRepeatMultiSelectionMode.get() : false;
            }
            // 0x700440 is bits 6, 10 and 20 plus 21 and 22. toneTile, toneContent and the tone
            // listener are read together for the single setContent call on mboundView10.
            if (((dirtyFlags & 0x700440L) != 0)) {
                    // read viewModel.toneTile
                    viewModelToneTile = viewModel != null ? viewModel.toneTile : null;
                    // read viewModel.toneContent
                    viewModelToneContent = viewModel != null ? viewModel.toneContent : null;
                    // read viewModel.toneSelectionListener
                    viewModelToneSelectionListener = viewModel != null ? viewModel.toneSelectionListener : null;

                    updateRegistration(6, viewModelToneTile);
                    updateRegistration(10, viewModelToneContent);
                    updateRegistration(20, viewModelToneSelectionListener);


                    // read viewModel.toneTile.get()
                    viewModelToneTileGet = viewModelToneTile != null ? viewModelToneTile.get() : 0;
                    // read viewModel.toneContent.get()
                    viewModelToneContentGet = viewModelToneContent != null ? viewModelToneContent.get() : 0;
                    // read viewModel.toneSelectionListener.get()
                    viewModelToneSelectionListenerGet = viewModelToneSelectionListener != null ? viewModelToneSelectionListener.get() : null;
            }
            // 0x600190 is bits 4, 7 and 8, so the listener is re-read whenever either wheel's
            // value changes, since both setHour and setMinute take it. For example, a
            // currentMinute change alone sets 0x100. That enters this block and the minute block
            // at 0x600180 but not the hour block at 0x600090, so only picker2 is updated.
            if (((dirtyFlags & 0x600190L) != 0)) {
                    // read viewModel.changeListener
                    viewModelChangeListener = viewModel != null ? viewModel.changeListener : null;

                    updateRegistration(7, viewModelChangeListener);


                    // read viewModel.changeListener.get()
                    viewModelChangeListenerGet = viewModelChangeListener != null ? viewModelChangeListener.get() : null;
            }
            // 0x600180 is bits 7 and 8: currentMinute is re-read for a new listener as well as for
            // its own change.
            if (((dirtyFlags & 0x600180L) != 0)) {
                    // read viewModel.currentMinute
                    viewModelCurrentMinute = viewModel != null ? viewModel.currentMinute : null;

                    updateRegistration(8, viewModelCurrentMinute);


                    // read viewModel.currentMinute.get()
                    viewModelCurrentMinuteGet = viewModelCurrentMinute != null ? viewModelCurrentMinute.get() : 0;
            }
            // toneAtLeastOne defaults to false when the model or the field is missing.
            if (((dirtyFlags & 0x600200L) != 0)) {
                    // read viewModel.toneAtLeastOne
                    viewModelToneAtLeastOne = viewModel != null ? viewModel.toneAtLeastOne : null;

                    updateRegistration(9, viewModelToneAtLeastOne);


                    // read viewModel.toneAtLeastOne.get()
                    viewModelToneAtLeastOneGet = viewModelToneAtLeastOne != null ? viewModelToneAtLeastOne.get() : false;
            }
            // The hour field holds an Integer. Its null check is kept in a separate flag so that
            // get() runs only on a non-null field, and a missing field gives setHourColor a null
            // hour.
            if (((dirtyFlags & 0x600800L) != 0)) {
                    // read viewModel.hour
                    viewModelHour = viewModel != null ? viewModel.hour : null;

                    updateRegistration(11, viewModelHour);

                if((dirtyFlags & 0x600800L) != 0) {
                        // read viewModel.hour != null
                        viewModelHourJavaLangObjectNull = (viewModelHour) != (null);
                }
                if((dirtyFlags & 0x600800L) != 0) {
                        // read viewModel.hour.get()
                        viewModelHourGet = viewModelHourJavaLangObjectNull ? viewModelHour.get() : null;
                }
            }
            // repeatAtLeastOne defaults to false, matching the tone branch.
            if (((dirtyFlags & 0x601000L) != 0)) {
                    // read viewModel.repeatAtLeastOne
                    viewModelRepeatAtLeastOne = viewModel != null ? viewModel.repeatAtLeastOne : null;

                    updateRegistration(12, viewModelRepeatAtLeastOne);


                    // read viewModel.repeatAtLeastOne.get()
                    viewModelRepeatAtLeastOneGet = viewModelRepeatAtLeastOne != null ? viewModelRepeatAtLeastOne.get() : false;
            }
            // A false value, including one caused by a null model or field, maps to GONE rather
            // than INVISIBLE. The hidden views therefore also give up their layout space.
            if (((dirtyFlags & 0x602000L) != 0)) {
                    // read viewModel.showSelectedAlarmText
                    viewModelShowSelectedAlarmText = viewModel != null ? viewModel.showSelectedAlarmText : null;

                    updateRegistration(13, viewModelShowSelectedAlarmText);


                    // read viewModel.showSelectedAlarmText.get()
                    viewModelShowSelectedAlarmTextGet = viewModelShowSelectedAlarmText != null ? viewModelShowSelectedAlarmText.get() : false;
                if((dirtyFlags & 0x602000L) != 0) {
                    if(viewModelShowSelectedAlarmTextGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.showSelectedAlarmText.get() ? View.VISIBLE : View.GONE
                    viewModelShowSelectedAlarmTextViewVISIBLEViewGONE = ((viewModelShowSelectedAlarmTextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // selectedAlarmHourText may be null, and that null is handed to the text adapter as
            // is.
            if (((dirtyFlags & 0x604000L) != 0)) {
                    // read viewModel.selectedAlarmHourText
                    viewModelSelectedAlarmHourText = viewModel != null ? viewModel.selectedAlarmHourText : null;

                    updateRegistration(14, viewModelSelectedAlarmHourText);


                    // read viewModel.selectedAlarmHourText.get()
                    viewModelSelectedAlarmHourTextGet = viewModelSelectedAlarmHourText != null ? viewModelSelectedAlarmHourText.get() : null;
            }
            // minute is an Integer that stays null when the model or the field is missing, and the
            // minute colour setter receives that null.
            if (((dirtyFlags & 0x608000L) != 0)) {
                    // read viewModel.minute
                    viewModelMinute = viewModel != null ? viewModel.minute : null;

                    updateRegistration(15, viewModelMinute);


                    // read viewModel.minute.get()
                    viewModelMinuteGet = viewModelMinute != null ? viewModelMinute.get() : null;
            }
            // repeatPreselect is untyped Object, and its value is passed straight to
            // setPreselectAll.
            if (((dirtyFlags & 0x610000L) != 0)) {
                    // read viewModel.repeatPreselect
                    viewModelRepeatPreselect = viewModel != null ? viewModel.repeatPreselect : null;

                    updateRegistration(16, viewModelRepeatPreselect);


                    // read viewModel.repeatPreselect.get()
                    viewModelRepeatPreselectGet = viewModelRepeatPreselect != null ? viewModelRepeatPreselect.get() : null;
            }
            // selectedTone is a primitive int, so a missing model or field selects tone 0.
            if (((dirtyFlags & 0x620000L) != 0)) {
                    // read viewModel.selectedTone
                    viewModelSelectedTone = viewModel != null ? viewModel.selectedTone : null;

                    updateRegistration(17, viewModelSelectedTone);


                    // read viewModel.selectedTone.get()
                    viewModelSelectedToneGet = viewModelSelectedTone != null ? viewModelSelectedTone.get() : 0;
            }
            // selectedAlarmMinuteText may be null, just like the hour text above.
            if (((dirtyFlags & 0x640000L) != 0)) {
                    // read viewModel.selectedAlarmMinuteText
                    viewModelSelectedAlarmMinuteText = viewModel != null ? viewModel.selectedAlarmMinuteText : null;

                    updateRegistration(18, viewModelSelectedAlarmMinuteText);


                    // read viewModel.selectedAlarmMinuteText.get()
                    viewModelSelectedAlarmMinuteTextGet = viewModelSelectedAlarmMinuteText != null ? viewModelSelectedAlarmMinuteText.get() : null;
            }
    }
    // The apply phase tests exactly the masks the read phase used for each value. Each setter
    // therefore runs only when every argument it receives was re-read in this pass, and never with
    // a default left over from a skipped block.
    if ((dirtyFlags & 0x602000L) != 0) {

            // contentHeader and mboundView8 always receive the same visibility value in the same
            // pass.
            this.contentHeader.setVisibility(viewModelShowSelectedAlarmTextViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelShowSelectedAlarmTextViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x600004L) != 0) {

            // The same Boolean, possibly null, goes to all three views.
            dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel.setLayoutAnimateUp(this.contentHeader, viewModelAnimateViewUpGet);
            dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel.setLayoutAnimateUp(this.mboundView1, viewModelAnimateViewUpGet);
            dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel.setLayoutAnimateUp(this.mboundView7, viewModelAnimateViewUpGet);
    }
    if ((dirtyFlags & 0x600800L) != 0) {

            // Hour and minute colours are applied under separate masks, so changing one does not
            // reapply the other.
            dk.brarono.beoplay.views.ScrollingGradientBackgroundLayout.setHourColor(this.mboundView0, viewModelHourGet);
    }
    if ((dirtyFlags & 0x608000L) != 0) {

            dk.brarono.beoplay.views.ScrollingGradientBackgroundLayout.setMinuteColor(this.mboundView0, viewModelMinuteGet);
    }
    if ((dirtyFlags & 0x600200L) != 0) {

            // The tone view's at-least-one, multi-selection mode and selected tone are each
            // applied under their own bit, independently of its content.
            dk.brarono.beoplay.widgets.CustomSelectionView.setAtLeastOne(this.mboundView10, viewModelToneAtLeastOneGet);
    }
    if ((dirtyFlags & 0x600008L) != 0) {

            dk.brarono.beoplay.widgets.CustomSelectionView.setMultiSelectionMode(this.mboundView10, viewModelToneMultiSelectionModeGet);
    }
    if ((dirtyFlags & 0x620000L) != 0) {

            dk.brarono.beoplay.widgets.CustomSelectionView.setSelectedTone(this.mboundView10, viewModelSelectedToneGet);
    }
    if ((dirtyFlags & 0x700440L) != 0) {

            // Content, tile and listener reach the tone view in one call, so a change to any one
            // of them resends all three.
            dk.brarono.beoplay.widgets.CustomSelectionView.setContent(this.mboundView10, viewModelToneTileGet, viewModelToneContentGet, viewModelToneSelectionListenerGet);
    }
    if ((dirtyFlags & 0x604000L) != 0) {

            // The same text adapter writes both the hour and the minute text.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.mboundView5, viewModelSelectedAlarmHourTextGet);
    }
    if ((dirtyFlags & 0x640000L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.mboundView6, viewModelSelectedAlarmMinuteTextGet);
    }
    if ((dirtyFlags & 0x601000L) != 0) {

            dk.brarono.beoplay.widgets.CustomSelectionView.setAtLeastOne(this.mboundView9, viewModelRepeatAtLeastOneGet);
    }
    if ((dirtyFlags & 0x600020L) != 0) {

            dk.brarono.beoplay.widgets.CustomSelectionView.setMultiSelectionMode(this.mboundView9, viewModelRepeatMultiSelectionModeGet);
    }
    if ((dirtyFlags & 0x610000L) != 0) {

            // Only the repeat view receives a preselection value, and the tone view has none.
            dk.brarono.beoplay.widgets.CustomSelectionView.setPreselectAll(this.mboundView9, viewModelRepeatPreselectGet);
    }
    if ((dirtyFlags & 0x680003L) != 0) {

            // This mirrors the tone setContent call, using the repeat-side inputs on mboundView9.
            dk.brarono.beoplay.widgets.CustomSelectionView.setContent(this.mboundView9, viewModelRepeatTileGet, viewModelRepeatContentGet, viewModelRepeatSelectionListenerGet);
    }
    if ((dirtyFlags & 0x600090L) != 0) {

            // Each wheel gets its value together with the shared listener in a single adapter
            // call.
            dk.brarono.beoplay.viewmodels.bindings.WheelPickerBindings.setHour(this.picker1, viewModelCurrentHourGet, viewModelChangeListenerGet);
    }
    if ((dirtyFlags & 0x600180L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.WheelPickerBindings.setMinute(this.picker2, viewModelCurrentMinuteGet, viewModelChangeListenerGet);
    }
    }

    /**
     * Uses the default component set on DataBindingUtil. The overloads differ only in whether a
     * parent is given and whether a component is passed.
     */
    public static ViewNewAlarmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and returns this type. With attachToRoot false, the
     * parent only supplies layout parameters and the view is not added to it.
     */
    public static ViewNewAlarmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewNewAlarmBinding>inflate(inflater, R.layout.view_new_alarm, root, attachToRoot, bindingComponent);
    }
    public static ViewNewAlarmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's XML layout parameters are not applied. bind then
     * checks the tag and wraps the result.
     */
    public static ViewNewAlarmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_new_alarm, null, false), bindingComponent);
    }
    public static ViewNewAlarmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root's tag must equal layout/view_new_alarm_0 exactly. A view from any other layout, or
     * one with no tag at all, throws a RuntimeException whose message shows the tag it found.
     */
    public static ViewNewAlarmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_new_alarm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNewAlarmBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.repeatContent
        flag 1 (0x2L): viewModel.repeatSelectionListener
        flag 2 (0x4L): viewModel.animateViewUp
        flag 3 (0x8L): viewModel.toneMultiSelectionMode
        flag 4 (0x10L): viewModel.currentHour
        flag 5 (0x20L): viewModel.repeatMultiSelectionMode
        flag 6 (0x40L): viewModel.toneTile
        flag 7 (0x80L): viewModel.changeListener
        flag 8 (0x100L): viewModel.currentMinute
        flag 9 (0x200L): viewModel.toneAtLeastOne
        flag 10 (0x400L): viewModel.toneContent
        flag 11 (0x800L): viewModel.hour
        flag 12 (0x1000L): viewModel.repeatAtLeastOne
        flag 13 (0x2000L): viewModel.showSelectedAlarmText
        flag 14 (0x4000L): viewModel.selectedAlarmHourText
        flag 15 (0x8000L): viewModel.minute
        flag 16 (0x10000L): viewModel.repeatPreselect
        flag 17 (0x20000L): viewModel.selectedTone
        flag 18 (0x40000L): viewModel.selectedAlarmMinuteText
        flag 19 (0x80000L): viewModel.repeatTile
        flag 20 (0x100000L): viewModel.toneSelectionListener
        flag 21 (0x200000L): viewModel
        flag 22 (0x400000L): invalidateAll
        flag 23 (0x800000L): viewModel.showSelectedAlarmText.get() ? VISIBLE : GONE
        flag 24 (0x1000000L): viewModel.showSelectedAlarmText.get() ? VISIBLE : GONE
    flag mapping end*/
}

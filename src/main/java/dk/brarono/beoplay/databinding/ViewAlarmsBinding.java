/*
 * Binds an alarms view model to a linear container that holds two AlarmView children, A and B.
 * Setting the view model observes it in slot 9, and each binding pass observes its nine
 * ObservableField members in slots 0 to 8. A change to any of them reaches onFieldChange, which
 * sets one bit in mDirtyFlags and reports the change so the base class can schedule a rebind.
 * executeBindings takes and clears those bits, re-reads only the fields whose masks match, and
 * pushes visibility, animation, alarm and listener values into the two views. Instances come from
 * the static inflate and bind methods, which require the root view to carry the layout tag.
 */
package dk.brarono.beoplay.databinding;

import android.view.View;

import dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel;

public class ViewAlarmsBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings collects only the three tagged views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout alarmsContainer;
    /**
     * Receives alarmA, animateA, instructionAnimationA and isAVisible; alarmViewB takes the B
     * counterparts, and both take the shared alarmListener.
     */
    private final dk.brarono.beoplay.views.AlarmView alarmViewA;
    private final dk.brarono.beoplay.views.AlarmView alarmViewB;
    // variables
    private AlarmsFeatureViewModel viewModel;

    /**
     * Bits 0x1 to 0x100 mark the nine observed fields in slot order, 0x200 marks the view model
     * and 0x400 marks a full rebind. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ViewAlarmsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // 10 is the number of observed slots, matching the ids 0 to 9 passed to
        // updateRegistration.
        super(bindingComponent, root, 10);

        // The array has 3 entries: the container at index 0, view A at 1 and view B at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.alarmsContainer = (android.widget.LinearLayout) bindings[0];
        // Tags used only to locate views during mapping are cleared so they do not linger on the
        // views.
        this.alarmsContainer.setTag(null);
        this.alarmViewA = (dk.brarono.beoplay.views.AlarmView) bindings[1];
        this.alarmViewA.setTag(null);
        this.alarmViewB = (dk.brarono.beoplay.views.AlarmView) bindings[2];
        this.alarmViewB.setTag(null);

        setRootTag(root);
        // Forces the first pass to read every field of the view model, even while it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing loses nothing, because 0x400 is part of every block
            // mask in executeBindings and so re-reads all fields.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {

            // Only variable id 3 is accepted; any other id returns false, telling the caller this
            // binding has no such variable.
            case 3:
                setViewModel((dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel) variable);
                return true;

        }
        return false;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel viewModel) {
        // Moves observation in slot 9 from the previous view model to the new one; with null, the
        // old listener is removed and nothing is observed.
        updateRegistration(9, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x200 is in every block mask, so swapping the view model makes the next pass re-read
            // and re-register all nine fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case casts the
        // object to the type registered in that slot.
        switch (localFieldId) {
            case 0:
                return onInstructionAnimationBChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onAlarmAChanged((android.databinding.ObservableField<dk.brarono.beoplay.entities.Alarm>) object, fieldId);
            case 2:
                return onAlarmListenerChanged((android.databinding.ObservableField<dk.brarono.beoplay.views.AlarmView.AlarmListener>) object, fieldId);
            case 3:
                return onAnimateBChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onAlarmBChanged((android.databinding.ObservableField<dk.brarono.beoplay.entities.Alarm>) object, fieldId);
            case 5:
                return onIsBVisibleChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 6:
                return onAnimateAChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onIsAVisibleChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 8:
                return onInstructionAnimationAChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 9:
                return onViewModelChanged((dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows this pattern, differing only in the bit it sets.
     */
    private boolean onInstructionAnimationBChanged(android.databinding.ObservableField<Boolean> oldValue, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports on set, marks the
        // field dirty; other ids return false and trigger nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAlarmAChanged(android.databinding.ObservableField<dk.brarono.beoplay.entities.Alarm> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAlarmListenerChanged(android.databinding.ObservableField<dk.brarono.beoplay.views.AlarmView.AlarmListener> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAnimateBChanged(android.databinding.ObservableField<String> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAlarmBChanged(android.databinding.ObservableField<dk.brarono.beoplay.entities.Alarm> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsBVisibleChanged(android.databinding.ObservableField<Boolean> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAnimateAChanged(android.databinding.ObservableField<String> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsAVisibleChanged(android.databinding.ObservableField<Boolean> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onInstructionAnimationAChanged(android.databinding.ObservableField<Boolean> oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A property-specific notification from the view model is ignored; only a whole-object change
     * (fieldId 0) forces all fields to be re-read.
     */
    private boolean onViewModelChanged(dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel oldValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field loading
        java.lang.Boolean instructionAnimationBGet = null;
        android.databinding.ObservableField<java.lang.Boolean> instructionAnimationA = null;
        // Read once into a local so every block in this pass sees the same view model even if
        // setViewModel runs concurrently.
        dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.Boolean> isAVisible = null;
        android.databinding.ObservableField<dk.brarono.beoplay.entities.Alarm> alarmB = null;
        dk.brarono.beoplay.views.AlarmView.AlarmListener alarmListenerGet = null;
        android.databinding.ObservableField<java.lang.Boolean> instructionAnimationB = null;
        boolean isAVisibleGet = false;
        android.databinding.ObservableField<java.lang.Boolean> isBVisible = null;
        dk.brarono.beoplay.entities.Alarm alarmAGet = null;
        java.lang.String animateBGet = null;
        int alarmViewAVisibility = 0;
        dk.brarono.beoplay.entities.Alarm alarmBGet = null;
        java.lang.String animateAGet = null;
        android.databinding.ObservableField<dk.brarono.beoplay.views.AlarmView.AlarmListener> alarmListener = null;
        android.databinding.ObservableField<dk.brarono.beoplay.entities.Alarm> alarmA = null;
        boolean isBVisibleGet = false;
        android.databinding.ObservableField<java.lang.String> animateA = null;
        int alarmViewBVisibility = 0;
        java.lang.Boolean instructionAnimationAGet = null;
        android.databinding.ObservableField<java.lang.String> animateB = null;

        // 0x7ff covers bits 0x1 through 0x400, every flag that onFieldChange, setViewModel or
        // invalidateAll can set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block's mask is its own field bit plus 0x200 and 0x400; for example, 0x601 runs
            // this block when instructionAnimationB changes, the view model is swapped or
            // everything is invalidated.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instructionAnimationB
                        instructionAnimationB = viewModel.instructionAnimationB;
                    }
                    // Re-registers slot 0 on the field now held by the view model; with a null
                    // view model, the field is null and observation of the old one stops.
                    updateRegistration(0, instructionAnimationB);


                    if (instructionAnimationB != null) {
                        // read viewModel.instructionAnimationB.get()
                        instructionAnimationBGet = instructionAnimationB.get();
                    }
            }
            // 0x606 also includes the listener bit 0x4, because alarmA is applied together with
            // the listener and must be read again when only the listener changes.
            if ((dirtyFlags & 0x606L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmA
                        alarmA = viewModel.alarmA;
                    }
                    updateRegistration(1, alarmA);


                    if (alarmA != null) {
                        // read viewModel.alarmA.get()
                        alarmAGet = alarmA.get();
                    }
            }
            // 0x616 covers alarmA (0x2), the listener (0x4) and alarmB (0x10), so the listener is
            // available for either alarm apply call; for example, a change to alarmB alone gives
            // 0x10, which runs this block and the 0x614 block but not the 0x606 block.
            if ((dirtyFlags & 0x616L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmListener
                        alarmListener = viewModel.alarmListener;
                    }
                    updateRegistration(2, alarmListener);


                    if (alarmListener != null) {
                        // read viewModel.alarmListener.get()
                        alarmListenerGet = alarmListener.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animateB
                        animateB = viewModel.animateB;
                    }
                    updateRegistration(3, animateB);


                    if (animateB != null) {
                        // read viewModel.animateB.get()
                        animateBGet = animateB.get();
                    }
            }
            // 0x614 pairs alarmB with the listener bit, mirroring 0x606 for view A.
            if ((dirtyFlags & 0x614L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarmB
                        alarmB = viewModel.alarmB;
                    }
                    updateRegistration(4, alarmB);


                    if (alarmB != null) {
                        // read viewModel.alarmB.get()
                        alarmBGet = alarmB.get();
                    }
            }
            // A null view model, null field or null value all leave isBVisibleGet false, so view B
            // ends up GONE; safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBVisible
                        isBVisible = viewModel.isBVisible;
                    }
                    updateRegistration(5, isBVisible);


                    if (isBVisible != null) {
                        // read viewModel.isBVisible.get()
                        isBVisibleGet = android.databinding.DynamicUtil.safeUnbox(isBVisible.get());
                    }
                if((dirtyFlags & 0x620L) != 0) {
                    if(isBVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.isBVisible.get() ? View.VISIBLE : View.GONE
                    alarmViewBVisibility = ((isBVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // animateAGet stays null when the view model or the field is null and is passed on as
            // null.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animateA
                        animateA = viewModel.animateA;
                    }
                    updateRegistration(6, animateA);


                    if (animateA != null) {
                        // read viewModel.animateA.get()
                        animateAGet = animateA.get();
                    }
            }
            // Same rule as for view B: anything missing resolves to false and hides view A with
            // GONE.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAVisible
                        isAVisible = viewModel.isAVisible;
                    }
                    updateRegistration(7, isAVisible);


                    if (isAVisible != null) {
                        // read viewModel.isAVisible.get()
                        isAVisibleGet = android.databinding.DynamicUtil.safeUnbox(isAVisible.get());
                    }
                if((dirtyFlags & 0x680L) != 0) {
                    if(isAVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isAVisible.get() ? View.VISIBLE : View.GONE
                    alarmViewAVisibility = ((isAVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // instructionAnimationAGet is kept as a Boolean, so a null value reaches AlarmView
            // unboxed.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instructionAnimationA
                        instructionAnimationA = viewModel.instructionAnimationA;
                    }
                    updateRegistration(8, instructionAnimationA);


                    if (instructionAnimationA != null) {
                        // read viewModel.instructionAnimationA.get()
                        instructionAnimationAGet = instructionAnimationA.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x680L) != 0) {

            // Each apply step is guarded by the same mask as its read block, so default local
            // values from blocks that did not run are never pushed into a view.
            this.alarmViewA.setVisibility(alarmViewAVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Three separate static AlarmView.onAlarm overloads are called for view A: a Boolean
            // for the instruction animation, a String for the animation, and the alarm with the
            // listener.
            dk.brarono.beoplay.views.AlarmView.onAlarm(this.alarmViewA, instructionAnimationAGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            dk.brarono.beoplay.views.AlarmView.onAlarm(this.alarmViewA, animateAGet);
        }
        if ((dirtyFlags & 0x606L) != 0) {

            // Runs when alarmA or the listener changes; for example, a listener-only change (0x4)
            // re-applies both views' alarms, since 0x606 and 0x614 both contain 0x4.
            dk.brarono.beoplay.views.AlarmView.onAlarm(this.alarmViewA, alarmAGet, alarmListenerGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // View B is updated after view A, in the same order of calls: visibility first, then
            // instruction animation, animation, and alarm with listener.
            this.alarmViewB.setVisibility(alarmViewBVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            dk.brarono.beoplay.views.AlarmView.onAlarm(this.alarmViewB, instructionAnimationBGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            dk.brarono.beoplay.views.AlarmView.onAlarm(this.alarmViewB, animateBGet);
        }
        if ((dirtyFlags & 0x614L) != 0) {

            // alarmListenerGet was read in the 0x616 block, which always runs when this 0x614 mask
            // matches, so the listener value is current here.
            dk.brarono.beoplay.views.AlarmView.onAlarm(this.alarmViewB, alarmBGet, alarmListenerGet);
        }
    }


    /**
     * Uses the process-wide default DataBindingComponent.
     */
    public static dk.brarono.beoplay.databinding.ViewAlarmsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewAlarmsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates R.layout.view_alarms under root and returns
        // this binding for it.
        return (dk.brarono.beoplay.databinding.ViewAlarmsBinding)android.databinding.DataBindingUtil.<ViewAlarmsBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_alarms, root, attachToRoot, bindingComponent);
    }
    public static dk.brarono.beoplay.databinding.ViewAlarmsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewAlarmsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the layout tag is checked there.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_alarms, null, false), bindingComponent);
    }
    public static dk.brarono.beoplay.databinding.ViewAlarmsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewAlarmsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag identifies the layout; any other view, including one with no tag, is
        // rejected with a RuntimeException rather than bound with wrong views.
        if (!"layout/view_alarms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new dk.brarono.beoplay.databinding.ViewAlarmsBinding(bindingComponent, view);
    }
}

/*
 * Binds one list-row layout (a LinearLayout holding a CheckBox and a title text view) to a
 * DspFilterViewModel. The view model arrives through setViewModel, or through setVariable with id
 * 3. executeBindings then reads the model's four observables, registers each in a numbered slot
 * and pushes their values onto the views. When a registered observable changes, onFieldChange sets
 * that slot's bit in mDirtyFlags, so the next pass refreshes only the views whose mask contains
 * that bit. The flag word is the state shared between change callbacks and the binding pass, and
 * every read or write of it holds the lock on this.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewDspfilterItemBinding extends ViewDataBinding {

	private final static ViewDataBinding.IncludedLayouts sIncludes;

	private final static SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	/**
	 * The only view exposed to callers; it shows the filter name and takes its text color from the
	 * view model.
	 */
	public final dk.brarono.beoplay.widgets.TypefaceTextView title;

	private final android.widget.LinearLayout layout;

	private final android.widget.CheckBox checkBox;

	/**
	 * The view model itself is not registered as an observable here, so only a new setViewModel
	 * call marks it dirty (bit 0x10).
	 */
	private dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel viewModel;

	/**
	 * Created lazily on the first pass with a view model and reused afterwards; each pass only
	 * repoints it at the current view model.
	 */
	private OnClickListenerImpl onClickListener;

	public ViewDspfilterItemBinding(DataBindingComponent bindingComponent, View root) {
		// The 4 is the number of observable slots, 0 to 3, that executeBindings registers and
		// onFieldChange dispatches on.
		super(bindingComponent, root, 4);

		// The 3 is the count of views tracked by this binding; indices 0, 1 and 2 are the row
		// layout, the checkbox and the title.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.layout = (android.widget.LinearLayout)bindings[0];

		// The tags are cleared once the views are captured.
		this.layout.setTag(null);

		this.checkBox = (android.widget.CheckBox)bindings[1];

		this.checkBox.setTag(null);
		this.title = (dk.brarono.beoplay.widgets.TypefaceTextView)bindings[2];

		this.title.setTag(null);

		setRootTag(root);

		// Dirties everything at construction, so the first pass applies every value even before a
		// view model is set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {

		synchronized(this) {
			// Bit 0x20 appears in every mask in executeBindings (0x3f, 0x35, 0x32, 0x30, 0x38), so
			// a full invalidation re-reads and reapplies all properties.
			mDirtyFlags = 0x20L;
		}

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {

		synchronized(this) {

			if(mDirtyFlags != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;

		switch(variableId) {

			// Only variable id 3 is recognized; any other id returns false and leaves the binding
			// unchanged.
			case 3 :
				setViewModel((dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel)variable);
				break;
			default :
				variableSet = false;
			break;
		}

		return variableSet;
	}

	public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel viewModel) {

		this.viewModel = viewModel;

		synchronized(this) {
			// Bit 0x10 is in every inner mask, so a new view model (or null) refreshes all three
			// views.
			mDirtyFlags |= 0x10L;
		}

		notifyPropertyChanged(3);
		super.requestRebind();
	}

	public dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel getViewModel() {

		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// localFieldId is the slot number given to updateRegistration in executeBindings: 0 for
		// the checked-change listener, 1 for the text color, 2 for the checked state and 3 for the
		// filter name.
		switch(localFieldId) {

			case 0 :
				return onCheckedChangeChanged((ObservableField<android.widget.CompoundButton.OnCheckedChangeListener>)object, fieldId);
			case 1 :
				return onTextColorChanged((ObservableField<java.lang.Integer>)object, fieldId);
			case 2 :
				return onDspCheckedChanged((ObservableBoolean)object, fieldId);
			case 3 :
				return onDspFilterNameChanged((ObservableField<java.lang.String>)object, fieldId);
		}

		return false;
	}

	private boolean onCheckedChangeChanged(ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> CheckedChange, int fieldId) {

		switch(fieldId) {

			// Only fieldId 0, a change of the whole observed value, sets the bit and returns true
			// so a rebind is scheduled; any other id is ignored.
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}

				return true;
			}
		}

		return false;
	}

	private boolean onTextColorChanged(ObservableField<java.lang.Integer> TextColor, int fieldId) {

		switch(fieldId) {

			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}

				return true;
			}
		}

		return false;
	}

	private boolean onDspCheckedChanged(ObservableBoolean DspChecked, int fieldId) {

		switch(fieldId) {

			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x4L;
				}

				return true;
			}
		}

		return false;
	}

	private boolean onDspFilterNameChanged(ObservableField<java.lang.String> DspFilterName, int fieldId) {

		switch(fieldId) {

			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x8L;
				}

				return true;
			}
		}

		return false;
	}

	@Override
	protected void executeBindings() {

		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock, so a change that arrives during
			// this pass sets a fresh bit for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> viewModelOnCheckedChange = null;
		ObservableField<java.lang.String> viewModelDspFilterName = null;
		ObservableBoolean viewModelDspChecked = null;
		ObservableField<java.lang.Integer> viewModelTextColor = null;
		dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel viewModel = this.viewModel;
		java.lang.String viewModelDspFilterNameGet = null;
		OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListe = null;
		android.widget.CompoundButton.OnCheckedChangeListener viewModelOnCheckedChangeGet = null;
		java.lang.Integer viewModelTextColorGet = null;
		boolean viewModelDspCheckedGet = false;

		if((dirtyFlags & 0x3fL) != 0) {

			// The listener and the checked state share mask 0x35 because both feed one checkbox
			// call. For example, an isDspChecked change sets 0x4; 0x4 & 0x35 is nonzero, while 0x4
			// & 0x32, 0x4 & 0x30 and 0x4 & 0x38 are zero, so only the checkbox is reapplied.
			if((dirtyFlags & 0x35L) != 0) {

					if(viewModel != null) {
						// read viewModel.onCheckedChanged
						viewModelOnCheckedChange = viewModel.onCheckedChanged;
						// read viewModel.isDspChecked
						viewModelDspChecked = viewModel.isDspChecked;
					}
				// Moves slots 0 and 2 onto the current view model's observables, or onto none when
				// viewModel is null, in which case the values passed on stay null and false.
				updateRegistration(0, viewModelOnCheckedChange);
				updateRegistration(2, viewModelDspChecked);

					if(viewModelOnCheckedChange != null) {
						// read viewModel.onCheckedChanged.get()
						viewModelOnCheckedChangeGet = viewModelOnCheckedChange.get();
					}

					if(viewModelDspChecked != null) {
						// read viewModel.isDspChecked.get()
						viewModelDspCheckedGet = viewModelDspChecked.get();
					}
			}
			if((dirtyFlags & 0x32L) != 0) {

					if(viewModel != null) {
						// read viewModel.textColor
						viewModelTextColor = viewModel.textColor;
					}
				updateRegistration(1, viewModelTextColor);

					if(viewModelTextColor != null) {
						// read viewModel.textColor.get()
						viewModelTextColorGet = viewModelTextColor.get();
					}
			}
			// Reached only for a new view model or a full invalidation; with a null view model,
			// setValue is skipped and the layout receives a null click listener.
			if((dirtyFlags & 0x30L) != 0) {

					if(viewModel != null) {
						// read (viewModel::onClick)
						viewModelOnClickAndroidViewViewOnClickListe = (((onClickListener == null) ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewModel));
					}
			}
			if((dirtyFlags & 0x38L) != 0) {

					if(viewModel != null) {
						// read viewModel.dspFilterName
						viewModelDspFilterName = viewModel.dspFilterName;
					}
				updateRegistration(3, viewModelDspFilterName);

					if(viewModelDspFilterName != null) {
						// read viewModel.dspFilterName.get()
						viewModelDspFilterNameGet = viewModelDspFilterName.get();
					}
			}
		}
		if((dirtyFlags & 0x30L) != 0) {

			this.layout.setOnClickListener((viewModelOnClickAndroidViewViewOnClickListe));
		}
		if((dirtyFlags & 0x35L) != 0) {

			// Gets both the listener and the checked flag in one call.
			dk.brarono.beoplay.viewmodels.bindings.ColorCheckboxViewBindings.setOnCheckChangeListener(this.checkBox, viewModelOnCheckedChangeGet, viewModelDspCheckedGet);
		}
		if((dirtyFlags & 0x38L) != 0) {

			dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.title, viewModelDspFilterNameGet);
		}
		if((dirtyFlags & 0x32L) != 0) {

			// safeUnbox turns a null color (no view model or an empty field) into 0 instead of
			// throwing.
			this.title.setTextColor(DynamicUtil.safeUnbox(viewModelTextColorGet));
		}
	}
	/**
	 * The -1 start value is replaced by 0x20 through invalidateAll in the constructor.
	 */
	private long mDirtyFlags = -1;

	public static ViewDspfilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewDspfilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

		return (ViewDspfilterItemBinding)DataBindingUtil.<ViewDspfilterItemBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_dspfilter_item, root, attachToRoot, bindingComponent);
	}

	public static ViewDspfilterItemBinding inflate(LayoutInflater inflater) {

		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ViewDspfilterItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

		return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_dspfilter_item, null, false), bindingComponent);
	}

	public static ViewDspfilterItemBinding bind(View view) {

		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewDspfilterItemBinding bind(View view, DataBindingComponent bindingComponent) {

		// A view whose tag is not this layout's tag is rejected with a RuntimeException before any
		// binding is built.
		if(!"layout/view_dspfilter_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}

		return new ViewDspfilterItemBinding(bindingComponent, view);
	}
	public static class OnClickListenerImpl implements android.view.View.OnClickListener{

				private dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel value;

				public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel value) {

				this.value = value;
				// Returning null for a null model lets the caller clear the click listener rather
				// than install one that would dereference null.
				return value == null ? null : this;
			}
				@Override
				public void onClick(android.view.View arg0){

			// Forwards every click on the row to the view model's onClick with the clicked view.
			this.value.onClick(arg0);
		}
			}


/* flag mapping
   flag 0 (0x1L): viewModel.onCheckedChanged
   flag 1 (0x2L): viewModel.textColor
   flag 2 (0x4L): viewModel.isDspChecked
   flag 3 (0x8L): viewModel.dspFilterName
   flag 4 (0x10L): viewModel
   flag 5 (0x20L): null
flag mapping end*/
}

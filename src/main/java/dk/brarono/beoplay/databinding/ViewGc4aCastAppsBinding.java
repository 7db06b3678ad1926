/*
 * Binds a screen made of a RelativeLayout, a FrameLayout, a CustomRecyclerView and a text button
 * to a GC4ACastEnabledAppsViewModel. setViewModel stores the model and also observes it in slot 7;
 * executeBindings reads seven observables from it, registers them in slots 0 to 6 and applies
 * their values. Those values go to bottom padding on the frame, to adapter, layout manager, list
 * and item listener on the recycler view, and to a click handler, tint and full-height setting on
 * the button. Each observable change sets one bit in mDirtyFlags through onFieldChange, and the
 * masks in executeBindings decide which views a given bit refreshes. All access to the flag word
 * holds the lock on this.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel;
import dk.brarono.beoplay.widgets.CustomRecyclerView;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ViewGc4aCastAppsBinding extends ViewDataBinding {

	private final static ViewDataBinding.IncludedLayouts sIncludes;

	private final static SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	private final RelativeLayout root;

	private final FrameLayout frameLayout;

	/**
	 * Receives four values at once (adapter, layout manager, app list and item listener) through a
	 * single binding call.
	 */
	private final CustomRecyclerView recyclerView;

	/**
	 * Carries three bindings: the next-click handler, the tint color and the full-height flag.
	 */
	private final TypefaceTextView button;

	private GC4ACastEnabledAppsViewModel viewModel;

	/**
	 * Created lazily and reused across passes; each pass repoints it at the current view model.
	 */
	private OnClickListenerImpl onClickListener;

	public ViewGc4aCastAppsBinding(DataBindingComponent bindingComponent, View root) {
		// Eight observable slots: 0 to 6 hold the view model's fields and 7 holds the view model
		// itself.
		super(bindingComponent, root, 8);

		// Four tracked views; indices 0 to 3 are the root, the frame, the recycler view and the
		// button.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.root = (RelativeLayout)bindings[0];

		this.root.setTag(null);

		this.frameLayout = (FrameLayout)bindings[1];

		this.frameLayout.setTag(null);
		this.recyclerView = (CustomRecyclerView)bindings[2];

		this.recyclerView.setTag(null);
		this.button = (TypefaceTextView)bindings[3];

		this.button.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {

		synchronized(this) {
			// Bit 0x100 is in every mask in executeBindings (0x1ff, 0x1cb, 0x180, 0x184, 0x190,
			// 0x1a0), so a full invalidation reapplies every view.
			mDirtyFlags = 0x100L;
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

			// Only id 3 sets the view model; any other id returns false.
			case 3 :
				setViewModel((dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel)variable);
				break;
			default :
				variableSet = false;
			break;
		}

		return variableSet;
	}

	public void setViewModel(dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel viewModel) {

		// Registering the model in slot 7 means a whole-object change notified by the model later
		// sets 0x80 and refreshes every group, not just a fresh setViewModel call.
		updateRegistration(7, viewModel);
		this.viewModel = viewModel;

		synchronized(this) {
			// Bit 0x80 is in every inner mask, so swapping or clearing the view model rebinds all
			// four views.
			mDirtyFlags |= 0x80L;
		}

		notifyPropertyChanged(3);
		super.requestRebind();
	}

	public dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel getViewModel() {

		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// Each case matches the slot number used with updateRegistration; an unknown slot returns
		// false and causes no rebind.
		switch(localFieldId) {

			case 0 :
				return onCastAppsChanged((ObservableArrayList<dk.brarono.beoplay.cast.CastApp>)object, fieldId);
			case 1 :
				return onAdapterChanged((ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter>)object, fieldId);
			case 2 :
				return onBroadcastFullHeightChanged((ObservableField<java.lang.Boolean>)object, fieldId);
			case 3 :
				return onLayoutManagerChanged((ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>)object, fieldId);
			case 4 :
				return onTintColorChanged((ObservableInt)object, fieldId);
			case 5 :
				return onBottomOffsetChanged((ObservableFloat)object, fieldId);
			case 6 :
				return onCastAppItemListenerChanged((ObservableField<dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel.Listener>)object, fieldId);
			case 7 :
				return onViewModelChanged((dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel)object, fieldId);
		}

		return false;
	}

	private boolean onCastAppsChanged(ObservableArrayList<dk.brarono.beoplay.cast.CastApp> CastApps, int fieldId) {

		switch(fieldId) {

			// Any change reported on the observed list with fieldId 0 sets 0x1, which falls only
			// in mask 0x1cb, so the recycler view is refed.
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}

				return true;
			}
		}

		return false;
	}

	private boolean onAdapterChanged(ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> Adapter, int fieldId) {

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

	private boolean onBroadcastFullHeightChanged(ObservableField<java.lang.Boolean> BroadcastFullHeight, int fieldId) {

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

	private boolean onLayoutManagerChanged(ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> LayoutManager, int fieldId) {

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

	private boolean onTintColorChanged(ObservableInt TintColor, int fieldId) {

		switch(fieldId) {

			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x10L;
				}

				return true;
			}
		}

		return false;
	}

	private boolean onBottomOffsetChanged(ObservableFloat BottomOffset, int fieldId) {

		switch(fieldId) {

			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x20L;
				}

				return true;
			}
		}

		return false;
	}

	private boolean onCastAppItemListenerChanged(ObservableField<dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel.Listener> CastAppItemlistener, int fieldId) {

		switch(fieldId) {

			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x40L;
				}

				return true;
			}
		}

		return false;
	}

	private boolean onViewModelChanged(GC4ACastEnabledAppsViewModel ViewModel, int fieldId) {

		switch(fieldId) {

			// Only fieldId 0 is handled for the view model; a change notified for any other
			// property id returns false and schedules nothing.
			case 0 : {
				synchronized(this) {
					mDirtyFlags |= 0x80L;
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
			// Snapshot and clear happen together under the lock so changes raised while views are
			// updated land in the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		ObservableArrayList<dk.brarono.beoplay.cast.CastApp> viewModelCastApps = null;
		// Primitive results default to 0 and 0.0f, so with a null view model the button gets tint
		// 0 and the frame gets bottom padding 0.
		int viewModelTintColorGet = 0;
		ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> viewModelAdapter1 = null;
		dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel viewModel = this.viewModel;
		dk.brarono.library.collections.adapters.RecyclerAdapter viewModelAdapterGet = null;
		ObservableField<java.lang.Boolean> viewModelBroadcastFullHeight1 = null;
		float viewModelBottomOffsetGet = 0.0f;
		OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListe = null;
		java.lang.Boolean viewModelBroadcastFullHeightGet = null;
		ObservableField<dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel.Listener> viewModelCastAppItemListene = null;
		dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel.Listener viewModelCastAppItemListenerGet = null;
		ObservableInt viewModelTintColor1 = null;
		ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutManager1 = null;
		ObservableFloat viewModelBottomOffset1 = null;
		android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManagerGet = null;

		if((dirtyFlags & 0x1ffL) != 0) {

			// Mask 0x1cb joins castApps (0x1), adapter (0x2), layoutManager (0x8) and the item
			// listener (0x40) because one recycler call takes all four; a change to any one of
			// them re-reads all four.
			if((dirtyFlags & 0x1cbL) != 0) {

					if(viewModel != null) {
						// read viewModel.castApps
						viewModelCastApps = viewModel.castApps;
						// read viewModel.adapter
						viewModelAdapter1 = viewModel.adapter;
						// read viewModel.layoutManager
						viewModelLayoutManager1 = viewModel.layoutManager;
						// read viewModel.castAppItemlistener
						viewModelCastAppItemListene = viewModel.castAppItemlistener;
					}
				// Moves four slots onto the current model's observables, or onto none when
				// viewModel is null.
				updateRegistration(0, viewModelCastApps);
				updateRegistration(1, viewModelAdapter1);
				updateRegistration(3, viewModelLayoutManager1);
				updateRegistration(6, viewModelCastAppItemListene);

					if(viewModelAdapter1 != null) {
						// read viewModel.adapter.get()
						viewModelAdapterGet = viewModelAdapter1.get();
					}

					if(viewModelLayoutManager1 != null) {
						// read viewModel.layoutManager.get()
						viewModelLayoutManagerGet = viewModelLayoutManager1.get();
					}

					if(viewModelCastAppItemListene != null) {
						// read viewModel.castAppItemlistener.get()
						viewModelCastAppItemListenerGet = viewModelCastAppItemListene.get();
					}
			}
			// Mask 0x180 only fires for a new or changed view model or a full invalidation; a null
			// model leaves the listener variable null, so the button's click listener is cleared.
			if((dirtyFlags & 0x180L) != 0) {

					if(viewModel != null) {
						// read (viewModel::onNextClicked)
						viewModelOnClickAndroidViewViewOnClickListe = (((onClickListener == null) ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewModel));
					}
			}
			// broadcastFullHeight stays a nullable Boolean and is passed on as is, so a null model
			// or empty field hands null to the button binding.
			if((dirtyFlags & 0x184L) != 0) {

					if(viewModel != null) {
						// read viewModel.broadcastFullHeight
						viewModelBroadcastFullHeight1 = viewModel.broadcastFullHeight;
					}
				updateRegistration(2, viewModelBroadcastFullHeight1);

					if(viewModelBroadcastFullHeight1 != null) {
						// read viewModel.broadcastFullHeight.get()
						viewModelBroadcastFullHeightGet = viewModelBroadcastFullHeight1.get();
					}
			}
			// For example, a tintColor change sets 0x10; 0x10 & 0x190 is nonzero while 0x10 &
			// 0x1cb, 0x10 & 0x184, 0x10 & 0x1a0 and 0x10 & 0x180 are all zero, so only the button
			// tint is reapplied.
			if((dirtyFlags & 0x190L) != 0) {

					if(viewModel != null) {
						// read viewModel.tintColor
						viewModelTintColor1 = viewModel.tintColor;
					}
				updateRegistration(4, viewModelTintColor1);

					if(viewModelTintColor1 != null) {
						// read viewModel.tintColor.get()
						viewModelTintColorGet = viewModelTintColor1.get();
					}
			}
			// bottomOffset alone (0x20) reaches only mask 0x1a0, which touches nothing but the
			// frame's bottom padding.
			if((dirtyFlags & 0x1a0L) != 0) {

					if(viewModel != null) {
						// read viewModel.bottomOffset
						viewModelBottomOffset1 = viewModel.bottomOffset;
					}
				updateRegistration(5, viewModelBottomOffset1);

					if(viewModelBottomOffset1 != null) {
						// read viewModel.bottomOffset.get()
						viewModelBottomOffsetGet = viewModelBottomOffset1.get();
					}
			}
		}
		if((dirtyFlags & 0x1a0L) != 0) {

			android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.frameLayout, viewModelBottomOffsetGet);
		}
		if((dirtyFlags & 0x1cbL) != 0) {

			// The list is passed as the observable list itself, not a value read from a field, so
			// the recycler binding receives the same list object the slot observes.
			dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings.setRecyclerViewStuff(this.recyclerView, viewModelAdapterGet, viewModelLayoutManagerGet, viewModelCastApps, viewModelCastAppItemListenerGet);
		}
		if((dirtyFlags & 0x180L) != 0) {

			this.button.setOnClickListener((viewModelOnClickAndroidViewViewOnClickListe));
		}
		if((dirtyFlags & 0x190L) != 0) {

			// Receives the unboxed primitive int from ObservableInt, so no null case is possible
			// here.
			dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setTintColor(this.button, viewModelTintColorGet);
		}
		if((dirtyFlags & 0x184L) != 0) {

			dk.brarono.beoplay.viewmodels.bindings.ButtonBindings.setBroadcastFullHeight(this.button, viewModelBroadcastFullHeightGet);
		}
	}
	/**
	 * The -1 start value is overwritten by 0x100 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1;

	public static ViewGc4aCastAppsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewGc4aCastAppsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

		// Passes the parent and attach flag to DataBindingUtil.inflate along with the binding
		// component.
		return (ViewGc4aCastAppsBinding)DataBindingUtil.<ViewGc4aCastAppsBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_gc4a_cast_apps, root, attachToRoot, bindingComponent);
	}

	public static ViewGc4aCastAppsBinding inflate(LayoutInflater inflater) {

		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ViewGc4aCastAppsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

		// Inflates detached from any parent, then goes through bind so the root tag is checked
		// like any other view.
		return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_gc4a_cast_apps, null, false), bindingComponent);
	}

	public static ViewGc4aCastAppsBinding bind(View view) {

		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ViewGc4aCastAppsBinding bind(View view, DataBindingComponent bindingComponent) {

		// Rejects a view whose tag does not name this layout with a RuntimeException, instead of
		// building a binding on mismatched views.
		if(!"layout/view_gc4a_cast_apps_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}

		return new ViewGc4aCastAppsBinding(bindingComponent, view);
	}
	public static class OnClickListenerImpl implements android.view.View.OnClickListener{

				private dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel value;

				public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel value) {

				this.value = value;
				// A null model yields a null listener so the button ends up with no click handler
				// rather than one that would dereference null.
				return value == null ? null : this;
			}
				@Override
				public void onClick(android.view.View arg0){

			// Every button click is forwarded to the view model's onNextClicked with the clicked
			// view.
			this.value.onNextClicked(arg0);
		}
			}


/* flag mapping
   flag 0 (0x1L): viewModel.castApps
   flag 1 (0x2L): viewModel.adapter
   flag 2 (0x4L): viewModel.broadcastFullHeight
   flag 3 (0x8L): viewModel.layoutManager
   flag 4 (0x10L): viewModel.tintColor
   flag 5 (0x20L): viewModel.bottomOffset
   flag 6 (0x40L): viewModel.castAppItemlistener
   flag 7 (0x80L): viewModel
   flag 8 (0x100L): null
flag mapping end*/
}

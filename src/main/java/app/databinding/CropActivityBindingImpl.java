/*
 * Binds a CropViewModel's title and subtitle into the crop screen's text views. The constructor
 * maps the inflated layout into an eight-slot view array and passes the slots to the base class by
 * index. It then calls invalidateAll so the first pass binds everything. setViewModel and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind. Later,
 * executeBindings swaps the flags to zero and, if either bit was set, reads the two Spannables
 * from the view model and writes them to the text views.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import renbeto.forinstagram.giantsquare.brivitra.R;
import viewmodel.CropViewModel;

public class CropActivityBindingImpl extends CropActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout IDs to slots for the views reached by ID; slots 0 to 2 are not listed here, and
   * the constructor clears the tags of those three views after mapping.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 3);
    sViewsWithIds.put(R.id.imageViewCancel, 4);
    sViewsWithIds.put(R.id.imageViewApply, 5);
    sViewsWithIds.put(R.id.cropView, 6);
    sViewsWithIds.put(R.id.recyclerViewAspectRatios, 7);
  }
  // bit 0: view model changed, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public CropActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 8 views, one for each slot from 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CropActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (renbeto.forinstagram.giantsquare.brivitra.crop.cropview.CropView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioRecyclerView) bindings[7]
        );
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Marks a full rebind, so the first executeBindings writes the title and subtitle even if no
    // view model is set yet; in that case both text views get null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending, including a view model change that has not been bound
      // yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CropViewModel ViewModel) {
    // The model is stored before bit 0 is raised, so the rebind this call requests reads the new
    // model; notifyPropertyChanged(1) tells listeners that property ID 1 changed.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags in one locked step, so a change that arrives while binding sets
      // fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CropViewModel viewModel = mViewModel;
    Spannable viewModelGetSubtitle = null;
    Spannable viewModelGetTitle = null;

    // Mask 0x3 covers both bits, so either a new view model or a full rebind re-reads the text;
    // for example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so this block
    // runs.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both Spannables stay null, and the writes below then
                // clear the two text views.
                if (viewModel != null) {
                  // read viewModel.getTitle(getRoot().getContext())
                  viewModelGetTitle = viewModel.getTitle(getRoot().getContext());
                  // read viewModel.getSubtitle(getRoot().getContext())
                  viewModelGetSubtitle = viewModel.getSubtitle(getRoot().getContext());
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The same mask gates the writes, so the text views change only in a pass that read values
      // above.
      TextViewBindingAdapter.setText(this.titleView, viewModelGetTitle);
      TextViewBindingAdapter.setText(this.subtitleView, viewModelGetSubtitle);
    }
  }

  // No variables or observable fields are bound here
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Returning false means no observable field change ever schedules a rebind for this binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

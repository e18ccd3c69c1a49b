/*
 * Binds one aspect-ratio list item's views to its view model. The constructor takes four mapped
 * views, clears their tags and marks every binding dirty. Setting a view model raises a dirty bit
 * and requests a rebind. executeBindings later reads the model once and applies the background,
 * thumbnail, text, text color and color filter to the views. The dirty flags are the state these
 * calls share, and every method reads and writes them under the instance lock.
 */
package app.databinding;

import android.view.View;

public class BriviTraItemBinding extends AspectRatioBinding {

    private final androidx.appcompat.widget.AppCompatImageView thumbnail;
    private final android.widget.LinearLayout container;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll call narrows it to
     * 2.
     */
    private long mDirtyFlags = -1L;

    public BriviTraItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views into an array, and the private constructor relies on its
        // positions: 0 is the container, 1 the root layout, 2 the thumbnail and 3 the text view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BriviTraItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnail = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls inside the 0x3 mask that executeBindings tests, so the next pass
            // rebinds every view even when no view model has been set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioItemViewModel ViewModel) {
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
        int viewModelTextColor = 0;
        int viewModelColorFilter = 0;
        android.graphics.drawable.Drawable viewModelThumbnailDrawable = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioItemViewModel viewModel = mViewModel;
        java.lang.String viewModelText = null;

        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change flagged while the
            // views are being updated stays set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model every local keeps its default, so the views receive a
                // null background, drawable and text, and color values of 0.
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                    // read viewModel.getThumbnailDrawable(getRoot().getContext())
                    viewModelThumbnailDrawable = viewModel.getThumbnailDrawable(getRoot().getContext());
                    // read viewModel.getText(getRoot().getContext())
                    viewModelText = viewModel.getText(getRoot().getContext());
                    // read viewModel.colorFilter
                    viewModelColorFilter = viewModel.getColorFilter();
                    // read viewModel.getBackground(getRoot().getContext())
                    viewModelBackground = viewModel.getBackground(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
            bindingadapter.ViewModelBindings.bindViewModel(this.rootLayout, viewModel);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnail, viewModelThumbnailDrawable);
            this.textView.setTextColor(viewModelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelText);
            if (getBuildSdkInt() >= 8) {
                this.thumbnail.setColorFilter(viewModelColorFilter);
            }
        }
    }

    // No variables or observable fields are bound here
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

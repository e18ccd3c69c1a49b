/*
 * Declares the crop screen's views as final handles: title and subtitle text, apply and cancel
 * buttons, the crop view and the aspect-ratio list inside a coordinator layout. It also holds the
 * CropViewModel that feeds them. The constructor sets up the base ViewDataBinding with the root
 * and local field count first, then stores each view passed in. Setting the view model is left to
 * the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioRecyclerView;
import renbeto.forinstagram.giantsquare.brivitra.crop.cropview.CropView;
import viewmodel.CropViewModel;

public abstract class CropActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView applyButton;

  @NonNull
  public final AspectRatioRecyclerView aspectRatioRecycler;

  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Protected so the concrete binding can read it during executeBindings; nothing in this class
   * assigns it.
   */
  protected CropViewModel mViewModel;

  /**
   * The argument order must match the call in CropActivityBindingImpl, which passes views by
   * position from its bindings array.
   */
  protected CropActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatTextView titleView, AppCompatTextView subtitleView,
      CoordinatorLayout coordinatorLayout, CropView cropView, AppCompatImageView applyButton,
      AppCompatImageView cancelButton, AspectRatioRecyclerView aspectRatioRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.coordinatorLayout = coordinatorLayout;
    this.cropView = cropView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.aspectRatioRecycler = aspectRatioRecycler;
  }

  public abstract void setViewModel(@Nullable CropViewModel viewModel);
}

/*
 * Declares the view handles of an aspect-ratio item layout, a RelativeLayout root and a text view,
 * and keeps the item view model they show. setViewModel is abstract, so only a subclass can fill
 * mViewModel, and getViewModel returns whatever that field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioItemViewModel;

public abstract class AspectRatioBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Stays null until a subclass assigns it; getViewModel hands it back unchanged.
   */
  protected AspectRatioItemViewModel mViewModel;

  protected AspectRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable AspectRatioItemViewModel viewModel);

  @Nullable
  public AspectRatioItemViewModel getViewModel() {
    return mViewModel;
  }
}

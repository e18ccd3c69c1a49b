/*
 * Binds the activity_square layout. It exposes an ad container, a bottom navigation view, a
 * progress bar, relativeLayout2, two ImageViews around an AspectRatioLayout, a tool container with
 * a CustomViewPager, and the included toolbar. bind resolves eleven ids in a fixed order and
 * builds the binding only when all are present, throwing on the first missing one. sqLinear, a
 * SquareLayout, is required but not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import renbeto.forinstagram.giantsquare.brivitra.R;
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.AspectRatioLayout;
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.CustomViewPager;
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.SquareLayout;

public final class ActivitySquareBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ImageView squareImageViewBackground;

  /**
   * Typed as the app's AspectRatioLayout, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final AspectRatioLayout squareImageViewContainer;

  @NonNull
  public final ImageView squareImageViewForeground;

  @NonNull
  public final FrameLayout toolItemsContainer;

  /**
   * Nested binding whose toolbar field holds the Toolbar from inside the included layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomViewPager toolsViewPager;

  /**
   * sqLinear is accepted but not stored, which leaves ten exposed fields besides the root.
   */
  private ActivitySquareBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout2, @NonNull SquareLayout sqLinear,
      @NonNull ImageView squareImageViewBackground,
      @NonNull AspectRatioLayout squareImageViewContainer,
      @NonNull ImageView squareImageViewForeground, @NonNull FrameLayout toolItemsContainer,
      @NonNull ToolbarBinding toolbar, @NonNull CustomViewPager toolsViewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomNavigationView = bottomNavigationView;
    this.progressBar = progressBar;
    this.relativeLayout2 = relativeLayout2;
    this.squareImageViewBackground = squareImageViewBackground;
    this.squareImageViewContainer = squareImageViewContainer;
    this.squareImageViewForeground = squareImageViewForeground;
    this.toolItemsContainer = toolItemsContainer;
    this.toolbar = toolbar;
    this.toolsViewPager = toolsViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so inflate returns the layout root itself, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the shared error below when its view is missing.
    int id;
    // Lookups run in the order adView, bottomNavigationView, progressBar and so on, and id tracks
    // the current one. If both progressBar and toolsViewPager are missing, the message names
    // progressBar.
    missingId: {
      id = R.id.adView;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.sqLinear;
      // A view under sqLinear that is not a SquareLayout throws ClassCastException here, even
      // though the binding keeps no reference to it.
      SquareLayout sqLinear = ViewBindings.findChildViewById(rootView, id);
      if (sqLinear == null) {
        break missingId;
      }

      id = R.id.squareImageViewBackground;
      ImageView squareImageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (squareImageViewBackground == null) {
        break missingId;
      }

      id = R.id.squareImageViewContainer;
      AspectRatioLayout squareImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (squareImageViewContainer == null) {
        break missingId;
      }

      id = R.id.squareImageViewForeground;
      ImageView squareImageViewForeground = ViewBindings.findChildViewById(rootView, id);
      if (squareImageViewForeground == null) {
        break missingId;
      }

      id = R.id.toolItemsContainer;
      FrameLayout toolItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolItemsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the include right after finding it means an include without myToolbar throws
      // before toolsViewPager is looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolsViewPager;
      CustomViewPager toolsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (toolsViewPager == null) {
        break missingId;
      }

      // Twelve arguments in constructor order. The cast requires the layout root to be a
      // ConstraintLayout; otherwise it throws ClassCastException rather than the missing-view
      // error.
      return new ActivitySquareBinding((ConstraintLayout) rootView, adView, bottomNavigationView,
          progressBar, relativeLayout2, sqLinear, squareImageViewBackground, squareImageViewContainer,
          squareImageViewForeground, toolItemsContainer, binding_toolbar, toolsViewPager);
    }
    // Reached only by a break from inside the block, so id is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

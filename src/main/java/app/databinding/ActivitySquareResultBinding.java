/*
 * Binds the activity_square_result layout. It exposes an ad container, two LinearLayouts under
 * button_square_save and button_square_share, the square_result_image_view ImageView and the
 * included toolbar. bind checks six ids in a fixed order and throws on the first missing one.
 * linearLayout2 is required but not kept, and the root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

public final class ActivitySquareResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  /**
   * Declared as LinearLayout, so changing button_square_save in the layout to a view that is not a
   * LinearLayout breaks the cast in bind.
   */
  @NonNull
  public final LinearLayout buttonSquareSave;

  @NonNull
  public final LinearLayout buttonSquareShare;

  @NonNull
  public final ImageView squareResultImageView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * linearLayout2 arrives between buttonSquareShare and squareResultImageView, matching bind's
   * order, and is not stored.
   */
  private ActivitySquareResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adView, @NonNull LinearLayout buttonSquareSave,
      @NonNull LinearLayout buttonSquareShare, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView squareResultImageView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonSquareSave = buttonSquareSave;
    this.buttonSquareShare = buttonSquareShare;
    this.squareResultImageView = squareResultImageView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquareResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching. When attachToParent is true, the addView below
    // attaches, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_square_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareResultBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the shared error below when its view is missing.
    int id;
    missingId: {
      id = R.id.adView;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button_square_save;
      LinearLayout buttonSquareSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSquareSave == null) {
        break missingId;
      }

      id = R.id.button_square_share;
      LinearLayout buttonSquareShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonSquareShare == null) {
        break missingId;
      }

      // Checked only for presence; the binding has no field for it, yet its absence makes bind
      // throw.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.square_result_image_view;
      ImageView squareResultImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareResultImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A toolbar include without myToolbar throws from ToolbarBinding.bind, naming that inner id.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivitySquareResultBinding((ConstraintLayout) rootView, adView, buttonSquareSave,
          buttonSquareShare, linearLayout2, squareResultImageView, binding_toolbar);
    }
    // For example, a layout that has the first four ids but lacks square_result_image_view reaches
    // here with id set to R.id.square_result_image_view, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

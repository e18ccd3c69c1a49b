/*
 * Binds the activity_grid_result layout to typed references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind checks a fixed list of ids under that root and
 * stops at the first one it cannot find. Callers keep the returned object and reach the grid, the
 * three cards, the ad container, textView2 and the included toolbar through its public fields.
 * imgInstagram and txtFollowUs must exist for bind to succeed, but the binding does not keep them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import renbeto.forinstagram.giantsquare.brivitra.R;

public final class ActivityGridResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final MaterialCardView buttonGridSave;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final MaterialCardView instructionsBtn;

  @NonNull
  public final MaterialCardView openInstaLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Receives every view bind looked up, in bind's order, but stores only nine of them.
   * imgInstagram and txtFollowUs are used only as presence checks and are dropped when the
   * constructor returns.
   */
  private ActivityGridResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adView, @NonNull FrameLayout buttonContainer,
      @NonNull MaterialCardView buttonGridSave, @NonNull GridView gridView,
      @NonNull ImageView imgInstagram, @NonNull MaterialCardView instructionsBtn,
      @NonNull MaterialCardView openInstaLayout, @NonNull TextView textView2,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txtFollowUs) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonContainer = buttonContainer;
    this.buttonGridSave = buttonGridSave;
    this.gridView = gridView;
    this.instructionsBtn = instructionsBtn;
    this.openInstaLayout = openInstaLayout;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so parent only
    // supplies layout params and inflate returns the layout root instead of parent. The addView
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grid_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridResultBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the shared error below when its view is missing.
    int id;
    // id is reassigned before each lookup, so at a break it names the first view that is missing.
    // For example, if adView, buttonContainer and button_grid_save are found but grid_view is not,
    // id is R.id.grid_view when the break fires.
    missingId: {
      id = R.id.adView;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_grid_save;
      MaterialCardView buttonGridSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonGridSave == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.instructions_btn;
      MaterialCardView instructionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (instructionsBtn == null) {
        break missingId;
      }

      id = R.id.open_insta_layout;
      MaterialCardView openInstaLayout = ViewBindings.findChildViewById(rootView, id);
      if (openInstaLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is bound at once. If the view under R.id.toolbar lacks the inner Toolbar,
      // ToolbarBinding.bind throws naming that inner id, before txtFollowUs is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtFollowUs;
      TextView txtFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowUs == null) {
        break missingId;
      }

      return new ActivityGridResultBinding((ConstraintLayout) rootView, adView, buttonContainer,
          buttonGridSave, gridView, imgInstagram, instructionsBtn, openInstaLayout, textView2,
          binding_toolbar, txtFollowUs);
    }
    // getResourceName turns the numeric id into a full package:id/entry name for the message, such
    // as one ending in id/grid_view. It throws Resources.NotFoundException for an id the resources
    // do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_pano layout: a LinearLayout root with an ad container, a CropImageView, a
 * RecyclerView, the included toolbar and two plain divider views. bind checks the ids in a fixed
 * order. It either returns an object whose six public fields are all non-null or throws naming the
 * first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView;

public final class ActivityPanoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final CropImageView panoImageView;

  /**
   * Resolved from R.id.rvPanoList, so the field and id names differ.
   */
  @NonNull
  public final RecyclerView panoList;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as plain View, so bind checks only that some view carries this id, whatever its class.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  private ActivityPanoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adView,
      @NonNull CropImageView panoImageView, @NonNull RecyclerView panoList,
      @NonNull ToolbarBinding toolbar, @NonNull View viewDivider, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.adView = adView;
    this.panoImageView = panoImageView;
    this.panoList = panoList;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it, and
    // makes inflate return the layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_pano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanoBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the shared error below when its view is missing.
    int id;
    missingId: {
      id = R.id.adView;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.panoImageView;
      // findChildViewById is generic, so its result is cast to CropImageView on assignment. A view
      // of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      CropImageView panoImageView = ViewBindings.findChildViewById(rootView, id);
      if (panoImageView == null) {
        break missingId;
      }

      id = R.id.rvPanoList;
      RecyclerView panoList = ViewBindings.findChildViewById(rootView, id);
      if (panoList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar here means its inner Toolbar is checked before viewDivider and
      // viewDivider1.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      return new ActivityPanoBinding((LinearLayout) rootView, adView, panoImageView, panoList,
          binding_toolbar, viewDivider, viewDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

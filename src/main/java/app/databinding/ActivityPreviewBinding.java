/*
 * Binds the activity_preview layout, whose root is a ScrollView, and exposes the header ImageView
 * and the CropImageView. The ll LinearLayout must be present for bind to succeed, but it is passed
 * to the constructor and then discarded.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView;

public final class ActivityPreviewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView header;

  @NonNull
  public final CropImageView preview;

  /**
   * linearLayout is accepted but not stored, so nothing outside can reach it through this binding.
   */
  private ActivityPreviewBinding(@NonNull ScrollView rootView, @NonNull ImageView header,
      @NonNull CropImageView preview, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.header = header;
    this.preview = preview;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the shared error below when its view is missing.
    int id;
    missingId: {
      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      // Resolved from R.id.ivPreview, although the field is named preview.
      CropImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView, which is
      // separate from the missing-view error below.
      return new ActivityPreviewBinding((ScrollView) rootView, header, preview, linearLayout);
    }
    // Reached only through a break, with id naming the first of header, ivPreview and ll that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

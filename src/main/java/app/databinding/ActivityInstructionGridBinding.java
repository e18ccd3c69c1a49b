/*
 * Binds the activity_instruction_grid layout, a RelativeLayout holding a RecyclerView and the
 * included toolbar. inflate creates the tree, and bind resolves both ids or throws on the first
 * one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

public final class ActivityInstructionGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from R.id.instructRec, so the field name and the layout id differ.
   */
  @NonNull
  public final RecyclerView instructionList;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityInstructionGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView instructionList, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.instructionList = instructionList;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens below, only when requested, and
    // it then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_instruction_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionGridBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the shared error below when its view is missing.
    int id;
    missingId: {
      id = R.id.instructRec;
      RecyclerView instructionList = ViewBindings.findChildViewById(rootView, id);
      if (instructionList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If the included layout lacks its inner Toolbar, ToolbarBinding.bind throws naming
      // R.id.myToolbar rather than R.id.toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // A root that is not a RelativeLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new ActivityInstructionGridBinding((RelativeLayout) rootView, instructionList,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the included toolbar layout by finding R.id.myToolbar under the given view and exposing
 * it. The other bindings call bind on the view they find under R.id.toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

public final class ToolbarBinding {
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.myToolbar);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.myToolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the include's root to be a LinearLayout, even though the constructor does
    // not keep it.
    return new ToolbarBinding((LinearLayout) rootView, toolbar);
  }
}

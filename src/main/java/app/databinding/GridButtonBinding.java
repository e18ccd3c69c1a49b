/*
 * Binds the grid-button layout: inflate builds the view tree, and bind finds both required buttons
 * and wraps them together with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import renbeto.forinstagram.giantsquare.brivitra.R;

public final class GridButtonBinding {
    private final ConstraintLayout rootView;

    public final Button buttonGrid;

    public final Button buttonGridTab;

    private GridButtonBinding(ConstraintLayout rootView, Button buttonGrid, Button buttonGridTab) {
        this.rootView = rootView;
        this.buttonGrid = buttonGrid;
        this.buttonGridTab = buttonGridTab;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GridButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so the parent can supply layout parameters, then added
        // only on request; passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_grid_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridButtonBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out on the first null leaves id
        // naming that view. For example, if buttonGrid is found but buttonGridTab is not, the
        // message carries the resource name of buttonGridTab.
        missingId: {
            id = R.id.buttonGrid;
            Button buttonGrid = ViewBindings.findChildViewById(rootView, id);
            if (buttonGrid == null) {
                break missingId;
            }

            id = R.id.buttonGridTab;
            Button buttonGridTab = ViewBindings.findChildViewById(rootView, id);
            if (buttonGridTab == null) {
                break missingId;
            }

            return new GridButtonBinding((ConstraintLayout) rootView, buttonGrid, buttonGridTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

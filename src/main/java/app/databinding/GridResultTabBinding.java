/*
 * Binds the grid result screen layout to typed fields. inflate creates the view tree, and bind
 * then finds ten required children in a fixed order, builds a nested toolbar binding from the
 * toolbar view and wraps everything with the root in one object. The first child that cannot be
 * found ends the lookup and raises an exception naming it.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import renbeto.forinstagram.giantsquare.brivitra.R;

public final class GridResultTabBinding {
    private final ConstraintLayout rootView;

    /**
     * Field names differ from the layout ids. This field comes from adView, and saveGridButton,
     * gridView, instructionsButton, openInstagramButton and followUsText come from
     * button_grid_save, grid_view, instructions_btn, open_insta_layout and textView2.
     */
    public final RelativeLayout adViewContainer;

    public final FrameLayout buttonContainer;

    public final MaterialCardView saveGridButton;

    public final GridView gridView;

    public final MaterialCardView instructionsButton;

    public final MaterialCardView openInstagramButton;

    public final TextView followUsText;

    public final ToolbarBinding toolbarBinding;

    /**
     * Receives every view that bind found but keeps only the root and eight of them as fields;
     * imgInstagram and txtFollowUs are required by bind but not stored.
     */
    private GridResultTabBinding(ConstraintLayout rootView, RelativeLayout adViewContainer, FrameLayout buttonContainer, MaterialCardView saveGridButton, GridView gridView, ImageView imgInstagram, MaterialCardView instructionsButton, MaterialCardView openInstagramButton, TextView followUsText, ToolbarBinding toolbarBinding, TextView txtFollowUs) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.buttonContainer = buttonContainer;
        this.saveGridButton = saveGridButton;
        this.gridView = gridView;
        this.instructionsButton = instructionsButton;
        this.openInstagramButton = openInstagramButton;
        this.followUsText = followUsText;
        this.toolbarBinding = toolbarBinding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GridResultTabBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static GridResultTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards lets the parent supply layout
        // parameters while leaving attachment to the caller; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.act_grid_result_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridResultTabBinding bind(View rootView) {
        int id;
        // id is assigned before each search, so a break leaves it holding the id that was not
        // found. If grid_view is absent, for example, the message ends with its resource name.
        missingId: {
            id = R.id.adView;
            RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.button_grid_save;
            MaterialCardView saveGridButton = ViewBindings.findChildViewById(rootView, id);
            if (saveGridButton == null) {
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
            MaterialCardView instructionsButton = ViewBindings.findChildViewById(rootView, id);
            if (instructionsButton == null) {
                break missingId;
            }

            id = R.id.open_insta_layout;
            MaterialCardView openInstagramButton = ViewBindings.findChildViewById(rootView, id);
            if (openInstagramButton == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView followUsText = ViewBindings.findChildViewById(rootView, id);
            if (followUsText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built only once the toolbar view is confirmed present, and
            // before the txtFollowUs check, so a missing txtFollowUs still throws after the
            // toolbar has been bound.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            id = R.id.txtFollowUs;
            TextView txtFollowUs = ViewBindings.findChildViewById(rootView, id);
            if (txtFollowUs == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new GridResultTabBinding((ConstraintLayout) rootView, adViewContainer,
                    buttonContainer, saveGridButton, gridView, imgInstagram, instructionsButton,
                    openInstagramButton, followUsText, toolbarBinding, txtFollowUs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

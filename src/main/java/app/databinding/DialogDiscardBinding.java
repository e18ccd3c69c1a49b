/*
 * Holds view handles for a discard dialog laid out in a CardView, exposing the yes and no buttons
 * as public fields and the card through getRoot. inflate builds the layout and passes its root to
 * bind. bind looks up each required child by ID in a fixed order and either constructs the binding
 * or throws, naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * @noinspection all
 */
public final class DialogDiscardBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnNo;

    @NonNull
    public final Button btnYes;

    private DialogDiscardBinding(@NonNull CardView rootView, @NonNull Button btnNo,
            @NonNull Button btnYes, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDiscardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDiscardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the parent only supplies layout params; when attaching is
        // requested, addView does it afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_discard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDiscardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so when a check breaks out of this
        // block, id names the view that was missing.
        missingId: {
            id = R.id.btnNo;
            Button btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btnYes;
            Button btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            // Casting the root to CardView throws ClassCastException if the layout's root is some
            // other type.
            return new DialogDiscardBinding((CardView) rootView, btnNo, btnYes, textContent);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the error
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

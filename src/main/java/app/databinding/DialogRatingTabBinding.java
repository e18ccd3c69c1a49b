/*
 * Gives typed access to a rating dialog's views inside a RelativeLayout root: negative, never and
 * positive buttons, a rating bar and a content text view. Callers either inflate the layout or
 * pass an existing root to bind. bind checks six child IDs in turn, including a logo image, and
 * throws a NullPointerException naming the first one that is absent. The binding is built only
 * after all six are found, so a returned instance never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * @noinspection all
 */
public final class DialogRatingTabBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNagative;

    @NonNull
    public final Button btnNever;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView textContent;

    private DialogRatingTabBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNagative,
            @NonNull Button btnNever, @NonNull Button btnPositive, @NonNull ImageView logo,
            @NonNull RatingBar ratingBar, @NonNull TextView textContent) {
        this.rootView = rootView;
        this.btnNagative = btnNagative;
        this.btnNever = btnNever;
        this.btnPositive = btnPositive;
        this.ratingBar = ratingBar;
        this.textContent = textContent;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRatingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRatingTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_rating_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRatingTabBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which ID is reported: if both btnNever and ratingBar are
        // missing, the error names btnNever because it is checked first.
        missingId: {
            id = R.id.btnNagative;
            Button btnNagative = ViewBindings.findChildViewById(rootView, id);
            if (btnNagative == null) {
                break missingId;
            }

            id = R.id.btnNever;
            Button btnNever = ViewBindings.findChildViewById(rootView, id);
            if (btnNever == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DialogRatingTabBinding((RelativeLayout) rootView, btnNagative, btnNever,
                    btnPositive, logo, ratingBar, textContent);
        }
        // Reached only through a break, with id still holding the ID of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

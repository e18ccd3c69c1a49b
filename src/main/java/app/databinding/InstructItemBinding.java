/*
 * Binds an instruction list item, an image beside a text view in a LinearLayout root. inflate
 * always creates the layout unattached and hands its root to bind. bind finds the image and then
 * the text by ID, and throws a NullPointerException naming whichever one is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * @noinspection all
 */
public final class InstructItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivInstruct;

    @NonNull
    public final TextView tvInstruct;

    private InstructItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInstruct,
            @NonNull TextView tvInstruct) {
        this.rootView = rootView;
        this.ivInstruct = ivInstruct;
        this.tvInstruct = tvInstruct;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstructItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.instruct_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstructItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the error path after this block reports the ID that
        // failed; if both views are missing, ivInstruct is named.
        missingId: {
            id = R.id.ivInstruct;
            ImageView ivInstruct = ViewBindings.findChildViewById(rootView, id);
            if (ivInstruct == null) {
                break missingId;
            }

            id = R.id.tvInstruct;
            TextView tvInstruct = ViewBindings.findChildViewById(rootView, id);
            if (tvInstruct == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout root is another
            // type.
            return new InstructItemBinding((LinearLayout) rootView, ivInstruct, tvInstruct);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

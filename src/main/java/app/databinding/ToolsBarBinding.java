/*
 * Wraps an existing tools bar view, a LinearLayout holding a seek bar and a recycler list, with
 * typed handles. There is no inflate, so callers bind a view they already have. bind uses the root
 * itself as linearLayout2, then finds the seek bar and the recycler by ID. If either is absent, it
 * throws a NullPointerException carrying the missing ID's name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * @noinspection all
 */
public final class ToolsBarBinding {
    /**
     * The same object as the root passed to bind, since bind casts the root for this field.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final SeekBar toolSeekBar;

    @NonNull
    public final RecyclerView toolsRecycler;

    private ToolsBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout2,
            @NonNull SeekBar toolSeekBar, @NonNull RecyclerView toolsRecycler) {
        this.linearLayout2 = linearLayout2;
        this.toolSeekBar = toolSeekBar;
        this.toolsRecycler = toolsRecycler;
    }

    @NonNull
    public static ToolsBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before any child
            // lookup.
            LinearLayout linearLayout2 = (LinearLayout) rootView;

            // The seek bar is checked first, so if both children are missing, the error names
            // toolSeekBar.
            id = R.id.toolSeekBar;
            SeekBar toolSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (toolSeekBar == null) {
                break missingId;
            }

            id = R.id.toolsRecycler;
            RecyclerView toolsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (toolsRecycler == null) {
                break missingId;
            }

            return new ToolsBarBinding((LinearLayout) rootView, linearLayout2, toolSeekBar,
                    toolsRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

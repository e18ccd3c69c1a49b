/*
 * The constructor inflates the layout, optionally replaces its text, and wraps it in a Dialog that
 * the back key and outside taps cannot close. show, dismiss and isShowing pass straight through to
 * that Dialog, so only dismiss closes it.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.databinding.CustomProgressBinding;
import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * A spinner with an optional message that the user cannot cancel.
 */
public class ProgressDialog {
    private final Dialog dialog;

    public ProgressDialog(Context context, String message) {
        // Inflated without a parent; the Dialog becomes its container below.
        CustomProgressBinding binding = CustomProgressBinding.inflate(LayoutInflater.from(context));
        // Without a message the layout's own text shows.
        if (message != null) {
            ((TextView) binding.getRoot().findViewById(R.id.textView1)).setText(message);
        }
        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        // Blocks cancelling by back press or outside touch, so only dismiss closes it.
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}

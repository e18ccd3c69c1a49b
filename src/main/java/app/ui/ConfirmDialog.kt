/*
 * Wraps a yes/no dialog built from the DialogDiscardBinding layout. Each button dismisses the
 * dialog and then passes the press to an optional DialogListener. The dialog is created in init,
 * so callers only chain setListener and then call show.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.common.ImageUtils
import app.databinding.DialogDiscardBinding

class ConfirmDialog(private val context: Context) {

    private val binding = DialogDiscardBinding.inflate(LayoutInflater.from(context))

    private var dialog: Dialog? = null
    private var listener: DialogListener? = null

    init {
        setupDialog()
    }

    private fun setupDialog() {
        dialog = Dialog(context)
        dialog?.setContentView(binding.root)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // On phones the dialog is centered and takes 90% of the screen width
        if (!ImageUtils.isLargeScreen(context)) {
            val window: Window? = dialog?.window
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window?.attributes)
            val displayWidth: Int = context.resources?.displayMetrics?.widthPixels!!
            // For example, a 1080 px wide display gives a 972 px wide dialog.
            val dialogWindowWidth = (displayWidth * 0.9).toInt()
            layoutParams.width = dialogWindowWidth
            layoutParams.gravity = Gravity.CENTER
            window?.attributes = layoutParams
        }
        dialog?.setTitle("")
        // Both buttons dismiss first and then notify the listener. With no listener set, a press
        // only closes the dialog.
        binding.btnYes.setOnClickListener(this::onPositiveClick)
        binding.btnNo.setOnClickListener(this::onNegativeClick)
    }

    private fun onPositiveClick(view: View) {
        dialog?.dismiss()
        listener?.onPositiveClick()
    }

    private fun onNegativeClick(view: View) {
        dialog?.dismiss()
        listener?.onNegativeClick()
    }

    /**
     * Returns this so it can be chained before show. Passing null clears the listener.
     */
    fun setListener(listener: DialogListener?): ConfirmDialog {
        this.listener = listener
        return this
    }

    fun show() {
        dialog?.show()
    }

}

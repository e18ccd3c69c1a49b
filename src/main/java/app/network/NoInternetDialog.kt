/*
 * Shows a styled alert saying there is no internet connection, with a single OK button that only
 * closes it.
 */
package app.network

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import renbeto.forinstagram.giantsquare.brivitra.R

class NoInternetDialog(private val context: Context) {

    fun showNoInternetDialog() {
        val builder = AlertDialog.Builder(context, R.style.CustomDefaultAlert)
        builder.setTitle(context.getString(R.string.no_internet_title))
        builder.setMessage(context.getString(R.string.no_internet))
        builder.setPositiveButton(context.getString(R.string.ok), this::onOkClick)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Does nothing, because pressing the button already closes the dialog.
     */
    private fun onOkClick(dialog: DialogInterface, which: Int) {
        // No implementation required
    }

}

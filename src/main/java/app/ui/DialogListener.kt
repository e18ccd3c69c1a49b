/*
 * Callbacks that ConfirmDialog invokes after dismissing, for its yes and no buttons.
 */
package app.ui

interface DialogListener {
    fun onPositiveClick()
    fun onNegativeClick()
}

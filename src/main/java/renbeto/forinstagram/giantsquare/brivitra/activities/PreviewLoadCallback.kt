/*
 * Receives preview load results; both handlers have empty bodies and ignore them.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import callback.LoadCallback

class PreviewLoadCallback : LoadCallback {
    override fun onSuccess() {
    }

    override fun onError(e: Throwable) {}
}

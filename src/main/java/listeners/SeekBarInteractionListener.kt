/*
 * Reports seek bar progress together with the tool item it belongs to.
 */
package listeners

import android.widget.SeekBar
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.ToolItem

interface SeekBarInteractionListener {
    fun onProgressChanged(seekBar: SeekBar?, progress: Int, toolItem: ToolItem?)
}

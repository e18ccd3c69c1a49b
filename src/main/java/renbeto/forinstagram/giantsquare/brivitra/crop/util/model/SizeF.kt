/*
 * Immutable float width-and-height pair that compares by value as a data class.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.util.model

import androidx.annotation.Keep

@Keep
data class SizeF(val width: Float, val height: Float)

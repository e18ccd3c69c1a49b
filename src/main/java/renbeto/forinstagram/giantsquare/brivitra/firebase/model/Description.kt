/*
 * Wraps one description string; FirebaseAdModelItem holds a list of these.
 */
package renbeto.forinstagram.giantsquare.brivitra.firebase.model

import androidx.annotation.Keep

@Keep
data class Description(
    val description: String
)

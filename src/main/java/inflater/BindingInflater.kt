/*
 * The layout is inflated against parent only for its layout parameters, and is then wrapped in the
 * binding class that matches the layout id.
 */
package inflater

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.AspectRatioItemBindingImpl
import renbeto.forinstagram.giantsquare.brivitra.R

/**
 * Inflates a data-bound layout into [parent] without attaching it and binds it.
 */
object BindingInflater {
    fun inflate(parent: ViewGroup, layoutId: Int): ViewDataBinding {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Only item_ratio has a binding class here; any other id throws, so a new layout needs its
        // own branch.
        return when (layoutId) {
            R.layout.item_ratio -> AspectRatioItemBindingImpl(null, view)
            else -> throw IllegalArgumentException("No data binding for layout $layoutId")
        }
    }
}

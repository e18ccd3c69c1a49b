/*
 * Binds a list of aspect-ratio items to RecyclerView rows. Each row is sized from the item's
 * dimension resources and shows an optional icon and a localized title. A row flagged selected
 * gets a green rounded background and green title; any other row gets a text color based on the
 * theme and a default background. Row taps go to an optional listener with the position and item.
 * The selectedPosition field is only stored and returned here; the highlight is read from each
 * item's isSelected flag.
 */
package app.brivitra.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AspectRatioItemBinding
import app.common.loadDrawableSafely
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model.AspectRatioItem
import inflater.BindingInflater
import listeners.AspectRatioClickListener

class AspectRatioAdapter(
    private val context: Context,
    var aspecttoolsList: ArrayList<AspectRatioItem>
) : RecyclerView.Adapter<AspectRatioAdapter.ViewHolder>() {
    private var listener: AspectRatioClickListener? = null
    private var selectedPosition: Int = 0

    private fun aspectName(context: Context, item: AspectRatioItem): String {
        return context.getString(item.aspectRatioNameRes)
    }

    private fun loadIcon(context: Context, item: AspectRatioItem): Drawable? {
        // A resource id of 0 means no icon, so the image view is set to null rather than keeping a
        // recycled row's earlier icon.
        return if (item.socialMediaImageRes != 0) {
            context.loadDrawableSafely(item.socialMediaImageRes)
        } else null
    }

    private fun unselectedHeight(context: Context, item: AspectRatioItem): Int {
        return context.getResources().getDimensionPixelSize(item.aspectRatioUnselectedHeightRes)
    }

    private fun selectedWidth(context: Context, item: AspectRatioItem): Int {
        return context.getResources().getDimensionPixelSize(item.aspectRatioSelectedWidthRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = aspecttoolsList[position]
        // The layout params object is changed in place. Height always comes from the
        // unselected-height resource and width from the selected-width resource, whatever the
        // selection state.
        val params = holder.binding.container.getLayoutParams()
        params.height = unselectedHeight(context, item)
        params.width = selectedWidth(context, item)
        holder.binding.imageView.setImageDrawable(loadIcon(context, item))
        holder.binding.titleText.text = aspectName(context, item)

        if (item.isSelected) {
            // Eight radii give an x and y radius for each of the four corners, all 6 pixels rather
            // than dp, with no inner cut-out.
            val background = ShapeDrawable(RoundRectShape(
                floatArrayOf(6F, 6F, 6F, 6F, 6F, 6F, 6F, 6F), null, null
            ))
            background.getPaint().color = ContextCompat.getColor(context, R.color.color_green)

            holder.binding.container.background = background
            holder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_green))
        } else {
            // Only the night bits of uiMode are compared, so other uiMode flags do not affect
            // which text color is chosen.
            if (isDarkMode(context)) {
                holder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                holder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            // Resetting the background here stops a recycled row from keeping the green shape of a
            // row that was selected earlier.
            holder.binding.container.setBackgroundResource(R.drawable.background_aspect_item)
        }

        // The listener is checked at tap time, so it can be set after binding. The item is read
        // again from the list at the position captured during binding.
        holder.binding.root.setOnClickListener { v ->
            if (listener != null) {
                val item = aspecttoolsList.get(position)
                listener!!.onItemClick(v, position, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return aspecttoolsList.size
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setListener(listener: AspectRatioClickListener?) {
        this.listener = listener
    }

    fun isDarkMode(context: Context): Boolean {
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    class ViewHolder(val binding: AspectRatioItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val binding = BindingInflater.inflate(
                    parent, R.layout.item_ratio
                ) as AspectRatioItemBinding
                return ViewHolder(binding)
            }
        }
    }
}

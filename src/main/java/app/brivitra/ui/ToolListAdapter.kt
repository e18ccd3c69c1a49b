/*
 * Binds a list of tool items into RecyclerView rows and reports taps to a ToolClickListener. Each
 * row uses either a tablet set of views or a phone set, depending on ImageUtils.isLargeScreen, and
 * hides the rest. It then styles the visible preview by the item's type string and loads its icon
 * by its numeric tool code. Selection is read from each item's isSelected flag at bind time, so a
 * caller changes the flags in the list and then calls refreshTools to redraw. The click listener
 * should be set before rows are bound, because a row gets a click handler only if a listener is
 * present when it binds.
 */
package app.brivitra.ui

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageUtils
import app.common.fadeIn
import app.common.fadeOut
import app.common.loadDrawableInto
import app.common.loadResourceAsDrawable
import app.common.loadResourceInto
import app.databinding.ToolItemBinding
import listeners.ToolClickListener
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.ToolItem
import java.util.ArrayList

/**
 * The list is kept by reference, so changes the caller makes to it appear on the next rebind or
 * refreshTools.
 */
class ToolListAdapter(
    context: Context,
    private val tools: ArrayList<ToolItem>
) : RecyclerView.Adapter<ToolListAdapter.ToolViewHolder>() {

    /**
     * This field is read both when binding and when a row is clicked. A listener set after rows
     * are bound reaches those rows only once they are bound again.
     */
    private var toolClickListener: ToolClickListener? = null

    fun setToolClickListener(toolClickListener: ToolClickListener?) {
        this.toolClickListener = toolClickListener
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    /**
     * Styling runs first, then the click handler is attached. Both use the item at this position.
     */
    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bindTool(tools[position])
        holder.attachClickListener(holder,tools[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding = ToolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ToolViewHolder(binding)
    }

    /**
     * Rebinds every row; the refresh argument does not change what happens.
     */
    fun refreshTools(refresh: Boolean) {
        notifyDataSetChanged()
    }

    inner class ToolViewHolder(val binding: ToolItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns null without touching the view when no listener is set. Otherwise it returns the
         * Unit from setting the click handler.
         */
        fun attachClickListener(holder: ToolViewHolder, item: ToolItem): Unit? {
            val view: View? = if (toolClickListener != null) itemView else null
            return view?.setOnClickListener { onToolClicked(holder, item, it) }
        }

        private fun onToolClicked(holder: ToolViewHolder, item: ToolItem, view: View) {
            // The position is read at tap time rather than captured at bind time, so it follows
            // rows that have moved. A row being removed or awaiting layout reports NO_POSITION,
            // and the tap is dropped. The item passed on is still the one captured at bind.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            toolClickListener?.onItemClick(view, position, item)
        }

        /**
         * A null item leaves the row untouched. The item is returned as given either way.
         */
        fun bindTool(item: ToolItem?): ToolItem? {
            val context: Context = itemView.context
            if (item != null) {
                // The two layouts use separate views: the Tab-suffixed ones on large screens and
                // the plain ones otherwise. Every gradient overlay and selection border starts
                // hidden and only the matching preview is shown. This way a recycled row never
                // keeps state from the other layout or a previous item.
                val largeScreen : Boolean = ImageUtils.isLargeScreen(context)
                if (largeScreen) {
                    binding.ivGradient.visibility = View.GONE
                    binding.ivGradientTab.visibility = View.GONE
                    binding.toolPreviewTab.visibility = View.VISIBLE
                    binding.selectedBorderTab.visibility = View.GONE
                    binding.toolPreview.visibility = View.GONE
                    binding.selectedBorder.visibility = View.GONE
                }else{
                    binding.ivGradientTab.visibility = View.GONE
                    binding.ivGradient.visibility = View.GONE
                    binding.toolPreviewTab.visibility = View.GONE
                    binding.selectedBorderTab.visibility = View.GONE
                    binding.toolPreview.visibility = View.VISIBLE
                    binding.selectedBorder.visibility = View.GONE
                }
                // Item types other than these five get no type-specific styling and go straight to
                // icon loading.
                when (item.type) {
                    "Gradient",
                    "Pattern",
                    "Filter" -> {
                        if (largeScreen) {
                            // Only gradient tools show the gradient overlay. Patterns and filters
                            // fade it out, so a recycled row drops it.
                            if (item.type == "Gradient") {
                                binding.ivGradientTab.fadeIn()
                            } else {
                                binding.ivGradientTab.fadeOut()
                            }

                            // Night and day both clear the color filter, so these previews keep
                            // their own colors. If the night bits are undefined, neither branch
                            // runs, but the clear a few lines below still applies.
                            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_NO -> {
                                    binding.toolPreviewTab.colorFilter = null
                                }
                                Configuration.UI_MODE_NIGHT_YES -> {
                                    binding.toolPreviewTab.setColorFilter(null)
                                }
                            }

                            binding.toolPreviewTab.setBackgroundResource(0)

                            binding.toolPreviewTab.colorFilter = null

                            // For these types, selection is marked by the separate border view
                            // rather than by a background.
                            binding.selectedBorderTab.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                        } else {
                            // The phone layout mirrors the tablet branch above, using the non-Tab
                            // views.
                            if (item.type == "Gradient") {
                                binding.ivGradient.fadeIn()
                            } else {
                                binding.ivGradient.fadeOut()
                            }

                            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_NO -> binding.toolPreview.colorFilter = null
                                Configuration.UI_MODE_NIGHT_YES -> binding.toolPreview.colorFilter = null
                            }

                            binding.toolPreview.setBackgroundResource(0)
                            binding.selectedBorder.visibility = if (item.isSelected) View.VISIBLE else View.GONE
               
                        }
                    }
                    "Ratio", "Background" -> {
                        if (largeScreen){
                            // Ratio and background icons are tinted white in night mode. With an
                            // undefined night mode, the previous filter is left as it was.
                            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_NO -> binding.toolPreviewTab.colorFilter = null
                                Configuration.UI_MODE_NIGHT_YES -> binding.toolPreviewTab.setColorFilter(
                                    ContextCompat.getColor(itemView.context, R.color.white)
                                )
                            }
                            // Here selection is marked by swapping in the selected background
                            // drawable on the preview itself. Setting resource 0 clears it
                            // otherwise.
                            if (item.isSelected) {
                                binding.toolPreviewTab.background =
                                    ContextCompat.getDrawable(itemView.context, R.drawable.button_shape_selected)
                            } else {
                                binding.toolPreviewTab.setBackgroundResource(0)
                            }
                        } else {
                            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_NO -> binding.toolPreview.colorFilter = null
                                Configuration.UI_MODE_NIGHT_YES -> binding.toolPreview.setColorFilter(
                                    ContextCompat.getColor(itemView.context, R.color.white)
                                )
                            }
                            if (item.isSelected) {
                                binding.toolPreview.background =
                                    ContextCompat.getDrawable(itemView.context, R.drawable.button_shape_selected)
                            } else {
                                binding.toolPreview.setBackgroundResource(0)
                            }
                
                
                        }
                
                    }
                }
                // Icon loading runs after the type styling, so the none-icon tint below overrides
                // it. For example, a Filter item whose icon is ic_n_none ends up tinted white in
                // night mode, even though the Filter branch cleared its filter.
                if (largeScreen) {
                    binding.toolPreviewTab.let { appCompatImageView ->
                        if (item.iconId == R.drawable.ic_n_none) {
                            when (appCompatImageView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_NO -> appCompatImageView.colorFilter = null
                                Configuration.UI_MODE_NIGHT_YES -> appCompatImageView.setColorFilter(
                                    ContextCompat.getColor(appCompatImageView.context, R.color.white)
                                )
                            }
                        }
                        val type: Int = item.toolItemCode
                        // The codes come from ToolItem.GradientParser.ToolCodeAnnotation. A gradient
                        // shows the item's gradient drawable, which may be null, instead of iconId.
                        when(type) {
                            ToolItem.GradientParser.ToolCodeAnnotation.gradient -> {
                                // load Gradient
                                appCompatImageView.loadDrawableInto(item.gradient?.drawable)
                            }
                            ToolItem.GradientParser.ToolCodeAnnotation.pattern,
                            ToolItem.GradientParser.ToolCodeAnnotation.filter ->
                                appCompatImageView.loadResourceAsDrawable(item.iconId)
                            else -> appCompatImageView.loadResourceInto(item.iconId)
                        }
                        // Padding is applied equally on all four sides from iconPadding, after the
                        // image load is started.
                        appCompatImageView.setPadding(item.iconPadding, item.iconPadding, item.iconPadding, item.iconPadding)
                    }

                }else {
                    // The same icon logic as the large-screen branch, applied to the phone
                    // preview.
                    binding.toolPreview.let { appCompatImageView ->
                        if (item.iconId == R.drawable.ic_n_none) {
                            when (appCompatImageView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_NO -> appCompatImageView.colorFilter = null
                                Configuration.UI_MODE_NIGHT_YES -> appCompatImageView.setColorFilter(
                                    ContextCompat.getColor(appCompatImageView.context, R.color.white)
                                )
                            }
                        }
                        val type: Int = item.toolItemCode
                        when(type) {
                            ToolItem.GradientParser.ToolCodeAnnotation.gradient -> {
                                // load Gradient
                                appCompatImageView.loadDrawableInto(item.gradient?.drawable)
                            }
                            ToolItem.GradientParser.ToolCodeAnnotation.pattern,
                            ToolItem.GradientParser.ToolCodeAnnotation.filter ->
                                appCompatImageView.loadResourceAsDrawable(item.iconId)
                            else -> appCompatImageView.loadResourceInto(item.iconId)
                        }
                        appCompatImageView.setPadding(item.iconPadding, item.iconPadding, item.iconPadding, item.iconPadding)
                    }
                }
            }
            return item
        }
    }
}

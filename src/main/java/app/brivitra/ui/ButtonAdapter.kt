/*
 * Shows a row of size buttons labeled from ButtonConfig items and tracks one selected index. Each
 * row holds two buttons. On large screens the tab button is shown and the other is hidden;
 * otherwise it is the reverse, and only the visible button is sized, styled and wired. A tap
 * stores that position as selected and reports it, with that item's spanX and spanY, to the click
 * listener. It then rebinds every row so the old and new selections restyle. Any exception while
 * binding is sent to Crashlytics and printed instead of propagating.
 */
package app.brivitra.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageUtils
import app.databinding.GridButtonBinding
import app.model.ButtonConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import renbeto.forinstagram.giantsquare.brivitra.R

class ButtonAdapter(
    private val context: Context,
    private val items: ArrayList<ButtonConfig>?,
    private val onBtnClick: OnItemClickListener,
    private val wrapContent: Boolean
) : RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder>() {

    /**
     * Receives the tapped index and the span pair of the item at that index.
     */
    interface OnItemClickListener {
        fun onItemClick(index: Int, spanX: Int, spanY: Int)
    }
    /**
     * Position 2 is highlighted before any tap. With fewer than three items, no button looks
     * selected until one is tapped.
     */
    private var selectedIndex = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = GridButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return ButtonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null items list throws a NullPointerException here, outside the try block in
        // onBindViewHolder.
        return items!!.size
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        try {
            if (ImageUtils.isLargeScreen(context)) {
                holder.binding.buttonGrid.setVisibility(View.GONE)
                holder.binding.buttonGridTab.setVisibility(View.VISIBLE)
                // With wrapContent false, the tab button is forced square at 70 dp. For example,
                // at density 2.0 that is 140 by 140 pixels, truncated toward zero by toInt.
                if (!wrapContent) {
                    val px = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        70f,
                        context.getResources()?.getDisplayMetrics()
                    ).toInt()
                    // The params object is changed in place, and the new size is applied on the
                    // next layout pass.
                    holder.binding.buttonGridTab.getLayoutParams().width = px
                    holder.binding.buttonGridTab.getLayoutParams().height = px
                }
                holder.binding.buttonGridTab.setText(items!!.get(position).buttonText)
                holder.binding.buttonGridTab.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                // Selected and unselected styles are both set explicitly, so a recycled view never
                // keeps the other state's background or text color.
                if (selectedIndex == position) {
                    holder.binding.buttonGridTab.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.button_shape_selected
                        )
                    )
                    holder.binding.buttonGridTab.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else {
                    holder.binding.buttonGridTab.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.button_shape
                        )
                    )
                    holder.binding.buttonGridTab.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                }
                holder.binding.buttonGridTab.setOnClickListener { v ->
                    selectedIndex = position // Update the selected index
                    onBtnClick.onItemClick(
                        selectedIndex,
                        items!!.get(selectedIndex).spanX,
                        items!!.get(selectedIndex).spanY
                    )
                    // The adapter does not remember which row held the old selection, so every row
                    // is rebound to clear it.
                    notifyDataSetChanged()
                }
            } else {
                holder.binding.buttonGrid.setVisibility(View.VISIBLE)
                holder.binding.buttonGridTab.setVisibility(View.GONE)
                if (!wrapContent) {
                    // Phone buttons use 45 dp instead. At density 3.0 that gives 135 pixels per
                    // side.
                    val px = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        45f,
                        context.getResources()?.getDisplayMetrics()
                    ).toInt()
                    holder.binding.buttonGrid.getLayoutParams().width = px
                    holder.binding.buttonGrid.getLayoutParams().height = px
                }
                holder.binding.buttonGrid.setText(items!!.get(position).buttonText)
                holder.binding.buttonGrid.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                if (selectedIndex == position) {
                    holder.binding.buttonGrid.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.button_shape_selected
                        )
                    )
                    holder.binding.buttonGrid.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else {
                    holder.binding.buttonGrid.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.button_shape
                        )
                    )
                    holder.binding.buttonGrid.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                }
                holder.binding.buttonGrid.setOnClickListener { v ->
                    selectedIndex = position // Update the selected index
                    onBtnClick.onItemClick(
                        selectedIndex,
                        items!!.get(selectedIndex).spanX,
                        items!!.get(selectedIndex).spanY
                    )
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            // A failure in one row is logged and swallowed, so that row may stay only partly bound
            // while the rest of the list still shows.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    inner class ButtonViewHolder(val binding: GridButtonBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

}

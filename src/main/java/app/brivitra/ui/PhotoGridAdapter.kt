/*
 * Shows a list of image URIs as grid cells. Each cell loads its image through Glide and carries a
 * slice number that counts down from the list size. A caller can pass a list of selected positions
 * to highlight some labels, or pass null to hide the labels altogether. Either call redraws the
 * whole grid. Taps are forwarded by position to the optional listener.
 */
package app.brivitra.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import app.databinding.SliceLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import renbeto.forinstagram.giantsquare.brivitra.R

/**
 * Adapter for the photo grid; each cell shows an image and its slice number.
 */
class PhotoGridAdapter(
    private val context: Context,
    private val uris: ArrayList<Uri>,
    private val listener: OnItemClickListener?
) : BaseAdapter() {

    /**
     * Null means no selection mode, and every label is hidden. An empty list keeps the labels
     * visible with the unselected look.
     */
    private var selectedPositions: List<Int>? = null
    private val selectedBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.button_shape_selected)
    private val unselectedBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.slice_num_shape)

    private lateinit var binding: SliceLayoutBinding

    /**
     * Replaces the selection and redraws every cell at once. Passing null hides the labels;
     * passing a list shows them.
     */
    fun setSelectedPositions(list: List<Int>?) {
        selectedPositions = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = uris.size


    override fun getItem(position: Int): Any {
        return uris[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A fresh binding is inflated on every call and convertView is not reused, which the
     * annotation acknowledges. Each call also replaces the shared binding field.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflate binding
        binding = SliceLayoutBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        val view: View = binding.root

        // Handle selection indicator
        selectedPositions?.let {
            if (it.contains(position)) {
                binding.sliceNumLayout.background = selectedBackground
                binding.sliceNumber.setTextColor(Color.BLACK)
            } else {
                binding.sliceNumLayout.background = unselectedBackground
            }
        } ?: run {
            binding.sliceNumLayout.visibility = View.GONE
        }

        // Glide caches the image on disk in every form but bypasses its memory cache.
        Glide.with(context)
            .load(uris[position])
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(binding.sliceImage)

        // Labels run in reverse: with 9 URIs, position 0 reads "9" and position 8 reads "1".
        binding.sliceNumber.text = (count - position).toString()

        view.setOnClickListener { handleItemClick(position, view) }

        return view
    }

    /**
     * Does nothing when no listener was given. Only the position reaches the listener, not the
     * view.
     */
    private fun handleItemClick(position: Int, view: View) {
        if (listener != null) {
            listener.onItemClicked(position)
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}

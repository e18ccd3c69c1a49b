/*
 * Lists instruction steps, each row showing the step's text and an image that Glide loads from a
 * resource id. The constructor's context is not stored; Glide takes its context from the row view.
 */
package app.brivitra.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InstructItemBinding
import app.model.Instruction
import com.bumptech.glide.Glide

class ImageAdapter(context: Context, private val items: ArrayList<Instruction>?) :
    RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = InstructItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // A null items list throws here. A null entry binds nothing and leaves the row's previous
        // content.
        holder.bind(items!!.get(position))
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    inner class ImageViewHolder(private val binding: InstructItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(item: Instruction?): Instruction? {
            if (item != null) {
                binding.tvInstruct.also {
                    // Empty text leaves the text view unchanged, so a recycled row can keep an
                    // earlier step's text.
                    it.takeIf { item.instructionText.isNotEmpty() }?.let {
                        it.text = item.instructionText
                    }
                }
                binding.ivInstruct.also {
                    // An id of -1 skips loading and does not clear the image view.
                    it.takeIf { item.instructionId != -1 }?.let {
                        Glide.with(itemView.getContext()).load(item.instructionId).into(it)
                    }
                }
            }
            // The given item is returned unchanged, and onBindViewHolder ignores the result.
            return item
        }
    }
}

package renbeto.forinstagram.giantsquare.brivitra.aspectrecyler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The aspect ratio list of the data-bound crop screen.
 */
class AspectRatioRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)

package renbeto.forinstagram.giantsquare.brivitra.crop.cropview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The crop area of the data-bound crop screen.
 */
class CropView(context: Context, attrs: AttributeSet?) : View(context, attrs)

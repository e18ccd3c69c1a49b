package viewmodel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.crop.util.model.SizeF
import kotlin.math.roundToInt

/**
 * Title and subtitle of the crop screen: the word Crop and the output size, such as "1080 x 1350".
 */
class CropViewModel(private val size: SizeF) {
    fun getTitle(context: Context): Spannable = SpannableString(context.getString(R.string.crop))

    fun getSubtitle(context: Context): Spannable =
        SpannableString("${size.width.roundToInt()} x ${size.height.roundToInt()}")
}

package renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of the aspect ratio list: its name, icon and item sizes as resource ids, the ratio
 * itself as width to height, and whether it is selected.
 */
class AspectRatioItem(
    val aspectRatioNameRes: Int,
    val socialMediaImageRes: Int,
    val aspectRatioUnselectedHeightRes: Int,
    val aspectRatioSelectedWidthRes: Int,
    val widthRatio: Float,
    val heightRatio: Float,
    var isSelected: Boolean = false
) : Parcelable {

    fun setIsSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(aspectRatioNameRes)
        dest.writeInt(socialMediaImageRes)
        dest.writeInt(aspectRatioUnselectedHeightRes)
        dest.writeInt(aspectRatioSelectedWidthRes)
        dest.writeFloat(widthRatio)
        dest.writeFloat(heightRatio)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AspectRatioItem> {
        override fun createFromParcel(source: Parcel): AspectRatioItem = AspectRatioItem(
            source.readInt(), source.readInt(), source.readInt(), source.readInt(),
            source.readFloat(), source.readFloat(), source.readInt() != 0
        )

        override fun newArray(size: Int): Array<AspectRatioItem?> = arrayOfNulls(size)
    }
}

/*
 * Models one editing-tool entry (name, icon, padding, tool code, selection flag, type string,
 * curve resource id) that can be passed as a Parcelable, plus an optional Gradient or loaded
 * CurveFilter. Only the primitive and string fields go through the Parcel, so gradient and filter
 * are absent on an unparceled copy. Gradient builds a rounded drawable and one cached Paint per
 * angle, and its rotated-paint call steps through 0, 90, 180 and 270. GradientParser turns
 * color-string pairs into Gradients, and the annotation companions hold the Int codes used for
 * toolItemCode.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.crashlytics.FirebaseCrashlytics

import filters.CurveFilter

@Keep
class ToolItem : Parcelable {

    internal var name: String? = null
    internal var iconId = 0
    internal var iconPadding = 0
    /**
     * Stays 0 (code0) for the constructors that take no code.
     */
    internal var toolItemCode = GradientParser.ToolCodeAnnotation.code0
    internal var isSelected = false
    internal var type: String? = null
    internal var curveId = 0
    internal var gradient: Gradient? = null
    /**
     * Filled by getFilter(context); until then getFilter() returns null.
     */
    internal var filter: CurveFilter? = null

    fun getName(): String? {
        return name
    }

    fun getIconId(): Int {
        return iconId
    }

    fun setIconId(iconId: Int) {
        this.iconId = iconId
    }

    fun getIconPadding(): Int {
        return iconPadding
    }

    fun setIconPadding(iconPadding: Int) {
        this.iconPadding = iconPadding
    }

    fun getToolItemCode(): Int {
        return toolItemCode
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setIsSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    fun getCurveId(): Int {
        return curveId
    }

    fun getGradient(): Gradient? {
        return gradient
    }

    fun getFilter(): CurveFilter? {
        return filter
    }

    /**
     * Maps a null type to an empty string, so callers never receive null.
     */
    fun isTypeSelected(): String {
        return if (type == null) "" else type!!
    }

    fun setIsTypeSelected(type: String) {
        this.type = type
    }


    /**
     * Field order must match the Parcel constructor exactly, since values are read back by
     * position. isSelected is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(iconId)
        dest.writeInt(iconPadding)
        dest.writeInt(toolItemCode)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(type)
        dest.writeInt(curveId)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Lazily loads the curve filter from the raw resource identified by curveId.
    fun getFilter(context: Context): CurveFilter? {
        // The curve resource is opened and parsed once per item, and later calls return the cached
        // filter.
        if (filter == null) {
            filter = CurveFilter()
            filter!!.loadCurves(context.resources.openRawResource(curveId))
        }
        return filter
    }

    /**
     * Leaves every field at its default: no name, icon 0, code 0.
     */
    internal constructor() {}
    constructor(`in`: Parcel) {
        name = `in`.readString()
        iconId = `in`.readInt()
        iconPadding = `in`.readInt()
        toolItemCode = `in`.readInt()
        isSelected = `in`.readInt() != 0
        type = `in`.readString()
        curveId = `in`.readInt()
    }

    constructor(name: String?, iconId: Int) {
        this.name = name
        this.iconId = iconId
    }

    constructor(name: String?, iconId: Int, toolItemCode: Int) {
        this.name = name
        this.iconId = iconId
        this.toolItemCode = toolItemCode
    }

    constructor(name: String?, iconId: Int, toolItemCode: Int, gradient: Gradient?) {
        this.name = name
        this.iconId = iconId
        this.toolItemCode = toolItemCode
        this.gradient = gradient
    }

    /**
     * Differs from the gradient overload only by the last parameter's type. This Int is a raw
     * resource id that getFilter(context) later opens.
     */
    constructor(name: String?, iconId: Int, toolItemCode: Int, curveId: Int) {
        this.name = name
        this.iconId = iconId
        this.toolItemCode = toolItemCode
        this.curveId = curveId
    }

    @Keep
    class Gradient : Parcelable {
        private var color1 = 0
        private var color2 = 0
        /**
         * Side length of the square the linear gradients span, with color1 at one edge and color2
         * at the opposite edge.
         */
        private var length = 0f
        /**
         * Angle used by the next getRotatedGradientPaint call. It is parceled, so rotation resumes
         * from the same step.
         */
        private var degree = 0
        internal var drawable: GradientDrawable? = null

        /**
         * Keyed by angle, so each Paint is built once and then reused.
         */
        private val paintMap = HashMap<Int, Paint?>()

        /**
         * Built once, running from color1 at the top to color2 at the bottom.
         */
        private fun getDrawable(): GradientDrawable {
            if (drawable == null) {
                drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        color1,
                        color2
                    )
                ).apply {
                    cornerRadius = 300f
                }
            }
            return drawable!!
        }


        /**
         * Maps each angle to a gradient direction across the middle of the square: 90 runs bottom
         * to top, 180 right to left, 270 top to bottom, and 0 or any other value left to right.
         * MIRROR reflects the colors beyond length. Unlisted angles are still cached under their
         * own key.
         */
        private fun getGradientPaint(angle: Int): Paint? {
            if (!paintMap.containsKey(angle)) {
                val gradientPaint = Paint()
                gradientPaint.isAntiAlias = true
                gradientPaint.style = Paint.Style.FILL
                val gradient: Shader = when (angle) {
                    90 -> LinearGradient(
                        length / 2,
                        length,
                        length / 2,
                        0f,
                        color1,
                        color2,
                        Shader.TileMode.MIRROR
                    )
                    180 -> LinearGradient(
                        length,
                        length / 2,
                        0f,
                        length / 2,
                        color1,
                        color2,
                        Shader.TileMode.MIRROR
                    )
                    270 -> LinearGradient(
                        length / 2,
                        0f,
                        length / 2,
                        length,
                        color1,
                        color2,
                        Shader.TileMode.MIRROR
                    )
                    else -> LinearGradient(
                        0f,
                        length / 2,
                        length,
                        length / 2,
                        color1,
                        color2,
                        Shader.TileMode.MIRROR
                    )
                }
                gradientPaint.shader = gradient
                paintMap[angle] = gradientPaint
            }
            return paintMap[angle]
        }

        // Returns the paint for the current angle, then advances the angle by 90 degrees.
        fun getRotatedGradientPaint(): Paint? {
            if (!paintMap.containsKey(degree)) {
                paintMap[degree] = getGradientPaint(degree)
            }
            val paint = paintMap[degree]
            // Cycles 0, 90, 180, 270 and back to 0. For example, at 270 the 270 paint is returned
            // and degree resets to 0.
            if (degree >= 270) {
                degree = 0
            } else {
                degree += 90
            }
            return paint
        }

        /**
         * Builds the drawable and the angle-0 paint eagerly, so the first rotated paint is ready
         * at construction.
         */
        constructor(color1: Int, color2: Int, length: Int) {
            this.color1 = color1
            this.color2 = color2
            this.length = length.toFloat()

            getDrawable()
            getGradientPaint(0)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(color1)
            dest.writeInt(color2)
            dest.writeFloat(length)
            dest.writeInt(degree)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Restores only the four values. The paint cache starts empty and is rebuilt on first use,
         * and this constructor does not build drawable.
         */
        constructor(`in`: Parcel) {
            color1 = `in`.readInt()
            color2 = `in`.readInt()
            length = `in`.readFloat()
            degree = `in`.readInt()
        }

        /**
         * Named CREATOR so the Android framework can recreate a Gradient from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Gradient> {
            override fun createFromParcel(`in`: Parcel): Gradient {
                return Gradient(`in`)
            }

            override fun newArray(size: Int): Array<Gradient?> {
                return arrayOfNulls(size)
            }
        }
    }

    object GradientParser {
        // Each entry holds two colors separated by "~~".
        fun parseGradients(gradientArr: Array<String>, size: Int): List<Gradient> {
            val result: MutableList<Gradient> = ArrayList()
            for (gradient in gradientArr) {
                try {
                    val pair = (Regex("~~").split(gradient, 0)).toTypedArray()
                    result.add(
                        Gradient(
                            Color.parseColor(pair[0]),
                            Color.parseColor(pair[1]),
                            size
                        )
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            return result
        }

        /**
         * Source-only annotations whose companions hold plain Int constants. Code reads them as
         * values, as with toolItemCode's default code0.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ModeAnnotation {
            companion object {
                val code0 = 0
                val code1 = 1
                val code2 = 2
                val code3 = 3
            }
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class ToolCodeAnnotation {
            companion object {
                val code0 = 0
                val rotateLeft = 1
                val rotateRight = 2
                val flipHorizontal = 3
                val flipVertical = 4
                val gradient = 5
                val code6 = 6
                val code7 = 7
                val pattern = 8
                val code9 = 9
                val filter = 10
                val code11 = 11
            }
        }
    }

    /**
     * Named CREATOR so the framework can rebuild a ToolItem through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ToolItem> {
        override fun createFromParcel(`in`: Parcel): ToolItem {
            return ToolItem(`in`)
        }

        override fun newArray(size: Int): Array<ToolItem?> {
            return arrayOfNulls(size)
        }
    }
}

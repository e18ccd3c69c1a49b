package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import renbeto.forinstagram.giantsquare.brivitra.MyApp

/**
 * Without animation the view is hidden at once, and alpha is left as it was.
 */
fun View.fadeOut(animate: Boolean = false) {
  if (animate) {
    // The view is set GONE when the fade ends, unless a fadeIn cancels the fade first; alpha
    // remains 0.
    animate().alpha(0.0f).withEndAction(this::setGone)
  } else {
    visibility = View.GONE
  }
}

private fun View.setGone() {
  visibility = View.GONE
}

fun Context.isPreLollipop(): Boolean {
  return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}

fun Fragment.isPreLollipop(): Boolean {
  // A detached fragment has no context and reports false.
  val context = context ?: return false
  return context.isPreLollipop()
}

fun ImageView.loadDrawableInto(drawable: Drawable?) {
  try {
    Glide.with(context)
        .load(drawable ?: "")
        .into(this)
  } catch (e: Exception) {
    // Retry with the application context
    Glide.with(MyApp.appContext)
        .load(drawable ?: "")
        .into(this)
  }
}

fun ImageView.loadResourceAsDrawable(integer: Int?) {
  try {
    Glide.with(context)
        .load(integer ?: "")
        .centerCrop()
        .into(this)
  } catch (e: Exception) {
    Glide.with(MyApp.appContext)
        .load(integer ?: "")
        .centerCrop()
        .into(this)
  }
}

fun ImageView.loadUrlInto(url: String?) {
  try {
    Glide.with(context)
        .load(url ?: "")
        .into(this)
  } catch (e: Exception) {
    Glide.with(MyApp.appContext)
        .load(url ?: "")
        .into(this)
  }
}

fun ImageView.loadResourceInto(integer: Int?) {
  try {
    Glide.with(context)
        .load(integer ?: "")
        .into(this)
  } catch (e: Exception) {
    Glide.with(MyApp.appContext)
        .load(integer ?: "")
        .into(this)
  }
}

fun Context.showToast(msg: String) {
  Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun View.fadeIn(animate: Boolean = false) {
  // Stops a fade-out still running, so its end does not hide the view again.
  animate().cancel()
  if (animate) {
    animate().alpha(1.0f)
    // The view becomes VISIBLE 150 ms after the alpha animation starts, so the early part of the
    // fade is not seen.
    Handler(Looper.getMainLooper()).postDelayed(this::setVisible, 150)
  } else {
    // A view faded out with animation is made opaque again.
    alpha = 1.0f
    visibility = View.VISIBLE
  }
}

private fun View.setVisible() {
  visibility = View.VISIBLE
}

fun Drawable.drawableToBitmap(): Bitmap {
  // Drawables without an intrinsic size (a colour, a shape) report -1, which createBitmap
  // rejects, so they are drawn 1x1. A 48x48 drawable needs 48*48*4 = 9216 bytes.
  val bitmap = Bitmap.createBitmap(
      intrinsicWidth.coerceAtLeast(1),
      intrinsicHeight.coerceAtLeast(1),
      Bitmap.Config.ARGB_8888
  )
  val canvas = Canvas(bitmap)
  // Bounds must be set before drawing, or nothing is rendered.
  setBounds(0, 0, canvas.width, canvas.height)
  draw(canvas)
  return bitmap
}

fun Bitmap.createRepeatingPaint(): Paint {
  val paint = Paint()
  paint.shader = BitmapShader(this, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
  return paint
}

fun Context.loadDrawableSafely(resId: Int): Drawable? {
  var drawable: Drawable? = null

  try {
    drawable = ContextCompat.getDrawable(this, resId)
  } catch (e: Exception) {
    // Failures are recorded and null is returned, so callers must handle null.
    FirebaseCrashlytics.getInstance().recordException(e)
  }

  return drawable
}

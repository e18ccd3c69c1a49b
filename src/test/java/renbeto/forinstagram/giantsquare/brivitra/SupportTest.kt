/*
 * Robolectric tests of the app's helper code, one behaviour per test. They cover the fraction
 * animator's callbacks, the view fade helpers, colour utilities and drawable conversion, the crash
 * bridge that waits for a deferred native component, ranges and once-only sequences, small
 * conversions, cancellable coroutines, the standalone action mode, and two generated data bindings
 * built over hand-made view trees. A plain Activity set up in a field gives the tests a themed
 * context. Time-based work is advanced by idling the main looper for a set duration.
 */
package renbeto.forinstagram.giantsquare.brivitra

import actionmode.ActionMode
import actionmode.StandaloneActionMode
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import animation.AnimationListener
import animation.FractionAnimator
import app.crashlytics.bridge.CrashlyticsNativeBridge
import app.crashlytics.bridge.CrashlyticsNativeComponent
import app.crashlytics.bridge.NativeFileProvider
import app.databinding.BriviTraItemBinding
import app.databinding.CropActivityBindingImpl
import app.error.ThrowableSuppressor
import app.reflect.toJavaClass
import app.ui.theme.CircleColorDrawable
import app.common.drawableToBitmap
import app.common.fadeIn
import app.common.fadeOut
import app.ui.theme.ColorUtils
import app.util.toFile
import com.google.android.material.appbar.AppBarLayout
import deferred.DeferredProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ranges.IntRange
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioItemViewModel
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioRecyclerView
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model.AspectRatioItem
import renbeto.forinstagram.giantsquare.brivitra.crop.cropview.CropView
import renbeto.forinstagram.giantsquare.brivitra.crop.util.model.SizeF
import session.CrashSession
import sequences.asSequence
import sequences.toList
import viewmodel.CropViewModel
import java.io.File
import java.time.Duration
import kotlin.coroutines.resume

@RunWith(RobolectricTestRunner::class)
class SupportTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set up activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun fractionAnimatorReportsStartUpdatesAndEnd() {
        val events = ArrayList<String>()
        val animator = FractionAnimator(null)
        animator.setListener(object : AnimationListener {
            override fun onStart() { events.add("start") }
            override fun onUpdate(animationFraction: Float) { events.add("update") }
            override fun onEnd() { events.add("end") }
        })
        // Idling the main looper for 200 ms below must carry the run started with 100 through to
        // its end.
        animator.start(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Order matters: start must come before any update, and end must come after all of them.
        assertEquals("start", events.first())
        assertEquals("end", events.last())
        assertTrue(events.contains("update"))
    }

    @Test
    fun viewShownDuringAFadeOutStaysShownAndOpaque() {
        val view = View(activity)
        // fadeIn is called 50 ms into the fade-out. After 500 ms the view must be visible and
        // opaque, so the end of the fade-out must not hide it again.
        view.fadeOut(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        view.fadeIn()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha, 0f)
    }

    @Test
    fun colourConversions() {
        // Half of 255 is 127.5, and the expected alpha 0x80 is 128, so the fraction rounds up.
        assertEquals(0x80336699.toInt(), ColorUtils.withAlpha(0.5f, 0xFF336699.toInt()))
        // false leaves the alpha out of the text; true keeps it as the first byte.
        assertEquals("#336699", ColorUtils.toHexString(0xFF336699.toInt(), false))
        assertEquals("#FF336699", ColorUtils.toHexString(0xFF336699.toInt(), true))
        assertEquals(1f, ColorUtils.getBrightness(Color.WHITE), 0f)
        // Brightness 0 turns any colour black.
        assertEquals(Color.BLACK, ColorUtils.withBrightness(Color.RED, 0f))
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
        // The circle fills the 96×96 bitmap, so the centre (48, 48) is inside it and the corner
        // (0, 0) is outside.
        CircleColorDrawable(Color.RED).draw(Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(48, 48))
        // The let maps alpha 0 to TRANSPARENT (which is 0) and keeps any other alpha, so this
        // checks that the corner has alpha 0.
        assertEquals(Color.TRANSPARENT, Color.alpha(bitmap.getPixel(0, 0)).let { if (it == 0) Color.TRANSPARENT else it })
        // A colour has no size of its own.
        assertEquals(Color.RED, android.graphics.drawable.ColorDrawable(Color.RED).drawableToBitmap().getPixel(0, 0))
    }

    @Test
    fun crashBridgeAnswersAsNoNativeSupportUntilTheComponentArrives() {
        var deliver: ((CrashlyticsNativeComponent) -> Unit)? = null
        val waiting = ArrayList<DeferredProvider.DeferredHandler<CrashlyticsNativeComponent>>()
        // The provider only stores each handler it is given. The test decides when the component
        // arrives by calling those handlers itself.
        val provider = DeferredProvider<CrashlyticsNativeComponent> { handler -> waiting.add(handler) }
        val bridge = CrashlyticsNativeBridge(provider)
        // Before the component arrives, the bridge reports no native support and a file provider
        // with no crash directory.
        assertFalse(bridge.isNativeComponentAvailable)
        assertNull(bridge.getFileProvider("s1").crashDir)
        // A session opened while the component is still missing.
        bridge.openSession("s1", "generator", 1L, CrashSession())

        val opened = ArrayList<String>()
        val crashDir = File("crashes")
        // Records the IDs of opened sessions, so hasNativeSession is true only for sessions passed
        // to openSession.
        val component = object : CrashlyticsNativeComponent {
            override fun hasNativeSession(sessionId: String) = sessionId in opened
            override fun isNativeComponentAvailable() = true
            override fun openSession(sessionId: String, generator: String, startedAtSeconds: Long, session: CrashSession) {
                opened.add(sessionId)
            }
            override fun getFileProvider(sessionId: String) = object : NativeFileProvider {
                override fun getCrashDir() = crashDir
                override fun getMinidumpDir() = null
                override fun getSessionDir() = null
                override fun getSettingsDir() = null
                override fun getEventsDir() = null
                override fun getTempDir() = null
            }
        }
        // Hands the component to every waiting handler, iterating over a copy of the list.
        waiting.toList().forEach { handler -> handler.handle { component } }
        assertTrue(bridge.isNativeComponentAvailable)
        // True only if the openSession call made before the component arrived reached the
        // component once it came.
        assertTrue(bridge.hasNativeSession("s1"))
        // Once delivered, file providers come from the component, so the crash directory is the
        // one it returns.
        assertEquals(crashDir, bridge.getFileProvider("s1").crashDir)
    }

    @Test
    fun emptyRangesAreEqualAndOnceOnlySequencesRefuseASecondPass() {
        // Both ranges have a first value above the last, so both are empty and compare equal.
        assertEquals(IntRange(5, 1), IntRange(2, 0))
        // Every empty range must hash like IntRange.EMPTY to stay consistent with the equality
        // above.
        assertEquals(IntRange(5, 1).hashCode(), IntRange.EMPTY.hashCode())
        assertFalse(IntRange(1, 3) == IntRange(1, 4))
        assertEquals("1..3", IntRange(1, 3).toString())

        // A sequence over an iterator can be walked only once. The first toList consumes it, and
        // the second throws IllegalStateException.
        val once = listOf(1, 2, 3).iterator().asSequence()
        assertEquals(listOf(1, 2, 3), once.toList())
        assertThrows(IllegalStateException::class.java) { once.toList() }
    }

    @Test
    fun smallRules() {
        // Int's class maps to the boxed Integer class, not to the primitive int.
        assertEquals(Integer::class.java, Int::class.toJavaClass())
        assertEquals(String::class.java, String::class.toJavaClass())
        assertEquals(File("/tmp/a.png"), Uri.parse("file:///tmp/a.png").toFile())
        // Only file URIs convert; a content URI throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { Uri.parse("content://media/1").toFile() }
        val cause = RuntimeException("cause")
        // The second throwable is added as suppressed to the first, so the cause carries exactly
        // one suppressed exception.
        ThrowableSuppressor().addSuppressed(cause, IllegalStateException("later"))
        assertEquals("later", cause.suppressed.single().message)
    }

    @Test
    fun suspendedJobsResumeAndRunTheirCancellationHandlers() = runBlocking {
        var cancelled = false
        val job: Job = launch {
            // The job suspends here forever. It can only end by cancellation, which runs the
            // registered handler.
            suspendCancellableCoroutine<Unit> { cont -> cont.invokeOnCancellation { cancelled = true } }
        }
        // Lets the launched job run up to its suspension, so the cancellation below finds the
        // handler registered.
        yield()
        // cancelAndJoin returns only after the job has completed, so the handler has run by the
        // next line.
        job.cancelAndJoin()
        assertTrue(cancelled)
        // Resumed inside its own block, the call returns 5. On a normal resume kotlinx.coroutines
        // does not invoke the cancellation handler.
        val value = suspendCancellableCoroutine<Int> { cont ->
            cont.invokeOnCancellation { }
            cont.resume(5)
        }
        assertEquals(5, value)
    }

    @Test
    fun actionModeInflatesItsMenuAndFinishesOnce() {
        var destroyed = 0
        val callback = object : ActionMode.Callback {
            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem) = true
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu) = true
            override fun onDestroyActionMode(actionMode: ActionMode) { destroyed++ }
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu) = true
        }
        // A standalone action mode over a context bar, with the callback above counting destroy
        // calls.
        val mode = StandaloneActionMode(activity, ActionBarContextView(activity), callback, false)
        mode.menuInflater.inflate(R.menu.grid_menu, mode.menu)
        // The inflated grid menu must reach the mode's own menu.
        assertTrue(mode.menu.findItem(R.id.btn_done) != null)
        mode.title = "Pick"
        assertEquals("Pick", mode.title.toString())
        // The second finish must not notify the callback again: onDestroyActionMode runs exactly
        // once.
        mode.finish()
        mode.finish()
        assertEquals(1, destroyed)
    }

    @Test
    fun cropScreenBindingShowsTheTitleAndSize() {
        // Generated bindings find untagged-ID views by their IDs, and bound views by "binding_N"
        // tags. The root tag "layout/crop_activity_0" names the layout being bound.
        val title = AppCompatTextView(activity).apply { tag = "binding_2" }
        val subtitle = AppCompatTextView(activity).apply { tag = "binding_1" }
        val root = CoordinatorLayout(activity).apply {
            tag = "layout/crop_activity_0"
            addView(AppBarLayout(activity).apply { id = R.id.appBarLayout; addView(title); addView(subtitle) })
            addView(CropView(activity, null).apply { id = R.id.cropView })
            addView(AppCompatImageView(activity).apply { id = R.id.imageViewApply })
            addView(AppCompatImageView(activity).apply { id = R.id.imageViewCancel })
            addView(AspectRatioRecyclerView(activity, null).apply { id = R.id.recyclerViewAspectRatios })
        }
        // Binds over the hand-built tree instead of an inflated layout, with no binding component.
        val binding = CropActivityBindingImpl(null, root)
        // The subtitle shows the size's floats as whole numbers: 1080f × 1350f gives "1080 x
        // 1350".
        binding.setViewModel(CropViewModel(SizeF(1080f, 1350f)))
        // Bindings apply pending values lazily; this runs them now so the text can be read.
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.crop), title.text.toString())
        assertEquals("1080 x 1350", subtitle.text.toString())
    }

    @Test
    fun aspectRatioItemBindingShowsItsModel() {
        val text = AppCompatTextView(activity).apply { tag = "binding_3" }
        val row = android.widget.RelativeLayout(activity).apply {
            tag = "binding_1"
            addView(AppCompatImageView(activity).apply { tag = "binding_2" })
            addView(text)
        }
        // The root tag names the item layout, and the nested views carry the binding tags the
        // generated class looks for.
        val root = android.widget.LinearLayout(activity).apply { tag = "layout/item_0"; addView(row) }
        val binding = BriviTraItemBinding(null, root)
        // A 4:5 item whose label comes from R.string.ratio_4_5 and whose final flag is true.
        val item = AspectRatioItem(R.string.ratio_4_5, 0, R.dimen.ratio_item_height, R.dimen.ratio_item_width, 4f, 5f, true)
        binding.setViewModel(AspectRatioItemViewModel(item, activity))
        binding.executePendingBindings()
        assertEquals("4:5", text.text.toString())
        // With this item, the text must also take color_green from the context passed to the view
        // model.
        assertEquals(activity.getColor(R.color.color_green), text.currentTextColor)
    }
}

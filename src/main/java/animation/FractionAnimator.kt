/*
 * Drives a listener with a 0-to-1 animated fraction. start sets the duration and runs a float
 * ValueAnimator, and this class, registered as that animator's listener, forwards its start,
 * update and end callbacks as onStart, onUpdate(fraction) and onEnd. The listener starts as a
 * no-op, so forwarding never needs a null check. Passing null to setListener keeps whatever
 * listener is already set.
 */
package animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator

class FractionAnimator(interpolator: Interpolator?) : AnimationController, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private val defaultDuration = 150
    private var listener:AnimationListener = EmptyCallback()


    private var animator:ValueAnimator? = ValueAnimator.ofFloat(0f,1f)

    init {
        animator?.addListener(this)
        animator?.addUpdateListener(this)
        animator?.interpolator = interpolator
    }

    override fun cancel() {
        animator?.cancel()
    }

    override fun setListener(listener: AnimationListener?) {
        if(listener!=null){
            this.listener = listener
        }

    }

    override fun start(duration: Long) {
        // A negative duration falls back to defaultDuration, so start(-1) runs for 150 ms. Zero is
        // kept as given.
        if(duration>=0){
            animator?.duration = duration
        }else{
            animator?.duration = defaultDuration.toLong()
        }

        animator?.start()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
      listener.onEnd()
    }

    /**
     * ValueAnimator also calls onAnimationEnd after a cancel, which delivers the one onEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
       listener.onStart()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        listener.onUpdate(animation.animatedFraction)
    }

    private class EmptyCallback: AnimationListener{
        override fun onEnd() {

        }

        override fun onStart() {

        }

        override fun onUpdate(animationFraction: Float) {

        }
    }
}

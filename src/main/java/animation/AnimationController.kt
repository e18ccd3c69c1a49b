package animation

/**
 * Starts, stops and reports one animation.
 */
interface AnimationController {
    fun cancel()
    fun setListener(listener: AnimationListener?)
    fun start(duration: Long)
}

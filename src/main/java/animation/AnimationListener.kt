/*
 * Callbacks for one animation's start, progress fraction and end.
 */
package animation

interface AnimationListener {
    fun onStart()
    fun onUpdate(animationFraction: Float)
    fun onEnd()
}

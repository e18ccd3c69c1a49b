/*
 * Holds a button's label plus its horizontal and vertical span.
 */
package app.model

class ButtonConfig(val buttonText: String, val spanX: Int, val spanY: Int)

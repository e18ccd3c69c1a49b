/*
 * Callback interface receiving a view and the motion event that touched it.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square;

import android.view.MotionEvent;
import android.view.View;

public interface TouchListener {
    public void onTouch(View view, MotionEvent event);
}

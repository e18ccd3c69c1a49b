package actionmode;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates menu resources into an action mode's menu.
 */
public class ActionModeMenuInflater extends MenuInflater {
    public ActionModeMenuInflater(Context context) {
        super(context);
    }
}

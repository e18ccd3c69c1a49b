/*
 * Abstract contextual action mode that holds a caller-supplied tag and a title-optional flag, and
 * declares the title, subtitle, custom view, menu and lifecycle operations that subclasses
 * implement. The nested Callback lets client code fill, refresh, react to and tear down the mode's
 * menu.
 */
package actionmode;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
    private Object tag;
    private boolean titleOptional;

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object obj) {
        this.tag = obj;
    }

    /**
     * Returns only the flag stored by setTitleOptional, not the result of the abstract
     * isTitleOptional, which a subclass may read from a view.
     */
    public boolean isTitleOptionalSet() {
        return this.titleOptional;
    }

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public abstract CharSequence getTitle();

    public abstract void setTitle(CharSequence title);

    public abstract CharSequence getSubtitle();

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleRes(int resId);

    public abstract void setSubtitleRes(int resId);

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract boolean isTitleOptional();

    public abstract View getCustomView();

    /**
     * Create and prepare receive the menu to fill or update, item clicks arrive with the chosen
     * MenuItem, and destroy marks the end of the mode.
     */
    public interface Callback {
        boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem);

        boolean onCreateActionMode(ActionMode actionMode, Menu menu);

        void onDestroyActionMode(ActionMode actionMode);

        boolean onPrepareActionMode(ActionMode actionMode, Menu menu);
    }
}

/*
 * Action mode backed by an ActionBarContextView, which receives the title, subtitle, custom view
 * and title-optional state. A MenuBuilder created in the constructor holds the mode's menu. The
 * mode registers itself as that menu's callback, so item selections reach the client Callback's
 * onActionItemClicked. invalidate re-runs onPrepareActionMode on the same menu, and finish
 * notifies the client of destruction at most once.
 */
package actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {
    private Callback callback;
    private Context context;
    private ActionBarContextView contextView;
    private WeakReference<View> customView;
    private boolean finished;
    private MenuBuilder menu;

    public StandaloneActionMode(Context context, ActionBarContextView view, Callback callback, boolean isFocusable) {
        this.context = context;
        this.contextView = view;
        this.callback = callback;
        // Menu items show as actions if there is room, and the mode receives the menu's callbacks.
        this.menu = new MenuBuilder(view.getContext()).setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu.setCallback(this);
    }

    @Override
    public void finish() {
        // The finished flag makes later calls do nothing, so onDestroyActionMode runs once however
        // often finish is called.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        // Only a weak reference is kept, so this can return null after setCustomView once the view
        // has been garbage collected.
        return this.customView != null ? this.customView.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Each call builds a new inflater on the context view's context.
        return new ActionModeMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Passing null clears the stored reference as well as the view's custom view.
        this.customView = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitleRes(int resId) {
        // Resource ids resolve through the constructor's context, not the context view's, and the
        // same holds for setTitleRes.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // Both copies are updated: the base flag read by isTitleOptionalSet and the view's flag
        // read by isTitleOptional.
        super.setTitleOptional(titleOptional);
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public void setTitleRes(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The menu is re-prepared through the client callback before the context view shows its
        // overflow menu.
        invalidate();
        this.contextView.showOverflowMenu();
    }
}

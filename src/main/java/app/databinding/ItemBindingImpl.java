/*
 * Binds a layout whose only bound view is its root FrameLayout. mapBindings is asked for one slot
 * with no id map, so the array holds just the root, and the superclass stores it in frameLayout.
 * There are no variables or observable fields, so executeBindings only clears the flag that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ItemBindingImpl extends AbstractItemBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	// -1 marks every binding as dirty until the first execution
	private long mDirtyFlags = -1L;

	public ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			mDirtyFlags = 0L;
			return;
		}
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (mDirtyFlags != 0L)
			{
				return true;
			}
			return false;
		}
	}

	public void invalidateAll()
	{
		synchronized (this)
		{
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	private ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
		// Clears the root's layout tag, then setRootTag tags root for this binding, and
		// invalidateAll queues the first rebind.
		frameLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// No variables or observable fields are bound here
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

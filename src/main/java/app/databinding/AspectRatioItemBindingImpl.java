/*
 * Binds the aspect-ratio item layout through the data binding runtime. The public constructor has
 * mapBindings collect the root and three id-tagged views into a four-slot array. The private
 * constructor then passes slots 1 to 3 to the superclass and keeps slot 0 as the root. No
 * variables are bound, so each rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import renbeto.forinstagram.giantsquare.brivitra.R;

public class AspectRatioItemBindingImpl extends AspectRatioItemBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
	 * root, so the ids take slots 1 to 3.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	// -1 marks every binding as dirty until the first execution
	private long mDirtyFlags = -1L;
	private final LinearLayout rootLayout;

	static
	{
		sViewsWithIds.put(R.id.layoutBackground, 1);
		sViewsWithIds.put(R.id.ivIcon, 2);
		sViewsWithIds.put(R.id.textViewAspectRatio, 3);
	}

	public AspectRatioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

	private AspectRatioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings)
	{
		super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (RelativeLayout) bindings[1],
				(AppCompatTextView) bindings[3]);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		// Runs after the views are wired and the root is tagged: it marks the binding pending and
		// asks the runtime to schedule the first rebind.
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

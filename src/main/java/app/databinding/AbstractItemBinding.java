/*
 * Base class for data-binding classes whose layout has a frame layout; each subclass constructor
 * passes that frame layout in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public
abstract
class AbstractItemBinding extends androidx.databinding.ViewDataBinding
{

	public final FrameLayout frameLayout;

	protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout)
	{
		super(bindingComponent, root, localFieldCount);
		this.frameLayout = frameLayout;
	}

}

/*
 * Binds a tool item FrameLayout that holds six image views and requires all six before
 * constructing the binding. The three-argument inflate creates tool_item and passes its root to
 * bind. Any missing view stops binding with a NullPointerException naming that view's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import renbeto.forinstagram.giantsquare.brivitra.R;
import androidx.viewbinding.ViewBindings;

public final class ToolItemBinding
{
	private final FrameLayout rootView;
	public final ImageView ivGradient;
	public final ImageView ivGradientTab;
	public final ImageView selectedBorder;
	public final ImageView selectedBorderTab;
	public final ImageView toolPreview;
	public final ImageView toolPreviewTab;

	/**
	 * Private, so instances come only from bind, where every argument has already been checked
	 * non-null.
	 */
	private ToolItemBinding(FrameLayout rootView, ImageView ivGradient, ImageView ivGradientTab,
			ImageView selectedBorder, ImageView selectedBorderTab, ImageView toolPreview, ImageView toolPreviewTab)
	{
		this.rootView = rootView;
		this.ivGradient = ivGradient;
		this.ivGradientTab = ivGradientTab;
		this.selectedBorder = selectedBorder;
		this.selectedBorderTab = selectedBorderTab;
		this.toolPreview = toolPreview;
		this.toolPreviewTab = toolPreviewTab;
	}

	public static ToolItemBinding bind(View view)
	{
		// id of the view being looked up, reported if it is missing
		int id = R.id.ivGradient;
		// The six lookups run in field order. For example, finding ivGradient through
		// selectedBorderTab but not toolPreview leaves id at R.id.toolPreview for the message at
		// the end.
		ImageView ivGradient = ViewBindings.findChildViewById(view, R.id.ivGradient);
		if (ivGradient != null)
		{
			id = R.id.ivGradientTab;
			ImageView ivGradientTab = ViewBindings.findChildViewById(view, R.id.ivGradientTab);
			if (ivGradientTab != null)
			{
				id = R.id.selectedBorder;
				ImageView selectedBorder = ViewBindings.findChildViewById(view, R.id.selectedBorder);
				if (selectedBorder != null)
				{
					id = R.id.selectedBorderTab;
					ImageView selectedBorderTab = ViewBindings.findChildViewById(view,
							R.id.selectedBorderTab);
					if (selectedBorderTab != null)
					{
						id = R.id.toolPreview;
						ImageView toolPreview = ViewBindings.findChildViewById(view, R.id.toolPreview);
						if (toolPreview != null)
						{
							id = R.id.toolPreviewTab;
							ImageView toolPreviewTab = ViewBindings.findChildViewById(view,
									R.id.toolPreviewTab);
							if (toolPreviewTab != null)
							{
								// The cast requires the passed view to be a FrameLayout; any other
								// root type raises ClassCastException here.
								return new ToolItemBinding((FrameLayout) view, ivGradient, ivGradientTab,
										selectedBorder, selectedBorderTab, toolPreview, toolPreviewTab);
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static ToolItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// With attachToRoot false, the inflater returns the tool item's own root rather than
		// parent. addView then attaches it if asked, so parent must be non-null in that case.
		View view = inflater.inflate(R.layout.tool_item, parent, false);
		if (attachToParent)
		{
			parent.addView(view);
		}
		return bind(view);
	}

	public FrameLayout getRoot()
	{
		return rootView;
	}
}

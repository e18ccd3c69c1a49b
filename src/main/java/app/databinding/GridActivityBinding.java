/*
 * Wraps the grid screen layout in a view binding. inflate builds activity_grid and hands the view
 * to bind. bind looks up the ad container, crop view, list and toolbar in a fixed order, and
 * ToolbarBinding.bind handles the views inside the included toolbar. The root must be a
 * LinearLayout, and a missing child stops binding with a NullPointerException naming that child's
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import renbeto.forinstagram.giantsquare.brivitra.R;
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView;
import androidx.viewbinding.ViewBindings;

public final class GridActivityBinding
{
	private final LinearLayout rootView;
	public final RelativeLayout adView;
	public final CropImageView cropImageView;
	public final RecyclerView rvGridList;
	public final ToolbarBinding toolbar;

	private GridActivityBinding(LinearLayout rootView, RelativeLayout adView, CropImageView cropImageView,
			RecyclerView rvGridList, ToolbarBinding toolbar)
	{
		this.rootView = rootView;
		this.adView = adView;
		this.cropImageView = cropImageView;
		this.rvGridList = rvGridList;
		this.toolbar = toolbar;
	}

	public static GridActivityBinding bind(View view)
	{
		// id of the view being looked up, reported if it is missing
		int id = R.id.adView;
		// Each lookup runs only after the one before it succeeded. For example, if adView and
		// cropImageView are found but rvGridList is not, id still holds R.id.rvGridList when
		// control falls through, so the message names that view.
		RelativeLayout adView = ViewBindings.findChildViewById(view, R.id.adView);
		if (adView != null)
		{
			id = R.id.cropImageView;
			CropImageView cropImageView = ViewBindings.findChildViewById(view, R.id.cropImageView);
			if (cropImageView != null)
			{
				id = R.id.rvGridList;
				RecyclerView rvGridList = ViewBindings.findChildViewById(view, R.id.rvGridList);
				if (rvGridList != null)
				{
					id = R.id.toolbar;
					View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
					if (toolbarView != null)
					{
						ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
						return new GridActivityBinding((LinearLayout) view, adView, cropImageView, rvGridList,
								toolbar);
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static GridActivityBinding inflate(LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static GridActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// The inflater is given parent without attaching, so the parent supplies layout params.
		// The view is added by hand below, so parent must be non-null whenever attachToParent is
		// true.
		View view = inflater.inflate(R.layout.activity_grid, parent, false);
		if (attachToParent)
		{
			parent.addView(view);
		}
		return bind(view);
	}

	public LinearLayout getRoot()
	{
		return rootView;
	}
}

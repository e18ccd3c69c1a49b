/*
 * Binds the slice_layout view. bind finds the square image, the number container and the number
 * text in that order, then stores them with the ConstraintLayout root. Only the three-argument
 * inflate exists, so callers always choose a parent and an attach mode. A missing child throws a
 * NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import renbeto.forinstagram.giantsquare.brivitra.R;
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.SquareImageView;
import androidx.viewbinding.ViewBindings;

public final class SliceLayoutBinding
{
	private final ConstraintLayout rootView;
	public final SquareImageView sliceImage;
	public final RelativeLayout sliceNumLayout;
	public final TextView sliceNumber;

	private SliceLayoutBinding(ConstraintLayout rootView, SquareImageView sliceImage, RelativeLayout sliceNumLayout,
			TextView sliceNumber)
	{
		this.rootView = rootView;
		this.sliceImage = sliceImage;
		this.sliceNumLayout = sliceNumLayout;
		this.sliceNumber = sliceNumber;
	}

	public static SliceLayoutBinding bind(View view)
	{
		// id of the view being looked up, reported if it is missing
		int id = R.id.slice_image;
		// id is updated before each lookup. For example, a missing slice_number with both earlier
		// views present leaves id at R.id.slice_number for the message at the end.
		SquareImageView sliceImage = ViewBindings.findChildViewById(view, R.id.slice_image);
		if (sliceImage != null)
		{
			id = R.id.slice_num_layout;
			RelativeLayout sliceNumLayout = ViewBindings.findChildViewById(view,
					R.id.slice_num_layout);
			if (sliceNumLayout != null)
			{
				id = R.id.slice_number;
				TextView sliceNumber = ViewBindings.findChildViewById(view, R.id.slice_number);
				if (sliceNumber != null)
				{
					return new SliceLayoutBinding((ConstraintLayout) view, sliceImage, sliceNumLayout, sliceNumber);
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static SliceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Inflating against parent without attaching lets the parent's layout params apply. When
		// attaching is asked for, addView does it, which requires a non-null parent.
		View view = inflater.inflate(R.layout.slice_layout, parent, false);
		if (attachToParent)
		{
			parent.addView(view);
		}
		return bind(view);
	}

	public ConstraintLayout getRoot()
	{
		return rootView;
	}
}

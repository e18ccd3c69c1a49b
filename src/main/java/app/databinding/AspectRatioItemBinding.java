/*
 * Holds the views of one aspect ratio list item (an image, its container layout and a title text)
 * as final fields, which a subclass fills once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AspectRatioItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final android.widget.RelativeLayout container;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    protected AspectRatioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageView, android.widget.RelativeLayout container, androidx.appcompat.widget.AppCompatTextView titleText) {
        // The base binding gets the component, root and watched-field count before the three view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
    }

}

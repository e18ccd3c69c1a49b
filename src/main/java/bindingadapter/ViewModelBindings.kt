package bindingadapter

import android.view.View
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.AspectRatioItemViewModel

object ViewModelBindings {
    /**
     * Keeps the bound model on the view, so a click handler can read it back from the tag.
     */
    @JvmStatic
    fun bindViewModel(view: View, viewModel: AspectRatioItemViewModel?) {
        view.tag = viewModel
    }
}

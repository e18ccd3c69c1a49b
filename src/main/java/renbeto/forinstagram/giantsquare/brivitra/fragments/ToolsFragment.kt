/*
 * Provides a tool strip as a fragment that runs in one of three modes chosen by its factory
 * methods: a snapping list of tools, a seek bar tied to one tool, or a snapping list of aspect
 * ratios. Each factory writes the mode and its payload into the arguments bundle. onCreate reads
 * them back into fields, and onViewCreated builds only the views that mode needs. A tap updates
 * the items' selection flags, redraws the two affected rows, centres the row and, 250 ms later,
 * passes the choice to the host's ToolInteractionListener. Hosts register listeners through the
 * setters, and onDetach moves the selection back to the first item.
 */
package renbeto.forinstagram.giantsquare.brivitra.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.ImageUtils
import app.common.fadeIn
import app.common.fadeOut
import app.common.isPreLollipop
import app.databinding.ToolsBarBinding
import app.brivitra.ui.AspectRatioAdapter
import app.brivitra.ui.ToolListAdapter
import listeners.AspectRatioClickListener
import listeners.SeekBarInteractionListener
import listeners.ToolClickListener
import listeners.ToolInteractionListener
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model.AspectRatioItem
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.CenterSnapHelper
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.SpacingDecoration
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.ToolItem

class ToolsFragment : Fragment() {

    /**
     * Mode string that decides which arguments are read and which views are set up; if the
     * arguments lack ARG_TOOL_MODE it becomes null and no mode branch runs.
     */
    private var toolMode: String? = TOOL_MODE_LIST
    /**
     * The tool driven by the seek bar; it is sent along with every progress change.
     */
    private var toolItem: ToolItem? = null
    /**
     * Tools shown in list mode; each entry carries a selection flag that the click handler and
     * onDetach toggle.
     */
    private var toolsList = ArrayList<ToolItem>()
    private var aspectRatioToolsList = ArrayList<AspectRatioItem>()
    private var binding: ToolsBarBinding? = null
    private var toolItemsAdapter: ToolListAdapter? = null
    private var aspectRatioToolItemsAdapter: AspectRatioAdapter? = null
    private var toolInteractionListener: ToolInteractionListener? = null
    private var seekBarInteractionListener: SeekBarInteractionListener? = null
    /**
     * Index in toolsList of the selected tool; only list-mode clicks and onDetach change it, so it
     * stays 0 in the other modes.
     */
    private var lastItemPosition = 0
    companion object {

        private const val TAG = "ToolsFragment"

        private const val ARG_TOOL_MODE = "param1"
        /**
         * Key for the payload, which is a list in list and aspect-ratio modes but a single
         * ToolItem in seek-bar mode, so it must be read with the getter that matches the mode.
         */
        private const val ARG_TOOLS = "param2"

        private const val TOOL_MODE_LIST = "toolModeList"
        private const val TOOL_MODE_SEEK_BAR = "toolModeSeekBar"
        private const val TOOL_MODE_ASPECT_RATIO = "toolModeAspectRatio"
        private const val TOOL_MODE_IMAGE = "toolModeImage"


        /**
         * Method use to create new instance of [ToolsFragment] containing [ArrayList<ToolItem>]
         * And this list is used to initialize [ToolsFragment.toolsList]
         *
         * @param toolsList : List of tools that will be displayed to the user
         */
        @JvmStatic
        fun newToolsInstance(toolsList: ArrayList<ToolItem>?): ToolsFragment {
            val fragment = ToolsFragment()
            val args = Bundle()
            args.putString(ARG_TOOL_MODE, TOOL_MODE_LIST)
            args.putParcelableArrayList(ARG_TOOLS, toolsList)
            fragment.arguments = args

            // onCreate reads the list back from the arguments and replaces this field, so this
            // assignment only matters before onCreate; a null list is stored in the bundle as null
            // and becomes an empty list there.
            toolsList?.let {
                fragment.toolsList = it
            }

            return fragment
        }

        @JvmStatic
        fun newAspectRatioToolInstance(toolsList: ArrayList<AspectRatioItem>): ToolsFragment {
            val fragment = ToolsFragment()
            val args = Bundle()
            args.putString(ARG_TOOL_MODE, TOOL_MODE_ASPECT_RATIO)
            args.putParcelableArrayList(ARG_TOOLS, toolsList)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newSeekBarToolInstance(toolItem: ToolItem): ToolsFragment {
            val fragment = ToolsFragment()
            val args = Bundle()
            args.putString(ARG_TOOL_MODE, TOOL_MODE_SEEK_BAR)
            args.putParcelable(ARG_TOOLS, toolItem)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs on the saved state before super.onCreate restores from it.
        ImageUtils.setBundleClassLoader(requireContext(), savedInstanceState)
        super.onCreate(savedInstanceState)

        arguments?.let {
            toolMode = it.getString(ARG_TOOL_MODE)

            when (toolMode) {

                TOOL_MODE_LIST -> {
                    toolsList = it.getParcelableArrayList(ARG_TOOLS) ?: arrayListOf()
                }

                TOOL_MODE_SEEK_BAR -> {
                    toolItem = it.getParcelable(ARG_TOOLS)
                }

                TOOL_MODE_ASPECT_RATIO -> {
                    aspectRatioToolsList = it.getParcelableArrayList(ARG_TOOLS) ?: arrayListOf()
                }

                TOOL_MODE_IMAGE -> {
                    toolsList = it.getParcelableArrayList(ARG_TOOLS) ?: arrayListOf()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated binds this inflated view with ToolsBarBinding, so the layout must hold the
        // views that binding expects.
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Selection goes back to the first item so that a reattached fragment starts on item 0.
        // Only the list filled for the current mode is non-empty, so only one block runs.
        if (!toolsList.isNullOrEmpty()) {
            // Example: with lastItemPosition 3, item 3 is cleared, item 0 is set and rows 0 and 3
            // are redrawn; with lastItemPosition 0 the flag on item 0 is cleared and then set, so
            // it ends selected.
            toolsList[lastItemPosition]?.setIsSelected(false)
            toolsList[0]?.setIsSelected(true)

            toolItemsAdapter?.apply {
                notifyItemChanged(0, false)
                notifyItemChanged(lastItemPosition, false)
            }
        }

        if (!aspectRatioToolsList.isNullOrEmpty()) {
            // Aspect-ratio selection is kept by the adapter, not by lastItemPosition.
            val selected = aspectRatioToolItemsAdapter?.getSelectedPosition() ?: lastItemPosition
            aspectRatioToolsList[selected]?.setIsSelected(false)
            aspectRatioToolsList[0]?.setIsSelected(true)

            aspectRatioToolItemsAdapter?.apply {
                notifyItemChanged(0, false)
                notifyItemChanged(selected, false)
                // The adapter's index is reset as well, because the next click reads it to find
                // the row to clear.
                setSelectedPosition(0)
            }
        }

        lastItemPosition = 0
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Later methods reach the views only through this binding, so before this point they do
        // nothing.
        binding = ToolsBarBinding.bind(view)
        when (toolMode) {

            TOOL_MODE_LIST -> {
                val recyclerTools = binding?.toolsRecycler
                recyclerTools?.let {
                    it.fadeIn()

                    val snapHelper = CenterSnapHelper()
                    snapHelper.attachToRecyclerView(recyclerTools)

                    recyclerTools.addItemDecoration(SpacingDecoration(0))
                    recyclerTools.context?.let {
                        // The adapter is created only if the recycler has a context; otherwise
                        // toolItemsAdapter stays null and no click listener or adapter is
                        // attached.
                        toolItemsAdapter = ToolListAdapter(it, toolsList)
                    }

                    toolItemsAdapter?.setToolClickListener(object : ToolClickListener {
                        override fun onItemClick(view: View, position: Int, item: ToolItem) {
                            toolItemsAdapter?.apply {
                                // Example: with lastItemPosition 2 and a tap on row 5, item 2
                                // loses its flag, item 5 gains it, rows 2 and 5 are redrawn and
                                // lastItemPosition becomes 5. The index must change only after
                                // both notifications, or the old row would not be redrawn.
                                toolsList[lastItemPosition]?.setIsSelected(false)
                                toolsList[position]?.setIsSelected(true)

                                notifyItemChanged(lastItemPosition, false)
                                notifyItemChanged(position, false)
                                lastItemPosition = position
                            }
                            snapHelper.snapToPosition(position, true)
                            // The host hears of the tap 250 ms later, after the snap scroll has
                            // begun; the listener field is read when the delay ends, so whichever
                            // listener is set at that moment is called.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Passes the tool and a null aspect-ratio item, so the host can
                                // tell this mode from aspect-ratio mode by which argument is set.
                                toolInteractionListener?.onToolInteraction(
                                    view,
                                    position,
                                    item,
                                    null
                                )
                            }, 250)
                        }
                    })
                    recyclerTools.adapter = toolItemsAdapter
                }
            }

            TOOL_MODE_SEEK_BAR -> {

                // On pre-Lollipop devices the bar behind the seek bar gets a solid colour from
                // resources.
                if (isPreLollipop() && context != null) {
                    binding?.linearLayout2?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gnt_blue
                        )
                    )
                }
                binding?.toolSeekBar?.let {
                    it.fadeIn()
                    it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            // Every progress change is forwarded, from the user or from code alike
                            // since fromUser is not checked, together with toolItem so the host
                            // knows which tool the value adjusts.
                            seekBarInteractionListener?.onProgressChanged(
                                binding?.toolSeekBar,
                                progress,
                                toolItem
                            )
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                    })
                }
            }

            TOOL_MODE_ASPECT_RATIO -> {

                binding?.toolSeekBar?.let {
                    it.fadeOut()
                }

                binding?.toolsRecycler?.let {
                    it.fadeOut()
                }

                binding?.toolsRecycler?.let {
                    it.fadeIn()

                    val snapHelper = CenterSnapHelper()
                    snapHelper.attachToRecyclerView(it)

                    it.addItemDecoration(SpacingDecoration(0))
                    it.context?.let {
                        aspectRatioToolItemsAdapter = AspectRatioAdapter(it, aspectRatioToolsList)
                    }

                    aspectRatioToolItemsAdapter?.setListener(object : AspectRatioClickListener {
                        override fun onItemClick(view: View, position: Int, item: AspectRatioItem) {

                            aspectRatioToolItemsAdapter?.apply {
                                // Here the adapter owns both the item list and the selected index;
                                // the old index is read for the redraw before setSelectedPosition
                                // overwrites it, so the previously selected row is refreshed.
                                aspecttoolsList[getSelectedPosition()]?.setIsSelected(
                                    false
                                )
                                aspecttoolsList[position]?.setIsSelected(true)

                                notifyItemChanged(getSelectedPosition(), false)
                                notifyItemChanged(position, false)
                                setSelectedPosition(position)
                            }
                            snapHelper.snapToPosition(position, true)

                            Handler(Looper.getMainLooper()).postDelayed({
                                // The tool argument is null and the aspect-ratio item is set, the
                                // reverse of list mode.
                                toolInteractionListener?.onToolInteraction(
                                    view,
                                    position,
                                    null,
                                    item
                                )
                            }, 250)
                        }
                    })
                    it.adapter = aspectRatioToolItemsAdapter
                }
            }
        }
    }

    /**
     * Returns the fragment's own list object, so a caller's changes to it also change the entries
     * this fragment selects and resets.
     */
    fun getToolList(): ArrayList<ToolItem> = toolsList

    /**
     * In seek-bar or aspect-ratio mode toolsList is empty, so with lastItemPosition 0 the size
     * check fails and null is returned.
     */
    fun getSelectedItem() = if (toolsList.size > lastItemPosition) toolsList[lastItemPosition] else null

    fun setIsFilterFragment(isFilterFragment: Boolean) {
        // Does nothing until list mode has built its adapter in onViewCreated.
        toolItemsAdapter?.refreshTools(isFilterFragment)
    }

    /**
     * Scans every tool and, for each whose tool code equals the argument, clicks its row view as a
     * tap would; rows not currently laid out have no view holder and are skipped, and several
     * matching codes are each clicked in order.
     */
    fun selectItem(itemPosition: Int) {
        val size = toolsList.size
        var position = 0
        // The do-while would index an empty list on its first pass, so this size check is
        // required.
        if (size > 0) {
            do {
                val toolItem = toolsList[position]
                if (toolItem?.getToolItemCode() == itemPosition) {
                    binding?.toolsRecycler?.apply {
                        findViewHolderForAdapterPosition(position)?.let {
                            it.itemView?.performClick()
                        }
                    }
                }
                position++
            } while (position < size)
        }
    }

    fun setOnSeekBarInteractionListener(seekBarInteractionListener: SeekBarInteractionListener?) {
        // Read on each progress change, so it can be set before or after the view is created.
        this.seekBarInteractionListener = seekBarInteractionListener
    }

    fun setOnInteractionListener(toolInteractionListener: ToolInteractionListener?) {
        // Read when each delayed tap callback runs, in both list and aspect-ratio modes.
        this.toolInteractionListener = toolInteractionListener
    }
}

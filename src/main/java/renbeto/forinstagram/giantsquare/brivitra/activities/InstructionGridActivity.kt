/*
 * Shows a list of how-to steps for one of two modes, picked by the boolean "isGrid" intent extra:
 * the grid steps when it is true, the panorama steps otherwise. onCreate sets the toolbar title to
 * match the mode and hands the chosen list to an ImageAdapter that backs the instruction list
 * view. The toolbar's up arrow finishes the activity, and any configuration change rebuilds the
 * screen through recreate().
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import app.brivitra.ui.ImageAdapter
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.ImageUtils
import app.databinding.ActivityInstructionGridBinding
import renbeto.forinstagram.giantsquare.brivitra.R
import app.model.Instruction

class InstructionGridActivity : AppCompatActivity() {

    private var isGrid = false
    private var isBriviTra = false

    private var adapter: ImageAdapter? = null
    private lateinit var binding: ActivityInstructionGridBinding
    /**
     * Each read builds a new list of six entries: two pair text with a picture, three are text
     * only, and the last is a picture only.
     */
    private val instructions: ArrayList<Instruction>
        get() {
            val instructions = ArrayList<Instruction>()
            instructions.add(Instruction(getString(R.string.grid_step_1), R.drawable.grid_intro_1))
            instructions.add(Instruction(getString(R.string.grid_step_2), R.drawable.grid_intro_2))
            instructions.add(Instruction(getString(R.string.grid_step_3)))
            instructions.add(Instruction(getString(R.string.grid_step_4)))
            instructions.add(Instruction(getString(R.string.grid_step_last_text)))
            instructions.add(Instruction(R.drawable.grid_intro_3))
            return instructions
        }

    /**
     * Each read builds a new list of three panorama steps, and only the second one carries a
     * picture.
     */
    private val instructionsForPanorama: ArrayList<Instruction>
        get() {
            val instructions = ArrayList<Instruction>()
            instructions.add(Instruction(getString(R.string.pano_step_1)))
            instructions.add(Instruction(getString(R.string.pano_step_2), R.drawable.pano_intro_3))
            instructions.add(Instruction(getString(R.string.pano_step_3)))
            return instructions
        }


    private fun initToolbar(text: String) {
        // The toolbar must be installed as the action bar before supportActionBar can return it,
        // which is why this call comes before the null check.
        setSupportActionBar(binding.toolbar.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setTitle(text)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The activity is rebuilt instead of adjusted in place, so onCreate runs again and
        // re-inflates the layout and the list for the new configuration.
        recreate()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        binding = ActivityInstructionGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When the extra is absent this falls back to false, so a plain launch shows the panorama
        // steps.
        isGrid = intent.getBooleanExtra("isGrid", false)
        if (!isGrid) {
            initToolbar(getString(R.string.title_panorama_result))
            adapter = ImageAdapter(this, instructionsForPanorama)
        } else {
            initToolbar(getString(R.string.grids_for_instagam))
            adapter = ImageAdapter(this, instructions)
        }
        binding.instructionList.adapter = adapter
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}

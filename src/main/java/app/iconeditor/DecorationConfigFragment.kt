/*
 * Bottom sheet that edits one decoration. It shows the decoration list, where rows can be added,
 * removed and drag-reordered, and a picker of six built-in decoration images. Sliders and switches
 * set rotation, scale, opacity, offsets, targets and fill color. The caller must set decoration,
 * decorations and global before the view is created, because onCreateView and bindControls read
 * them at once. Edits go to listener objects that receive this fragment. A view model keyed on
 * "decoration" supplies file lists through an observer tied to the view lifecycle.
 */
package app.iconeditor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.clicks.MultiClickListener
import app.listeners2.ScreenClickListener
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.bean.Global
import com.welrovan.plauncher.R
import databinding.DecorationConfigBottomBinding
import app.iconmanager.IconPackManager
import app.listeners2.CheckedChangeListener

class DecorationConfigFragment :BaseBottomSheetFragment() {

    /**
     * The decoration being edited. Every slider and switch in bindControls starts from its values,
     * so it must be set before onCreateView.
     */
    lateinit var decoration: Decoration
    /**
     * The config's decoration list. The add, remove and reorder handlers all get this same list,
     * while the visible adapter works on the copy made in onCreateView.
     */
    lateinit var decorations: ArrayList<Decoration>
    lateinit var decorationAdapter: ImageItemAdapter
    lateinit var decorationListAdapter: DecorationAdapter
    var iconPackManager: IconPackManager? = null
    lateinit var global: Global

    val decorationItems=arrayListOf(
                OptionsItem("decoration01",R.drawable.decoration01),
                OptionsItem("decoration02",R.drawable.decoration02),
                OptionsItem("decoration03",R.drawable.decoration03),
                OptionsItem("decoration04",R.drawable.decoration04),
                OptionsItem("decoration05",R.drawable.decoration05),
                OptionsItem("decoration06",R.drawable.decoration06)
        )
    lateinit var binding: DecorationConfigBottomBinding
    lateinit var viewModel: IconDirViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DecorationConfigBottomBinding.inflate(inflater, container, false)
        val viewModelFactory = ConfigViewModelFactory(requireActivity().application, "decoration")
        viewModel = ViewModelProvider(this, viewModelFactory).get(IconDirViewModel::class.java)

        //Set the decoration list
        binding.decorationRv.apply {
            val rv=this
            layoutManager=LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL,false)

            //Decoration list copy
            val list=ArrayList(decorations)
            //Decoration adapter: associates the decoration list and also passes a fragment back ref = this decoration fragment
            decorationListAdapter = DecorationAdapter(
                    this@DecorationConfigFragment,
                    context, list, DecorationAddListener(rv,this@DecorationConfigFragment,decorations),
                    DecorationRemoveAction(decorations, rv,
                            this@DecorationConfigFragment
                    ))

            //Bind to ui
            adapter=decorationListAdapter

            //Put an item touch helper listener on the decoration in order to reorder them
            ItemTouchHelper(ReorderCallback(decorationListAdapter,
                    decorations,
                    this@DecorationConfigFragment
            )).attachToRecyclerView(rv)

        }

        bindControls()

        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and a new one is added on the next onCreateView. CallbackObserver wraps the callback as
        // a plain Observer.
        viewModel.files.observe(viewLifecycleOwner, CallbackObserver(com.ironsource.sdk.controller.ListSubmitCallback(this@DecorationConfigFragment, 3)))
        return binding.root
    }

    fun bindControls() {
        // Look & Feel
        binding.shuffleSwitch.apply {
            isChecked = global.shuffle_decoration
            setOnCheckedChangeListener(ConfigCheckListener(this@DecorationConfigFragment, 0))
        }

        //Rotation, scale, opacity and offsets
        val sliderListener = com.google.android.datatransport.runtime.scheduling.jobscheduling.TargetParamListener(this@DecorationConfigFragment, 6)
        binding.apply {
            // The rotation slider is offset by 180, so a rotation of -90 shows as progress 90 and
            // a rotation of 0 shows as 180.
            rotationSlider.sliderBinding.progressBar.progress = decoration.rotation.toInt()+180
            // Scale maps by progress = scale*100 - 50, so scale 1.0 gives 50 and scale 0.5 gives
            // 0.
            scaleSlider.sliderBinding.progressBar.progress = ((decoration.scale * 100) - 50).toInt()
            opacitySlider.sliderBinding.progressBar.progress = decoration.opacity.toInt()
            // Offsets map by progress = offset*100 + 50, so an offset of 0 sits at 50 and -0.5
            // sits at 0. The y slider uses the same rule.
            offsetXSlider.sliderBinding.progressBar.progress = ((decoration.offset.dx * 100) + 50).toInt()
            offsetYSlider.sliderBinding.progressBar.progress = ((decoration.offset.dy * 100) + 50).toInt()
            // target is a bit set: 0x100 drives the alternate switch and bit 1 drives the
            // foreground switch, and either bit can be set on its own.
            alternateSwitch.isChecked = (decoration.target and 0x100) > 0
            alternateSwitch.setOnCheckedChangeListener(StrokeCheckListener(this@DecorationConfigFragment, 1))
            foregroundSwitch.isChecked = (decoration.target  and 1) > 0
            foregroundSwitch.setOnCheckedChangeListener(ConfigCheckListener(this@DecorationConfigFragment, 1))
            // Only displaymode 1 shows as checked; any other value shows as off.
            displayModeSwitch.isChecked=decoration.displaymode==1
            displayModeSwitch.setOnCheckedChangeListener(CheckedChangeListener(this@DecorationConfigFragment, 3))
        }

        // Bind events, sliders, buttons, etc.
        binding.apply {
            //Call with seek bar listener
            rotationSlider.listener = sliderListener
            scaleSlider.listener = sliderListener
            opacitySlider.listener = sliderListener
            offsetXSlider.listener = sliderListener
            offsetYSlider.listener = sliderListener
        }

        binding.decorationChoiceRv.apply {
            layoutManager=LinearLayoutManager(this@DecorationConfigFragment.context, LinearLayoutManager.HORIZONTAL,false)
            //Click listener for decoration recycler view items
            decorationAdapter = ImageItemAdapter(this@DecorationConfigFragment ,
                    DecorationNameListener(this@DecorationConfigFragment))
            decorationAdapter.submitList(decorationItems as List<Any>)
            adapter=decorationAdapter
        }

        //Fill Color
        binding.fillColorSwitch. apply {
            //Toggle
            isChecked=decoration.fillColor
            setOnCheckedChangeListener(StrokeCheckListener(this@DecorationConfigFragment, 0))

            // Color.parseColor throws IllegalArgumentException if the first hex code is not a
            // valid color string, which aborts view creation.
            binding.colorView.setBackgroundColor(Color.parseColor(decoration.fill.hexCode.get(0)))
            binding.colorView.setOnClickListener(MultiClickListener(this@DecorationConfigFragment, 5))
        }

        binding.screenButton.setOnClickListener(ScreenClickListener(this@DecorationConfigFragment, 11))


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.parent?.let{
            if(it is View) {
                BottomSheetBehavior.from(it)
            }
        }
    }

}

/*
 * Bottom sheet that edits the config's texture. It offers an enable switch, opacity, scale and
 * rotation sliders, random rotation, foreground and alternate target switches, fill color and a
 * texture picker. The caller must set texture before onCreateView, since every control starts from
 * its values. Each handler writes the new value into texture, then calls dispatchChanges with that
 * value and the matching AppConfig key, all inside tryCatch. The picker shows twenty built-in
 * names, followed by the enabled files the view model reports for the texture directory.
 */
package app.iconeditor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnerel.edit.studio.bean.Global
import com.galnerel.edit.studio.bean.Texture
import com.welrovan.plauncher.R
import databinding.TextureConfigBottomBinding

class TextureConfigFragment : BaseBottomSheetFragment() {
    /**
     * The texture under edit. Handlers change it in place before dispatching.
     */
    lateinit var texture: Texture
    /**
     * Twenty built-in texture names, each wrapped as an OptionsItem with drawable 0.
     */
    val textures =
        arrayListOf(
            "texture01",
            "texture02",
            "texture03",
            "texture04",
            "texture05",
            "texture06",
            "texture07",
            "texture08",
            "texture09",
            "texture10",
            "texture11",
            "texture12",
            "texture13",
            "texture14",
            "texture15",
            "texture16",
            "texture17",
            "texture18",
            "texture19",
            "texture20"
        ).map { OptionsItem(it, 0) }
    lateinit var binding: TextureConfigBottomBinding
    lateinit var viewModel: IconDirViewModel
    /**
     * Built with `this` at construction, so it exists before any view does. A click makes the
     * picked texture the config's texture type.
     */
    val textureAdapter =
        ImageItemAdapter(this, jalrovik.ui.ResultHandler(this, jalrovik.ui.ResultHandler.WHAT_CHANGE_OPTION))


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TextureConfigBottomBinding.inflate(inflater, container, false)
        val viewModelFactory = ConfigViewModelFactory(requireActivity().application, "texture")
        viewModel = ViewModelProvider(this, viewModelFactory).get(IconDirViewModel::class.java)

        // Toggle state
        val isChecked: Boolean = texture.enabled
        binding.enabledSwitch.isChecked = isChecked
        binding.enabledSwitch.setOnCheckedChangeListener(object : android.widget.CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: Boolean) {
                tryCatch {
                    texture.enabled = isChecked
                    dispatchChanges(isChecked,AppConfig.KEY_enabled)
                }
            }
        })

        // Opacity, Scale & Rotation
        val progressListener = object : ProgressListener {
            // One listener serves all three sliders and picks the field by SeekBar id, so each
            // slider's bar must carry one of these three ids.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tryCatch {
                    when (seekBar.id) {
                        R.id.seekOpacity -> {
                            texture.fill.opacity = progress.toFloat()
                            dispatchChanges(texture.fill,AppConfig.KEY_fill)
                        }

                        R.id.seekScale -> {
                            // Progress 0 gives scale 0.5 and progress 50 gives scale 1.0. The
                            // setup below applies the inverse.
                            texture.scale = (progress + 50) * .01f
                            dispatchChanges(texture.scale,AppConfig.KEY_scale)
                        }

                        R.id.seekRotation -> {
                            texture.rotation = progress.toFloat()
                            dispatchChanges(texture.rotation,AppConfig.KEY_rotation)
                        }
                    }
                }
            }
        }

        //Rotation, scale & opacity initial values
        binding.rotationSlider.sliderBinding.progressBar.progress = texture.rotation.toInt()
        // Rotation maps one to one here, unlike the 180 offset in the decoration sheet. Scale uses
        // the inverse of the rule above, so scale 1.2 sets progress 70.
        binding.scaleSlider.sliderBinding.progressBar.progress = ((texture.scale - 0.5f) * 100).toInt()
        binding.opacitySlider.sliderBinding.progressBar.progress = texture.fill.opacity.toInt()

        // Bind rotation random
        val randomTexture = binding.rotationSlider.findViewById<CompoundButton>(R.id.random_rotation)
        // The random rotation toggle is looked up inside the rotation slider and is bound only if
        // that layout contains it.
        if (randomTexture != null) {
            randomTexture.isChecked = texture.randomRotation
            randomTexture.setOnCheckedChangeListener { _: CompoundButton, randomRotation: Boolean ->
                tryCatch {
                    texture.randomRotation = randomRotation
                    dispatchChanges(randomRotation,AppConfig.KEY_randomRotation)
                }
            }
        }

        // Bind View
        binding.foregroundSwitch.isChecked = (texture.target and 1) > 0
        binding.foregroundSwitch.setOnCheckedChangeListener(object : android.widget.CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: Boolean) {
                tryCatch {
                    // OR with 1 sets bit 0 and AND with 1.inv() clears only bit 0, leaving the
                    // 0x100 alternate bit alone. For example, 0x101 unchecked becomes 0x100.
                    texture.target =
                        if(isChecked) texture.target or 1 else texture.target and 1.inv()
                    dispatchChanges(texture.target,AppConfig.KEY_target)
                }
            }
        })

        // Bind Alt-View
        binding.alternateSwitch.isChecked = (texture.target and 0x100) > 0
        binding.alternateSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            tryCatch {
                // The same masking on 0x100 keeps the foreground bit, so 0x001 checked becomes
                // 0x101.
                texture.target = if(isChecked) texture.target or 0x100 else  texture.target and 0x100.inv()
                dispatchChanges(texture.target,AppConfig.KEY_target)
            }
        }

        //Listeners
        binding.rotationSlider.listener = progressListener
        binding.scaleSlider.listener = progressListener
        binding.opacitySlider.listener = progressListener

        binding.textureRv.apply {
            layoutManager = LinearLayoutManager(this@TextureConfigFragment.context,LinearLayoutManager.HORIZONTAL,false)
            adapter=textureAdapter
        }

        //Pick color
        val rgbColor: Int = Color.parseColor(texture.fill.hexCode.get(0))
        binding.colorView.setBackgroundColor(rgbColor)
        // The clicked view is passed to the color picker as an ImageView.
        binding.colorView.setOnClickListener {tryCatch{showColorPickerDialog(it as ImageView)}}
        binding.screenButton.setOnClickListener{ tryCatch {changeScreenFragment(it)} }

        //Fill Color
        binding.fillColorSwitch.isChecked=texture.fillColor
        binding.fillColorSwitch.setOnCheckedChangeListener { _ , isChecked:Boolean ->
            tryCatch {
                texture.fillColor=isChecked
                dispatchChanges(isChecked,AppConfig.KEY_fillColor)
            }
        }

        // Each new file list becomes a one-entry map from Global.textureDir to IconItems built
        // from the file names, which the observer below handles.
        androidx.lifecycle.Transformations.map(viewModel.files) { files -> mutableMapOf(Global.textureDir to files.map { IconItem(it.name) }.toMutableList()) }.observe(viewLifecycleOwner, Observer { iconResDirMap: MutableMap<String, MutableList<IconItem>> ->
            tryCatch {
                if (iconResDirMap.contains(Global.textureDir)) {
                    // A null list ends this update without submitting anything.
                    val fileList = iconResDirMap[Global.textureDir] ?: return@Observer
                    // Only enabled items are offered, and they come after the built-in textures,
                    // so with two enabled files the adapter shows 22 items.
                    val textureList = fileList.filter{it.enabled}.map {  OptionsItem(it.name,0) }
                    textureAdapter.submitList(textures+ textureList )
                }
                else{
                    textureAdapter.submitList(textures )
                }
            }

        })

        return binding.root
    }


}

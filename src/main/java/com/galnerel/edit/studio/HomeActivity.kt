/*
 * Sets up the home screen: inflates a view binding, pads the root by the system bar insets, and
 * shows a three-column grid backed by an IconPackAdapter. A ZipLookupResult view model feeds its b
 * LiveData to an observer, and a load block is launched in the view model's scope. Click listeners
 * are then attached to the action and nav buttons.
 */
package com.galnerel.edit.studio

import app.dispatch2.ClickDispatcher
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners2.ScreenClickListener
import com.ironsource.sdk.controller.ListSubmitCallback
import com.welrovan.plauncher.R
import app.compat.ActivityThemeHelper
import app.iconeditor.FunctionObserver
import jalrovik.ui.IconPackAdapter
import h8.LibHomeActivityLayoutBinding
import j8.ViewModelLoadBlock
import j8.ZipLookupResult
import kotlinx.coroutines.launch

class HomeActivity : AppCompatActivity() {
    lateinit var binding: LibHomeActivityLayoutBinding
    lateinit var viewModel: ZipLookupResult

    companion object {
        @JvmField
        val iconPackNames = arrayOf(
            "MyIconPack 1", "MyIconPack 2", "MyIconPack 3"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LibHomeActivityLayoutBinding.inflate(
            layoutInflater, null, false
        )
        setContentView(binding.root)
        ActivityThemeHelper.enable(this)
        // Runs after setContentView so R.id.main can be found; the padding is reapplied on every
        // insets dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Scoped to this activity, so the same instance comes back after recreation.
        viewModel = ViewModelProvider(this).get(ZipLookupResult::class.java)

        val iconPackAdapter = IconPackAdapter(this)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = iconPackAdapter
        }

        // The observer is lifecycle-bound, so updates arrive only while the activity is at least
        // started.
        viewModel.b.observe(this, FunctionObserver(ListSubmitCallback(this, 1)))

        // The block is cancelled when the view model is cleared, not when the activity is
        // recreated.
        viewModel.viewModelScope.launch(block = ViewModelLoadBlock(viewModel, null))

        binding.actionButton.setOnClickListener(ScreenClickListener(this, 8))

        binding.navButton.setOnClickListener(ClickDispatcher(this, 10))
    }
}

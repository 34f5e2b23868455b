package themestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welrovan.plauncher.R
import com.welrovan.theme.store.TabView

/**
 * Base of the store fragments: a container the fragment fills with its tabs and pages in
 * setupTabs, once its view exists.
 */
abstract class BaseStoreFragment : Fragment() {
    var tabIndexContainer: ViewGroup? = null
    /** True while a store update refreshes the pages. */
    var updating = false
    var tab: TabView? = null

    abstract fun createTab(): TabView

    open fun setupTabs() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.store_fragment, container, false)
        tabIndexContainer = root.findViewById(R.id.tab_index_container)
        tab = createTab()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }
}

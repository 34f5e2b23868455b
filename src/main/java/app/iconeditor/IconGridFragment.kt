/*
 * Shows a list of items in a four-column RecyclerView grid. The adapter and the item list are
 * created with the fragment, so setItems2 can be called before onCreateView.
 */
package app.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.iconpack.MultiTypeAdapter
import app.iconeditor.databinding.LibIconEditFragmentContainerBinding
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R

open class IconGridFragment() : Fragment() {

    lateinit var binding: LibIconEditFragmentContainerBinding
    var parent: IconGridFragment? = null
    val items = ArrayList<Any>()
    /**
     * Created with span 4, the same column count the GridLayoutManager uses.
     */
    val adapter = MultiTypeAdapter(this, 4)

    var config: IconConfig? = null
    /**
     * Replaces the whole contents and then redraws every item with notifyDataSetChanged.
     */
    fun setItems2(items: List<Any>){
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ✅ 1. 使用 inflater 加载布局
        val view = inflater.inflate(R.layout.lib_icon_edit_fragment_container, container, false)

        // ✅ 2. 使用 DataBinding 绑定
        binding = LibIconEditFragmentContainerBinding.bind(view)

        // ✅ 3. 设置 RecyclerView
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@IconGridFragment.adapter
        }
        return view
    }

}

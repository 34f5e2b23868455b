package jalrovik

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galnerel.edit.studio.MainActivity

/** Pages of the editor: the Logo, Background and Global effect menus, in tab order. */
class EditPagerAdapter(val activity: MainActivity, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = activity.configProvidersState.value.size

    override fun getItem(position: Int): Fragment = activity.configProvidersState.value[position]
}

package com.ironsource.sdk.controller

import app.iconeditor.DecorationConfigFragment
import app.iconeditor.OptionsItem
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig
import jalrovik.ui.IconPackAdapter

/**
 * The app's own one-argument callback (parked in an ad SDK's package); kind picks the
 * job. Kind 1: the studio home's saved configs go to its grid. Kind 3: the decoration files found
 * in icon_studio/decoration are listed after the bundled decorations.
 */
class ListSubmitCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> ((target as HomeActivity).binding.recyclerView.adapter as IconPackAdapter)
                .submitList(value as List<IconConfig>)
            3 -> (target as DecorationConfigFragment).let {
                it.decorationAdapter.submitList(it.decorationItems + (value as List<OptionsItem>))
            }
        }
    }
}

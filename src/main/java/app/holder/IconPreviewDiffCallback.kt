package app.holder

import androidx.recyclerview.widget.DiffUtil
import app.model.AppInfoItem

/** Same app when the launcher component is the same. */
class IconPreviewDiffCallback : DiffUtil.ItemCallback<AppInfoItem>() {
    override fun areItemsTheSame(oldItem: AppInfoItem, newItem: AppInfoItem) = oldItem.mComponentName == newItem.mComponentName
    override fun areContentsTheSame(oldItem: AppInfoItem, newItem: AppInfoItem) = oldItem === newItem
}

package app.iconpack

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One icon-pack tab page (layout icon_pack_pages_view): a paged grid of option tiles and its page dots. */
class PagedIconPackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var pageContainer: RecyclerView
    lateinit var pageIndicator: PageIndicatorView
}

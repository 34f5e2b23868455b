/*
 * Shows the activity's feature titles and icons as cards, reading both lists from the activity at
 * bind time rather than holding its own copy.
 */
package prime

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing.prime.PrimeItemViewHolder
import com.p.ad.billing.PrimeActivityNew
import com.p.launcher.databinding.ActivityPrimeS20ItemBinding

/** The Prime screen's feature carousel: one card per feature, its icon and title. */
class PrimeAdapter(private val activity: PrimeActivityNew) : RecyclerView.Adapter<PrimeItemViewHolder>() {

    override fun getItemCount(): Int = activity.featureTitles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimeItemViewHolder =
        PrimeItemViewHolder(ActivityPrimeS20ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PrimeItemViewHolder, position: Int) {
        // featureIcons must have at least as many entries as featureTitles, which sets the count.
        holder.binding.icon.setImageResource(activity.featureIcons[position])
        holder.binding.title.text = activity.featureTitles[position]
    }
}

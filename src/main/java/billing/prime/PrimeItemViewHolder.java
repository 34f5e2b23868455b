/*
 * RecyclerView holder for one prime list item. It keeps the generated view binding so an adapter
 * can reach the item's views directly.
 */
package billing.prime;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.databinding.ActivityPrimeS20ItemBinding;

public final class PrimeItemViewHolder extends RecyclerView.ViewHolder {

    public final ActivityPrimeS20ItemBinding binding;

    public PrimeItemViewHolder(ActivityPrimeS20ItemBinding activityPrimeS20ItemBinding) {
        // The binding's root view becomes the holder's itemView.
        super(activityPrimeS20ItemBinding.getRoot());
        this.binding = activityPrimeS20ItemBinding;
    }
}

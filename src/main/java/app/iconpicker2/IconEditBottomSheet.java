/*
 * Bottom sheet with three seek bars, for offset X, offset Y and size, each wired to a listener
 * built from this fragment and an integer. The caller sets the mode before the view is created,
 * and the mode decides which rows appear: mode 3 hides both offset rows and leaves only the size
 * control.
 */
package app.iconpicker2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners2.SeekListener;
import app.parcel.BreathLightSeekListener;
import app.parcel.PreviewSeekListener;
import bindingsupport.BindingInflater;
import databinding.IconDecLocationBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.plauncher.R;

public final class IconEditBottomSheet extends BottomSheetDialogFragment {
    public IconDecLocationBinding binding;
    public SliderCallback callback;
    public int mode;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // A dim of 0.1 keeps the screen behind the sheet almost fully visible while the sheet is
        // open.
        dialog.getWindow().setDimAmount(0.1f);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int bindingVersion = IconDecLocationBinding.bindingVersion;
        IconDecLocationBinding root = (IconDecLocationBinding) BindingInflater.inflate(inflater, R.layout.icon_dec_location_bottom_layout, container, false);
        this.binding = root;
        // mode is read only here, so it must be assigned before onCreateView runs; changing it
        // afterwards does not change which rows are visible.
        if (this.mode == 3) {
            root.offsetXTitle.setVisibility(View.GONE);
            this.binding.offsetXValue.setVisibility(View.GONE);
            this.binding.offsetXSeekBar.setVisibility(View.GONE);
            this.binding.offsetYTitle.setVisibility(View.GONE);
            this.binding.offsetYValue.setVisibility(View.GONE);
            this.binding.offsetYSeekBar.setVisibility(View.GONE);
        }
        this.binding.offsetXSeekBar.setOnSeekBarChangeListener(new SeekListener(this, 3));
        this.binding.offsetYSeekBar.setOnSeekBarChangeListener(new BreathLightSeekListener(this, 1));
        this.binding.sizeSeekBar.setOnSeekBarChangeListener(new PreviewSeekListener(this, 4));
        return this.binding.getRoot();
    }
}

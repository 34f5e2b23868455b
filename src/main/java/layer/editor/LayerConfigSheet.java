/*
 * Bottom sheet for editing one layer: it shows the current item's alpha, rotation and parallax
 * controls plus gif timing fields, with a horizontal layer list and up and down buttons. items,
 * params and layers are shared with LayerAdapter and LayerDeleteListener, which change them and
 * then call bindControls to redraw the controls for the new current item. bindControls reads
 * rootView, so it can be called once onCreateView has inflated the layout.
 */
package layer.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.k2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.ActionClickListener;
import com.tortadex.BaseConfigItem;
import com.tortadex.gif.GifItem;

import jalrovik.ui.UiUpdateRunnable;

import java.util.ArrayList;

public class LayerConfigSheet extends BottomSheetDialogFragment {
    public View rootView;
    public BottomSheetBehavior behavior;
    public final ViewAnimationTask sheetCallback = new ViewAnimationTask(this);
    public BaseConfigItem currentItem;
    public fb.Layer currentLayer;
    public ArrayList items;   // ArrayList<BaseConfigItem>
    /**
     * params and layers are read at the same index by LayerAdapter, so they must stay aligned.
     */
    public ArrayList params;  // ArrayList<LayerParams>
    public ArrayList layers;  // ArrayList<Layer>
    /**
     * LayerDeleteListener removes a deleted layer's params here inside a synchronized block on
     * this list.
     */
    public ArrayList pendingParams;  // guarded by its own lock

    public final void bindControls() {
        // With the last layer deleted there is no current item to show.
        if (currentItem == null) {
            return;
        }
        AppCompatSeekBar seekBar = rootView.findViewById(R.id.alpha_seekbar);
        // The old listener is removed before setProgress, so the programmatic value is not
        // reported back as a change to the item.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(100);
        TextView valView = rootView.findViewById(R.id.alpha_tv);
        // Alpha in 0..1 maps to 0..100 with truncation; e.g. 0.456 becomes 45.
        seekBar.setProgress((int) (currentItem.alpha * 100));
        valView.setText("" + seekBar.getProgress());
        seekBar.setOnSeekBarChangeListener(new AlphaOrXSeekListener(this, valView, 0));

        AppCompatSeekBar angleSeekBar = rootView.findViewById(R.id.rotate_seekbar);
        angleSeekBar.setMax(360);
        angleSeekBar.setOnSeekBarChangeListener(null);
        // The angle is truncated to whole degrees for both the bar and its label; e.g. 90.7 shows
        // 90.
        angleSeekBar.setProgress((int) currentItem.angle);
        TextView angleTextView = rootView.findViewById(R.id.rotate_tv);
        angleTextView.setText("" + (int) currentItem.angle);
        angleSeekBar.setOnSeekBarChangeListener(new RotateOrYSeekListener(this, angleTextView, 0));

        SwitchCompat parallax = rootView.findViewById(R.id.user_parallax);
        AppCompatSeekBar xParallax;
        xParallax = rootView.findViewById(R.id.x_seekbar);
        AppCompatSeekBar yParallax;
        yParallax = rootView.findViewById(R.id.y_seekbar);
        AppCompatSeekBar zParallax;
        zParallax = rootView.findViewById(R.id.z_seekbar);
        xParallax.setOnSeekBarChangeListener(null);
        yParallax.setOnSeekBarChangeListener(null);
        zParallax.setOnSeekBarChangeListener(null);
        TextView xValView = rootView.findViewById(R.id.x_tv);
        TextView yValView = rootView.findViewById(R.id.y_tv);
        TextView zValView = rootView.findViewById(R.id.z_tv);
        // The switch listener is attached before setChecked, so restoring the saved mode fires it,
        // with the three bars it was given, whenever the saved mode differs from the switch's
        // current state.
        parallax.setOnCheckedChangeListener(new ParallaxSwitchListener(this, xParallax, yParallax, zParallax));
        var current = currentItem;
        if (current != null) {
            parallax.setChecked(current.parallaxMode);
        }
        // Unlike alpha and rotation, these listeners are attached before setProgress, so the
        // values set below reach them too.
        xParallax.setOnSeekBarChangeListener(new AlphaOrXSeekListener(this, xValView, 1));
        yParallax.setOnSeekBarChangeListener(new RotateOrYSeekListener(this, yValView, 1));
        zParallax.setOnSeekBarChangeListener(new ZSeekListener(this, zValView));
        // offsets map to a 0..20 seekbar range
        xParallax.setProgress((int) (currentItem.parallaxOffsetX * 10 + 10));
        yParallax.setProgress((int) (currentItem.parallaxOffsetY * 10 + 10));
        zParallax.setProgress((int) (currentItem.parallaxOffsetZ * 10 + 10));

        ViewGroup cfgParent;
        cfgParent = rootView.findViewById(R.id.config_parent);
        var item = currentItem;
        if (item instanceof GifItem) {
            GifItem gifItem = (GifItem) item;
            // Any earlier gif section is removed first, so rebinding for another gif never stacks
            // a second copy under cfgParent.
            View oldGifCfgView = rootView.findViewById(R.id.gif_cfg_container);
            if (oldGifCfgView != null) {
                ((ViewGroup) oldGifCfgView.getParent()).removeView(oldGifCfgView);
            }
            // attachToRoot true adds the inflated section to cfgParent directly, so its fields are
            // looked up there.
            LayoutInflater.from(getContext()).inflate(R.layout.base_botoom_gif_cfg_layout, cfgParent, true);
            SwitchCompat playClickCb;
            playClickCb = cfgParent.findViewById(R.id.play_when_click);
            EditText frameTimesEdit;
            frameTimesEdit = cfgParent.findViewById(R.id.frame_times);
            EditText beginEdit;
            beginEdit = cfgParent.findViewById(R.id.begin_times);
            EditText intervalEdit;
            intervalEdit = cfgParent.findViewById(R.id.interval_times);
            frameTimesEdit.addTextChangedListener(new GifTimesWatcher(gifItem, 0));
            // Locked frames, as set for picked gifs, disable both the field and its parent
            // container.
            if (gifItem.lockedFrames) {
                frameTimesEdit.setEnabled(false);
                ((ViewGroup) frameTimesEdit.getParent()).setEnabled(false);
            }
            playClickCb.setOnCheckedChangeListener(new PlayWhenClickListener(gifItem, frameTimesEdit, beginEdit, intervalEdit));
            TextWatcher beginTextWatcher, intervalTextWatcher;
            beginTextWatcher = new k2(gifItem, 2);
            intervalTextWatcher = new GifTimesWatcher(gifItem, 1);
            beginEdit.addTextChangedListener(beginTextWatcher);
            intervalEdit.addTextChangedListener(intervalTextWatcher);
        } else {
            // Non-gif items drop any gif section left over from a previous gif item.
            View gifCfgView = rootView.findViewById(R.id.gif_cfg_container);
            if (gifCfgView != null) {
                ((ViewGroup) gifCfgView.getParent()).removeView(gifCfgView);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A dim amount of 0 leaves the screen behind the sheet undarkened.
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_bottom_cfg_layout, container, false);
        // Controls are bound straight after inflation, before the layer list exists.
        bindControls();

        LayerAdapter adapter = new LayerAdapter(this);
        View v = rootView;
        RecyclerView recyclerView;
        recyclerView = v.findViewById(R.id.layer_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        ImageView moveUpView;
        moveUpView = v.findViewById(R.id.layer_up);
        ImageView moveDownView;
        moveDownView = v.findViewById(R.id.layer_down);
        // The up and down buttons use different listener classes, each given code 4, this sheet
        // and the shared adapter.
        moveUpView.setOnClickListener(new ActionClickListener(4, this, adapter));
        moveDownView.setOnClickListener(new b4.ClickAction(4, this, adapter));
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            var v = getDialog().findViewById(R.id.design_bottom_sheet);
            // The sheet container fills the parent height and cannot be swiped away.
            v.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            BottomSheetBehavior.from(v).setHideable(false);
        }
        var v = getView();
        if (v != null) {
            // Posted so it runs on a later pass of the main thread, after onStart returns.
            v.post(new UiUpdateRunnable(1, this, v));
        }
    }
}

package com.welrovan.auto.wallpaper.gallery;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Lists the apps photos can be imported from, by label (filled by TaggedObserver kind 1). */
public class GalleryImportPhotosDialogFragment extends DialogFragment {
    public ArrayAdapter<CharSequence> labelAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        labelAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        return new AlertDialog.Builder(requireContext()).setAdapter(labelAdapter, null).create();
    }
}

/*
 * Builds a dialog of the activities that answer a multi-select image GET_CONTENT request. The
 * found activities go into the apps LiveData; a click uses its row position to take the same
 * activity from apps and opens it for the host activity's result.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.android.customization.model.color.TaggedObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps photos can be imported from, by label (filled by TaggedObserver kind 1); the one
 * clicked opens for the photos, which come back to the gallery settings as chosen ones.
 */
public class GalleryImportPhotosDialogFragment extends DialogFragment {
    public ArrayAdapter<CharSequence> labelAdapter;
    public final MutableLiveData<List<ActivityInfo>> apps = new MutableLiveData<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        labelAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        List<ActivityInfo> found = new ArrayList<>();
        for (ResolveInfo info : requireContext().getPackageManager().queryIntentActivities(importIntent(), 0)) {
            found.add(info.activityInfo);
        }
        // With the fragment as owner, the list set just below reaches the observer once the
        // dialog's lifecycle has started.
        apps.observe(this, new TaggedObserver(this, 1));
        apps.setValue(found);
        return new AlertDialog.Builder(requireContext()).setAdapter(labelAdapter, (dialog, which) -> {
            // which is the clicked row and indexes apps directly, so labelAdapter must hold the
            // labels in the same order as the list.
            ActivityInfo app = apps.getValue().get(which);
            // The request goes through the host activity, so the chosen photos come back in its
            // onActivityResult under REQUEST_CHOOSE_PHOTOS, not to this fragment.
            requireActivity().startActivityForResult(importIntent().setClassName(app.packageName, app.name),
                    GallerySettingsActivity.REQUEST_CHOOSE_PHOTOS);
        }).create();
    }

    static Intent importIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }
}

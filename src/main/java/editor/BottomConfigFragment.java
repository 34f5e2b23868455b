package editor;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The image editor's bottom config sheet. */
public class BottomConfigFragment extends BottomSheetDialogFragment {
}

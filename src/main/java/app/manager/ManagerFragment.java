package app.manager;

import androidx.fragment.app.Fragment;

/** The fragment a FragmentNode holds. */
public class ManagerFragment extends Fragment {
}

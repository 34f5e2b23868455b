package app.clockstyle;

import androidx.fragment.app.Fragment;

/** Clock-style list screen: the host its row clicks and style downloads report to. */
public class StyleFragment extends Fragment {
}

// Stand-in for the firework module's libGDX fragment (a GL renderer that can't run here): an empty fragment.
package com.tcg.libgdxwallpaper;

import androidx.fragment.app.Fragment;

public class FireworkFragment extends Fragment {
}

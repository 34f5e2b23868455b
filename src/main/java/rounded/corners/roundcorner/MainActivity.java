package rounded.corners.roundcorner;

import android.app.Activity;

/** The main screen of the round-corner module; its promo dialog's button opens the store page through ActionClickListener kind 6. */
public class MainActivity extends Activity {
}

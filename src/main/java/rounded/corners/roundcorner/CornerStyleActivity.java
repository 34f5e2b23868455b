package rounded.corners.roundcorner;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chooses the rounded-screen-corner style: the chosen style starts from the stored
 * "pref_style_selected" and the corner view shows it.
 */
public class CornerStyleActivity extends AppCompatActivity {
    public final StyleAdapter styleAdapter = new StyleAdapter();
    public CornerView cornerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleAdapter.selectedStyle = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_style_selected", 0);
        cornerView = new CornerView(this);
        cornerView.setCornerStyle(styleAdapter.selectedStyle);
        setContentView(cornerView);
    }

    /** The styles offered; selectedStyle is the one chosen. */
    public static final class StyleAdapter {
        public int selectedStyle;
    }

    /** Shows the screen corners in a style. */
    public static final class CornerView extends View {
        public int cornerStyle;

        public CornerView(Context context) {
            super(context);
        }

        public void setCornerStyle(int style) {
            cornerStyle = style;
            invalidate();
        }
    }
}

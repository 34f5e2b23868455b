package grid;

import androidx.appcompat.app.d0_2;

/** The launcher grid options source, made once and shared by every grid section. */
public final class GridMetadataCache {
    public static GridMetadataCache instance;

    public final d0_2 provider;

    public GridMetadataCache(d0_2 provider) {
        this.provider = provider;
    }

    /** The launcher grid options (R.array.grid_options of the provider's context), such as "4x5". */
    public String[] getOptions() {
        return ((android.content.Context) provider.b).getResources().getStringArray(com.welrovan.plauncher.R.array.grid_options);
    }
}

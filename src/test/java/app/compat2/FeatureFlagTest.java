/*
 * Checks the feature flag classes under Robolectric: isSupported on the API-level flags, the
 * shared allFlags registry, and isEnabledForBuild returning false for the darkening and
 * multi-process flags.
 */
package app.compat2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagTest {
    @Test
    public void aFlagNeedsItsApiLevelAndTheWebViewToListIt() {
        assertTrue(new AndroidApiFlag("A", "A", 2).isSupported());
        // B and C differ only in the third argument, and only C is supported.
        assertFalse(new ApiLevel28Flag("B", "B", 0).isSupported());
        assertTrue(new ApiLevel28Flag("C", "C", 1).isSupported());
        assertTrue(FeatureFlag.allFlags.size() >= 3);
        // no WebView APK here, so it lists no features
        assertFalse(new DarkeningFlag().isEnabledForBuild());
        assertFalse(new MultiProcessFlag("MULTI_PROCESS", "MULTI_PROCESS_QUERY", 1).isEnabledForBuild());
    }
}

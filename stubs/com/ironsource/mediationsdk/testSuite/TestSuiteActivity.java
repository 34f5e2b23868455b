// Stand-in for the ironSource/LevelPlay ad SDK's test-suite screen (not served): only the member
// the app calls, its shrunk step d. Shows no ad.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
    public static void d(TestSuiteActivity activity) {
    }
}

/*
 * Checks that the help screen loads a packaged HTML asset chosen by the switch_webview_select
 * extra, and titles itself to match. Page 201 loads help.html, 202 about.html, 205 privacy.html
 * and 206 terms.html. The helpers open the screen on a page, read the URL the shadow WebView last
 * loaded, and read that asset's text back from the app's assets.
 */
package com.p.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private HelpActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
                .putExtra("switch_webview_select", page);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    private static String loadedUrl(HelpActivity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        // Robolectric's WebView renders nothing, and its shadow only records the URL. The page
        // text is therefore read from the assets separately.
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The text of the page a URL names among the app's packaged assets. */
    private static String pageText(HelpActivity activity) throws java.io.IOException {
        String url = loadedUrl(activity);
        try (java.io.InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eachPageIsPackagedWithItsText() throws Exception {
        assertTrue(pageText(open(201)).contains("<h1>Help</h1>"));
        assertTrue(pageText(open(202)).contains("<h1>About</h1>"));
        assertTrue(pageText(open(205)).contains("<h1>Privacy policy</h1>"));
        assertTrue(pageText(open(206)).contains("<h1>Terms of service</h1>"));
    }

    @Test
    public void eachPageLoadsItsAssetUnderItsTitle() {
        HelpActivity help = open(201);
        assertEquals("file:///android_asset/help.html", loadedUrl(help));
        // Page 201 is checked for its toolbar but not for a title.
        assertNotNull(help.findViewById(R.id.toolbar));

        HelpActivity about = open(202);
        assertEquals("file:///android_asset/about.html", loadedUrl(about));
        assertEquals("About", about.getTitle().toString());

        HelpActivity privacy = open(205);
        assertEquals("file:///android_asset/privacy.html", loadedUrl(privacy));
        assertEquals("Privacy policy", privacy.getTitle().toString());

        HelpActivity terms = open(206);
        assertEquals("file:///android_asset/terms.html", loadedUrl(terms));
        assertEquals("Terms of service", terms.getTitle().toString());
    }
}

package com.p.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void eachPageLoadsItsAssetUnderItsTitle() {
        HelpActivity help = open(201);
        assertEquals("file:///android_asset/help.html", loadedUrl(help));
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

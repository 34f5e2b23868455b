/*
 * Handles the reply to the icon pack JSON request made through IconPackManager. On success it
 * first caches the raw text in preferences under "color_iconpack.json". It then checks for a
 * "zip_url" key and either hands off to IconPackManager.downloadZip or parses the text directly
 * with parseData. A request failure or any exception while handling the text ends in
 * manager.onLoadFailed, with the same dispatcher the caller supplied.
 */
package app.iconpack;

import app.iconmanager.IconPackManager;
import android.content.Context;
import android.util.Log;

import com.android.wallpaper.util.IconAdapterBeanV2;
import com.lib.request.PrefUtils;
import com.lib.request.Request;

import log.LogTree;
import logging.Logger;

public final class IconPackJsonCallback implements Request.Companion.NewCallback {
    public final IconPackManager manager;
    /**
     * Passed unchanged into every manager call below, so the caller's listener gets either the
     * parsed result or the failure.
     */
    public final TypedDispatcher callback;

    public IconPackJsonCallback(IconPackManager iconPackManager, TypedDispatcher typedDispatcher) {
        this.manager = iconPackManager;
        this.callback = typedDispatcher;
    }

    @Override
    public final void onFailure() {
        // A request failure logs at debug level and reports failure; nothing is written to
        // preferences.
        Logger.tree.tag("IconPackManager");
        LogTree.debug();
        manager.onLoadFailed(this.callback);
    }

    @Override
    public final void onResponse(String str) {
        TypedDispatcher loadListener = this.callback;
        IconPackManager iconPackManager = this.manager;
        LogTree tree = Logger.tree;
        tree.tag("IconPackManager");
        LogTree.debug();
        try {
            PrefUtils.Companion companion = PrefUtils.Companion;
            Context applicationContext = iconPackManager.context;
            companion.getClass();
            // The cache write happens before any parsing, so text that later fails to parse is
            // still stored.
            PrefUtils.Companion.putString(applicationContext, "color_iconpack.json", str);
            // The pack JSON says whether it is a zip: it names a "zip_url".
            iconPackManager.useZip = new org.json.JSONObject(str).has("zip_url");
            // useZip lives on the manager rather than in a local, so the mode chosen here stays
            // set after this method returns.
            if (iconPackManager.useZip) {
                try {
                    // A Gson error is swallowed and control falls through to parseData, so a pack
                    // whose "zip_url" is null or empty is parsed as plain JSON instead of
                    // downloaded.
                    IconAdapterBeanV2 iconAdapterBeanV2 = iconPackManager.gson.fromJson(str, IconAdapterBeanV2.class);
                    if (iconAdapterBeanV2 != null && iconAdapterBeanV2.getZipUrl() != null && !iconAdapterBeanV2.getZipUrl().isEmpty()) {
                        tree.tag("IconPackManager");
                        LogTree.info();
                        // Returning here skips parseData; the zip download path now owns
                        // delivering the result to the dispatcher.
                        IconPackManager.downloadZip(iconPackManager, iconPackManager.context, str, loadListener);
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
            iconPackManager.parseData(str, loadListener);
        } catch (Exception e) {
            // Malformed text makes the JSONObject constructor throw, so it ends up here and
            // becomes a load failure.
            Log.e("IconPackManager", "Error parsing JSON", e);
            iconPackManager.onLoadFailed(loadListener);
        }
    }
}

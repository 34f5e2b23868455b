/*
 * Puts many unrelated objects behind one class that implements several callback and adapter
 * interfaces. The int kind set at construction picks the role, and target holds the object that
 * role's methods cast to. Constructors either receive that object or build it: a marked buffered
 * stream, a file-descriptor holder, a content provider client, a buffer pool, a timed value and
 * others. Each method assumes target has the type its role needs, so calling a method from another
 * role fails with a ClassCastException. The wallpaper-load callbacks copy results into static
 * lists shared with ParallaxWallpaperActivity and SearchActivity, then push those lists to the
 * fragments. Stream rewinding uses kind to choose between resetting a buffered stream and seeking
 * a descriptor back to offset zero.
 */
package app.render.config;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.f1_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.customization.model.iconback.IconBackOption;
import com.welrovan.sidebar.view.ProtectionOverlayManager;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.search.SearchActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.gallerio.compat.ParallaxWallpaperActivity;

import app.layer.LayerListener;

import app.progress.ProgressListener;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.bumptech.glide.load.data.DataRewinder;
import app.rewind.DescriptorHolder;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import app.compat2.ComponentAdapter;
import app.compat2.PositionSource;

import app.iconback.IconBackSectionPresenter;
import app.iconpicker2.IconPickerFragment;
import app.iconpicker2.SliderCallback;
import app.theme.paths.WallpaperUtils;

import billing.prime.BillingTask;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import kotlin.collections.CollectionsKt;

import app.hue.HueMath;

import app.frame.FrameTimer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import iconmask.IconMaskSection;

import app.color.Hct;

import app.webcompat.WebViewFactoryAdapter;
import app.loader.WallpaperLoadListener;
import results.ResultCallback;
import app.timer.TimedValue;
import app.dispatch.DeferredAction;
import app.buffer.ReusableBuffer;
import kotlin.Pair;
import app.sampling.Sample;
import com.bumptech.glide.load.model.ModelCache;

public final class WallpaperBridge implements ViewAnimationTask, DataRewinder, WebViewFactoryAdapter, WallpaperLoadListener, PositionSource, ResultCallback, PurchasesResponseListener, ProgressListener, SliderCallback {
    // Selects which of the implemented roles this instance serves; target holds the matching object.
    public final int kind;
    public Object target;

    /**
     * Wraps an object that is already built, and the caller must pass the kind that matches its
     * type. For example, collectionInfo passes 12 with an AccessibilityNodeInfo.CollectionInfo.
     */
    public WallpaperBridge(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void resetState() {
    }

    /**
     * Builds the target itself for kinds 7, 8, 11 and 15. Any other kind leaves target null, so a
     * role method that casts and dereferences it throws a NullPointerException unless target is
     * set later.
     */
    public WallpaperBridge(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                // Holds nine pairs whose first values rise from 0 to 360. evaluate hands this
                // list, together with a hue, to HueMath.interpolate.
                this.target = CollectionsKt.listOf(new Pair[]{new Pair(0, 35), new Pair(41, 30), new Pair(61, 20), new Pair(101, 25), new Pair(131, 30), new Pair(181, 35), new Pair(251, 30), new Pair(301, 25), new Pair(360, 25)});
                return;
            case 8:
                // Starts an empty deque that obtainBuffer and recycleBuffer use as a pool. Those
                // two methods lock on this same deque.
                this.target = new ArrayDeque();
                return;
            case 11:
                // Starts the list with one Sample that has a fresh FrameTimer and a duration of
                // 600000 ms, which is ten minutes. The sample is inserted at index 0.
                LinkedList linkedList = new LinkedList();
                this.target = linkedList;
                FrameTimer frameTimer = new FrameTimer();
                Sample sample = new Sample();
                sample.durationMs = 600000L;
                sample.timer = frameTimer;
                linkedList.add(0, sample);
                return;
            case 15:
                // Glide's ModelCache is created here with a maximum size of 500.
                this.target = new ModelCache(500L);
                return;
            default:
                return;
        }
    }

    private final void logError(Throwable e) {
    }

    @Override
    public final double evaluate(Hct hct) {
        // Works only for kind 7, where target is the pair list built in the constructor.
        return HueMath.interpolate(hct.hue, (List) this.target);
    }

    @Override
    public final void cleanup() {
        // Only a kind 1 stream is released. Release hands its buffer back to the ArrayPool given
        // at construction, and every other kind does nothing.
        switch (this.kind) {
            case 1:
                ((RecyclableBufferedInputStream) this.target).release();
                return;
            default:
                return;
        }
    }

    @Override
    public final long currentPosition() {
        // currentPosition, clear and seek all read or write the TimedValue of kind 13. clear
        // stores -1 through the same setter that seek uses.
        return ((TimedValue) this.target).getValue();
    }

    @Override
    public final void clear() {
        ((TimedValue) this.target).setValue(-1L);
    }

    /**
     * The client can be null, because acquireUnstableContentProviderClient returns null when no
     * provider matches the URI.
     */
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface = (WebViewProviderFactoryBoundaryInterface) this.target;
        // The factory returns a plain object, and castToSuppLibClass wraps it as the boundary
        // interface so the library's methods can be called on it.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, webViewProviderFactoryBoundaryInterface.createWebView(webView));
    }

    @Override
    public final void showError() {
        // Makes the button clickable again and sets it back to state 0 before showing the toast.
        // The duration 1 is Toast.LENGTH_LONG.
        PreviewActivity previewActivity = (PreviewActivity) this.target;
        previewActivity.progressButton.setClickable(true);
        previewActivity.progressButton.setState(0);
        Toast.makeText(previewActivity, "error", 1).show();
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult _billingResult, List list) {
        // Passes the billing result and the purchase list straight on, using the owner of the
        // wrapped BillingTask.
        ProtectionOverlayManager.handlePurchasesUpdated(((BillingTask) this.target).owner, _billingResult, list);
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        // For kind 1, reset returns the stream to the mark set in the constructor. Every other
        // kind falls through to openFile, which works only when target is a DescriptorHolder (kind
        // 2).
        switch (this.kind) {
            case 1:
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
                stream.reset();
                return stream;
            default:
                return openFile();
        }
    }

    @Override
    public final void seek(long position) {
        ((TimedValue) this.target).setValue(position);
    }

    public final int getHeight() {
        // getHeight and getWidth report the size of the whole image behind the region decoder, not
        // the size of any decoded region.
        return ((BitmapRegionDecoder) this.target).getHeight();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface = (WebViewProviderFactoryBoundaryInterface) this.target;
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, webViewProviderFactoryBoundaryInterface.getStatics());
    }

    public final int getWidth() {
        return ((BitmapRegionDecoder) this.target).getWidth();
    }

    @Override
    public final void onAlphaChanged(float value) {
        // Stores the slider value in the selected option's maskScale and reapplies the selection.
        // With no option selected, the value is dropped.
        IconBackSectionPresenter iconBackSectionPresenter = (IconBackSectionPresenter) this.target;
        IconBackOption iconBackOption = iconBackSectionPresenter.selectedOption;
        if (iconBackOption != null) {
            iconBackOption.maskScale = value;
            IconBackSectionPresenter.applySelection(iconBackSectionPresenter);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        int currentKind = this.kind;
    }

    @Override
    public final void onLoadFail() {
        // Sets load state 1 only while at least one of the two static lists is empty. If both are
        // already filled from an earlier load, the lists already shown stay in place.
        if (ParallaxWallpaperActivity.mineWallpaperList.isEmpty() || ParallaxWallpaperActivity.parallaxWallpaperList.isEmpty()) {
            ParallaxWallpaperActivity parallaxWallpaperActivity = (ParallaxWallpaperActivity) this.target;
            parallaxWallpaperActivity.parallaxFragment.setLoadState(1);
        }
    }

    @Override
    public final void onLoadNewUpdate(ArrayList mineWallpapers, ArrayList parallaxWallpapers) {
        // Joins the names of prime items, each ending in a semicolon. For items a (prime), b and c
        // (prime), the result is "a;c;", and with no prime items it is an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mineWallpapers.size(); i++) {
            if (((WallpaperItem) mineWallpapers.get(i)).isPrime) {
                sb.append(((WallpaperItem) mineWallpapers.get(i)).name);
                sb.append(";");
            }
        }
        String names = sb.toString();
        // Creates the shared preferences lazily from this activity the first time any caller needs
        // them.
        if (BackgroundTaskRunner.prefs == null) {
            BackgroundTaskRunner.prefs = ((ParallaxWallpaperActivity) this.target).getSharedPreferences("p_preferences_name", 0);
        }
        BackgroundTaskRunner.putString(BackgroundTaskRunner.prefs, "mine_prime_wallpapers", names);
        ArrayList mineList = ParallaxWallpaperActivity.mineWallpaperList;
        // The old mine entries must be removed from allWallpapers before mineList is cleared.
        // Otherwise each reload would add another copy of them to the search list.
        SearchActivity.allWallpapers.removeAll(mineList);
        mineList.clear();
        ArrayList parallaxList = ParallaxWallpaperActivity.parallaxWallpaperList;
        parallaxList.clear();
        // allWallpapers is refilled from mineList only, so parallax items never enter the search
        // list through here.
        mineList.addAll(mineWallpapers);
        SearchActivity.allWallpapers.addAll(mineList);
        parallaxList.addAll(parallaxWallpapers);
        ParallaxWallpaperActivity parallaxWallpaperActivity = (ParallaxWallpaperActivity) this.target;
        // Sets load state 2 first, then hands the refreshed static lists to both fragments.
        parallaxWallpaperActivity.parallaxFragment.setLoadState(2);
        parallaxWallpaperActivity.parallaxFragment.setWallpapers(parallaxList);
        parallaxWallpaperActivity.mineFragment.setWallpapers(mineList);
    }

    @Override
    public final void onCacheLoad(ArrayList mineWallpapers, ArrayList parallaxWallpapers) {
        // Takes the same steps as onLoadNewUpdate: it saves the prime names, swaps the static
        // lists, updates allWallpapers and refreshes both fragments.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mineWallpapers.size(); i++) {
            if (((WallpaperItem) mineWallpapers.get(i)).isPrime) {
                sb.append(((WallpaperItem) mineWallpapers.get(i)).name);
                sb.append(";");
            }
        }
        String names = sb.toString();
        if (BackgroundTaskRunner.prefs == null) {
            BackgroundTaskRunner.prefs = ((ParallaxWallpaperActivity) this.target).getSharedPreferences("p_preferences_name", 0);
        }
        BackgroundTaskRunner.putString(BackgroundTaskRunner.prefs, "mine_prime_wallpapers", names);
        ArrayList mineList = ParallaxWallpaperActivity.mineWallpaperList;
        SearchActivity.allWallpapers.removeAll(mineList);
        mineList.clear();
        ArrayList parallaxList = ParallaxWallpaperActivity.parallaxWallpaperList;
        parallaxList.clear();
        mineList.addAll(mineWallpapers);
        SearchActivity.allWallpapers.addAll(mineList);
        parallaxList.addAll(parallaxWallpapers);
        ParallaxWallpaperActivity parallaxWallpaperActivity = (ParallaxWallpaperActivity) this.target;
        parallaxWallpaperActivity.parallaxFragment.setLoadState(2);
        parallaxWallpaperActivity.parallaxFragment.setWallpapers(parallaxList);
        parallaxWallpaperActivity.mineFragment.setWallpapers(mineList);
    }

    @Override
    public final void onSuccess() {
        // Kind 18 serves an IconMaskSection, and every other kind treats target as an
        // IconPickerFragment.
        switch (this.kind) {
            case 18:
                IconMaskSection iconMaskSection = (IconMaskSection) this.target;
                if (iconMaskSection.callback != null) {
                    // The enabled flag is read here and carried into the DeferredAction. The
                    // action then runs later on the view's thread through post.
                    boolean enabled = WallpaperUtils.getInstance().getConfig(iconMaskSection.view.getContext()).isEnabled();
                    iconMaskSection.view.post(new DeferredAction(2, this, enabled));
                }
                return;
            default:
                // Finishes the hosting activity if the fragment still has one. Any exception
                // raised along the way is swallowed.
                try {
                    Activity activity = ((IconPickerFragment) this.target).getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    @Override
    public final void onShadowChanged(float value) {
        IconBackSectionPresenter iconBackSectionPresenter = (IconBackSectionPresenter) this.target;
        IconBackOption iconBackOption = iconBackSectionPresenter.selectedOption;
        if (iconBackOption != null) {
            // onShadowChanged writes the value to offsetX, and onStrokeWidthChanged writes it to
            // offsetY. Each of them reapplies the selection only when an option is selected.
            iconBackOption.offsetX = value;
            IconBackSectionPresenter.applySelection(iconBackSectionPresenter);
        }
    }

    @Override
    public final void onStrokeWidthChanged(float value) {
        IconBackSectionPresenter iconBackSectionPresenter = (IconBackSectionPresenter) this.target;
        IconBackOption iconBackOption = iconBackSectionPresenter.selectedOption;
        if (iconBackOption != null) {
            iconBackOption.offsetY = value;
            IconBackSectionPresenter.applySelection(iconBackSectionPresenter);
        }
    }

    @Override
    public final void onWallpapersLoaded(ArrayList list) {
        PreviewActivity previewActivity = (PreviewActivity) this.target;
        previewActivity.progressButton.setClickable(true);
        // Moves the button to state 3, then builds the effect list from the wallpaper's stored
        // config.
        previewActivity.progressButton.setState(3);
        ArrayList loadEffectsFromConfig = LiveEffectUtils.loadEffectsFromConfig(previewActivity, previewActivity.wallpaperItem.config, previewActivity.wallpaperItem.name);
        boolean hasResourceEffects = LiveEffectUtils.hasResourceEffects(loadEffectsFromConfig);
        // The listener first gets the full list. The next two calls give it to exactly one
        // consumer: the parallax view when there are no resource effects, or the layer listener
        // otherwise. The other consumer gets null.
        LayerListener layerListener = previewActivity.layerListener;
        if (layerListener != null) {
            layerListener.updateLayers(loadEffectsFromConfig);
        }
        previewActivity.parallaxView.setEffectList(hasResourceEffects ? null : loadEffectsFromConfig);
        LayerListener layerListener2 = previewActivity.layerListener;
        if (layerListener2 != null) {
            layerListener2.updateLayers(!hasResourceEffects ? null : loadEffectsFromConfig);
        }
        PreviewActivity.finishLoading(previewActivity);
        // Marks the item downloaded and records its thumbnail path before saving it. The saved
        // record therefore holds both values, and a favourite copy is saved only when the name is
        // already a favourite.
        previewActivity.wallpaperItem.isDownloaded = true;
        previewActivity.wallpaperItem.thumbnailPath = LiveEffectUtils.getThumbnailPath(previewActivity, previewActivity.wallpaperItem.name);
        LiveEffectUtils.saveMineWallpaper(previewActivity, previewActivity.wallpaperItem);
        if (BackgroundTaskRunner.isFavorite(previewActivity, previewActivity.wallpaperItem.name)) {
            LiveEffectUtils.saveFavoriteWallpaper(previewActivity, previewActivity.wallpaperItem);
        }
    }

    /**
     * Runs the query with the fixed selection "query = ?" filled from selectionArgs. It returns
     * null when there is no client or when the provider process throws a RemoteException.
     */
    public final Cursor queryCursor(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    public final Bitmap decodeRegion2(Rect rect, BitmapFactory.Options options) {
        return ((BitmapRegionDecoder) this.target).decodeRegion(rect, options);
    }

    @Override
    public final void showProgress(int progress) {
        ((PreviewActivity) this.target).progressButton.setProgress("", progress);
    }

    @Override
    public final String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Kind 1 wraps the raw stream in a RecyclableBufferedInputStream that borrows its buffer from
     * bufferPool.
     */
    public WallpaperBridge(InputStream inputStream, ArrayPool bufferPool) {
        this.kind = 1;
        RecyclableBufferedInputStream stream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        this.target = stream;
        // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes. A reset in rewindAndGet is only meant to
        // work while no more than that has been read since this mark.
        stream.mark(5242880);
    }

    public WallpaperBridge(ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 2;
        // Kind 2 keeps the descriptor inside a DescriptorHolder, and openFile reads it back from
        // there.
        this.target = new DescriptorHolder(parcelFileDescriptor);
    }

    /**
     * Takes a pooled buffer while holding the deque's lock. When the pool is empty, a new buffer
     * is allocated outside the lock.
     */
    public ReusableBuffer obtainBuffer() {
        ReusableBuffer buffer;
        synchronized ((ArrayDeque) this.target) {
            buffer = (ReusableBuffer) ((ArrayDeque) this.target).poll();
        }
        if (buffer == null) {
            return new ReusableBuffer();
        }
        return buffer;
    }

    /**
     * Keeps at most 10 buffers in the pool. A buffer offered when the pool is full is not kept.
     */
    public void recycleBuffer(ReusableBuffer buffer) {
        synchronized ((ArrayDeque) this.target) {
            if (((ArrayDeque) this.target).size() < 10) {
                ((ArrayDeque) this.target).offer(buffer);
            }
        }
    }

    public ParcelFileDescriptor openFile() {
        try {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) ((DescriptorHolder) this.target).descriptor;
            try {
                // Seeks back to offset 0 so the next reader starts at the beginning of the file.
                // An ErrnoException is wrapped in an IOException, and sneakyThrow then rethrows it
                // without a checked declaration.
                Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
                return parcelFileDescriptor;
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The arguments are reordered for obtain, which takes hierarchical before selectionMode. The
     * result is wrapped as kind 12.
     */
    public static WallpaperBridge collectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new WallpaperBridge(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 12);
    }

    public WallpaperBridge(long value, ComponentAdapter componentAdapter) {
        this.kind = 13;
        // The TimedValue starts at the given value and receives this bridge.
        this.target = new TimedValue(value, this);
    }

    public WallpaperBridge(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 14;
        // InputContentInfo is used from API 25 on; older releases get the f1_2 holder.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfo(uri, clipDescription, uri2);
        } else {
            this.target = new f1_2(uri, 8, clipDescription, uri2);
        }
    }

    private final void reportError(Throwable e) {
    }

    public WallpaperBridge(Context context, Uri uri) {
        // Kind 4 holds an unstable client, which close releases and queryCursor uses. A null
        // client makes both methods do nothing.
        this.kind = 4;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because generics are erased, so the original throwable
        // escapes unchanged. Callers can write throw sneakyThrow(e) because the declared return
        // type lets that compile, even though the method never returns.
        throw (T) thrown;
    }
}

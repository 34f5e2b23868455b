/*
 * One adapter object serves several unrelated callback interfaces by holding a single untyped
 * target. Each callback casts that target to the type it expects, so an instance answers correctly
 * only to the callbacks that match the object it was built with; the others fail on the cast. The
 * constructors decide the target: the caller passes it in, a kind number produces a map or an
 * asynchronous main-thread handler, or a gesture detector is built for a context. The WebView
 * message path converts boundary objects into library types and hands them to a WebMessageListener
 * target.
 */
package app.compat2;

import app.iconpack.PostedRunnable;
import app.iconpack.TypedDispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.android.customization.model.color.ColorOptionCallback;
import com.android.customization.model.color.ColorOptionsModel;
import com.android.customization.model.mask.IconMaskOption;
import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.select.activities.SelectAppsActivity;
import com.tortadex.PictureEffectSettingActivity;

import app.theme.paths.WallpaperUtils;
import app.iconpicker2.SliderCallback;
import app.effects.PictureEffectSelector;
import registry.ComponentRegistry;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import app.apps.AppInfoItem;
import app.mask.IconMaskController;
import app.results.StatusCallback;
import app.text.MatchCallback;
import app.text.SpanInfo;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.internal.WebMessagePortImpl;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class ComponentAdapter implements WebMessageListenerBoundaryInterface, SliderCallback, PictureEffectSelector, StatusCallback, MatchCallback {
    /**
     * Shared by every callback and cast differently in each, so it must hold the type the invoked
     * callback expects.
     */
    public Object target;

    public ComponentAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * Keeps three selection lists in step: the activity's chosenImages and cropItems, plus the
     * static selectedImages that is shared beyond this activity. cropItems is index-aligned with
     * chosenImages, so on deselection the crop item at the image's former position is dropped.
     */
    public final void updateSelection(Image image, boolean selected, int i) {
        ArrayList selectedList = ImageSelectorActivity.selectedImages;
        ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.target;
        // The activity is told about the change before any list is modified.
        imageSelectorActivity.onSelectionChanged(i);
        if (selected) {
            imageSelectorActivity.chosenImages.add(image);
            ImageSelectorActivity.selectedImages.add(image);
            imageSelectorActivity.cropItems.add(new CropBitmapItem(image.path, image.uri));
        } else {
            // The index is read before removal, because removing shifts later entries; an image
            // not in the list gives -1, which the bounds check below skips.
            int indexOf = imageSelectorActivity.chosenImages.indexOf(image);
            imageSelectorActivity.chosenImages.remove(image);
            ImageSelectorActivity.selectedImages.remove(image);
            if (indexOf >= 0 && indexOf < imageSelectorActivity.cropItems.size()) {
                imageSelectorActivity.cropItems.remove(indexOf);
            }
            // Message 0 is queued, 100 ms delayed, only on deselection with i equal to 0.
            if (i == 0) {
                imageSelectorActivity.handler.sendEmptyMessageDelayed(0, 100);
            }
        }
        // Runs for both branches: the list is redrawn and message 1 is always queued 100 ms later.
        imageSelectorActivity.adapter.notifyDataSetChanged();
        imageSelectorActivity.recyclerView.setNestedScrollingEnabled(false);
        imageSelectorActivity.handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public final void onResult(int code, Serializable serializable) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors, and only then is the serializable cast to
        // Throwable, so callers must pass a Throwable with those codes.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public final boolean onIntValueChanged(String str) {
        int parseInt = Integer.parseInt(str);
        PictureEffectSettingActivity pictureEffectSettingActivity = (PictureEffectSettingActivity) this.target;
        pictureEffectSettingActivity.selectedValue = parseInt;
        pictureEffectSettingActivity.applyValue();
        pictureEffectSettingActivity.refreshViews();
        return true;
    }

    /**
     * Reads at an absolute index using the buffer's current byte order.
     */
    public final short readShort(int offset) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // Returns -1 when fewer than 2 bytes are left. For example, remaining 5, offset 4 gives 1,
        // so -1. The absolute getShort does not move the buffer position.
        return byteBuffer.remaining() - offset >= 2 ? byteBuffer.getShort(offset) : -1;
    }

    @Override
    public final boolean onMatch(CharSequence charSequence, int start, int end, SpanInfo spanInfo) {
        if (!TextUtils.equals(charSequence.subSequence(start, end), (String) this.target)) {
            return true;
        }
        spanInfo.flags = (spanInfo.flags & 3) | 4;
        return false;
    }

    /**
     * Sets the title view to "title (selected/total)"; with 3 of 10 items selected and title Apps
     * it shows "Apps (3/10)". It returns early when the static item list is null and leaves the
     * view unchanged when the title is empty.
     */
    public final void updateSelectedCount() {
        if (SelectAppsActivity.appItems == null) {
            return;
        }
        SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.target;
        if (!TextUtils.isEmpty(selectAppsActivity.title)) {
            int count = 0;
            // Recounts the selected items on every call, so the cost grows with the list size.
            for (int i = 0; i < SelectAppsActivity.appItems.size(); i++) {
                if (((AppInfoItem) SelectAppsActivity.appItems.get(i)).selected) {
                    count++;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(selectAppsActivity.title);
            sb.append(" (");
            sb.append(count);
            sb.append("/");
            sb.append(SelectAppsActivity.appItems.size());
            sb.append(")");
            selectAppsActivity.titleView.setText(sb.toString());
        }
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Stroke width and shadow changes have no effect; of the slider callbacks, only onAlphaChanged
     * acts.
     */
    @Override
    public final void onStrokeWidthChanged(float f) {
    }

    @Override
    public final void onShadowChanged(float f) {
    }

    @Override
    public final void onAlphaChanged(float f) {
        IconMaskController controller = (IconMaskController) this.target;
        if (controller.maskOptions.size() > 0) {
            ((IconMaskOption) controller.maskOptions.get(0)).scale = f;
            IconMaskController.update(controller);
        }
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler replyHandler) {
        WebMessageCompat message;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        TypedDispatcher[] typedDispatcherArr = new TypedDispatcher[ports.length];
        for (int i = 0; i < ports.length; i++) {
            TypedDispatcher typedDispatcher = new TypedDispatcher(27, false);
            typedDispatcher.target = (WebMessagePortBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, ports[i]);
            typedDispatcherArr[i] = typedDispatcher;
        }
        // The message carries the transferred ports, each wrapped as the library's port.
        WebMessagePortCompat[] portCompats = new WebMessagePortCompat[ports.length];
        for (int i = 0; i < ports.length; i++) {
            portCompats[i] = new WebMessagePortImpl(ports[i]);
        }
        message = new WebMessageCompat(webMessageBoundaryInterface.getData(), portCompats);
        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyHandler);
            ((WebViewCompat.WebMessageListener) this.target).onPostMessage(webView, message, uri, isMainFrame, (JsReplyPeer) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerFactory(jsReplyProxyBoundaryInterface)));
        }
    }

    @Override
    public final void onSuccess() {
        ColorOptionCallback callback = (ColorOptionCallback) this.target;
        if (((ColorOptionsModel) callback.model).colorOption != null) {
            ComponentRegistry registry = WallpaperUtils.getInstance();
            ColorOptionsModel model = (ColorOptionsModel) callback.model;
            boolean enabled = registry.forContext(model.container.getContext()).isEnabled();
            model.handler.post(new PostedRunnable(this, enabled, 1));
        }
    }

    /**
     * Kind 11 gives an insertion-ordered map, kind 14 a main-looper handler created asynchronous,
     * and any other kind a plain HashMap.
     */
    public ComponentAdapter(int kind) {
        switch (kind) {
            case 11:
                this.target = new LinkedHashMap<>();
                return;
            case 14:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // From API 28 the handler comes from Handler.createAsync. Below that, the hidden
                    // three-argument constructor is tried by reflection, with async set to true.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = Handler.createAsync(mainLooper);
                    } else {
                        // asynchronous handler through the hidden constructor
                        try {
                            handler = (Handler) Handler.class
                                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            // When the hidden constructor can't be found or called, a plain
                            // synchronous handler on the main looper is used instead.
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // An exception thrown inside the constructor is unwrapped: unchecked
                            // throwables are rethrown as they are, and checked ones are wrapped in
                            // RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.target = handler;
                    return;
                }
            default:
                this.target = new HashMap<>();
                new HashMap<>();
                return;
        }
    }

    public ComponentAdapter(Context context, GestureDetector.OnGestureListener onGestureListener) {
        // The null handler makes the detector use the calling thread's looper, so it must be built
        // on a thread that has one.
        this.target = new GestureDetector(context, onGestureListener, null);
    }

    /**
     * Target stays null here, so no callback may run before the field is assigned.
     */
    public ComponentAdapter() {
    }
}

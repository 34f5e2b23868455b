/*
 * Implements several callback, cache and initializer interfaces, nearly all with empty bodies. The
 * one exception feeds a ByteBuffer to a MediaMetadataRetriever.
 */
package billing.prime;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import java.nio.ByteBuffer;

import app.bitmap.BitmapConsumer;
import app.decode.BitmapRequest;
import app.media.ByteBufferMediaSource;
import app.media.MediaCache;
import app.media.RetrieverInitializer;
import app.task.ResultListener;

public final class NoOpMediaCallback implements BitmapConsumer, MediaCache, RetrieverInitializer, ResultListener, AcknowledgePurchaseResponseListener {

    @Override
    public final void onBitmap(Bitmap bitmap, BitmapRequest request) {
    }

    /**
     * Always reports zero, since setSize, clear and reset keep no state that could change it.
     */
    @Override
    public final long getSize() {
        return 0L;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setSize(long j) {
    }

    /**
     * The object must be a ByteBuffer or the cast throws ClassCastException. The retriever then
     * reads it through a ByteBufferMediaSource.
     */
    @Override
    public final void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        ByteBuffer buffer = (ByteBuffer) obj;
        mediaMetadataRetriever.setDataSource(new ByteBufferMediaSource(buffer));
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}

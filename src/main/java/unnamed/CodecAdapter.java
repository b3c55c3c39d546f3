/*
 * Adapts an Android MediaCodec to the MediaCodecAdapter interface, driving it synchronously with
 * zero dequeue timeouts. Factory creates the codec by name, configures and starts it, and wraps
 * it; if any step fails, it releases the codec and rethrows. Below API 21 the adapter caches the
 * input and output buffer arrays and refreshes the output array when the codec reports that
 * buffers changed; from API 21 it asks the codec for each buffer by index. After release the
 * adapter must not be used.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.CryptoInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.util.TraceUtil;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.util.Assertions;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class CodecAdapter implements MediaCodecAdapter {

    /**
     * Owned by this adapter and freed only by release().
     */
    private final MediaCodec codec;

    /**
     * Set only below API 21; null otherwise and after release.
     */
    @Nullable
    private ByteBuffer[] inputBuffers;
    @Nullable
    private ByteBuffer[] outputBuffers;

    private CodecAdapter(MediaCodec codec) {
        this.codec = codec;
        // The per-index buffer getters need API 21, so older devices read from arrays fetched once
        // here.
        if (Util.SDK_INT < 21) {
            inputBuffers = codec.getInputBuffers();
            outputBuffers = codec.getOutputBuffers();
        }
    }

    @Override
    public boolean needsReconfiguration() {
        return false;
    }

    @Override
    public void flush() {
        codec.flush();
    }

    @Override
    public void release() {
        inputBuffers = null;
        outputBuffers = null;
        codec.release();
    }

    @Override
    public int dequeueInputBufferIndex() {
        // A zero timeout returns at once, with a negative status when no input buffer is free.
        return codec.dequeueInputBuffer(0);
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED. The loop absorbs it, refetching the array
        // below API 21, so callers never see it. Other statuses, such as a format change or
        // try-again, are returned.
        do {
            dequeueOutputBuffer = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (dequeueOutputBuffer == -3 && Util.SDK_INT < 21) {
                outputBuffers = codec.getOutputBuffers();
            }
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return codec.getOutputFormat();
    }

    @Nullable
    @Override
    public ByteBuffer getInputBuffer(int index) {
        // castNonNull holds on old APIs because the constructor fills the arrays; only release
        // clears them.
        return Util.SDK_INT >= 21
                ? codec.getInputBuffer(index)
                : Util.castNonNull(inputBuffers)[index];
    }

    @Nullable
    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return Util.SDK_INT >= 21
                ? codec.getOutputBuffer(index)
                : Util.castNonNull(outputBuffers)[index];
    }

    @Override
    @RequiresApi(23)
    public void setOnFrameRenderedListener(
            MediaCodecAdapter.OnFrameRenderedListener listener, Handler handler) {
        // The platform listener is wrapped so the callback reports this adapter instead of the raw
        // MediaCodec.
        codec.setOnFrameRenderedListener(
                (mediaCodec, presentationTimeUs, nanoTime) ->
                        onFrameRendered(listener, mediaCodec, presentationTimeUs, nanoTime),
                handler);
    }

    private void onFrameRendered(
            MediaCodecAdapter.OnFrameRenderedListener listener, MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(this, presentationTimeUs, nanoTime);
    }

    @Override
    @RequiresApi(23)
    public void setOutputSurface(Surface surface) {
        codec.setOutputSurface(surface);
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        codec.setVideoScalingMode(scalingMode);
    }

    @Override
    public void queueInputBuffer(
            int index, int offset, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(
            int index, int offset, CryptoInfo info, long presentationTimeUs, int flags) {
        // Converts the library CryptoInfo into the framework object MediaCodec expects.
        codec.queueSecureInputBuffer(
                index, offset, info.getFrameworkCryptoInfo(), presentationTimeUs, flags);
    }

    @Override
    @RequiresApi(21)
    public void releaseOutputBuffer(int index, long renderTimestampNs) {
        // This variant renders the buffer at the given system time; the boolean variant renders
        // now or drops it.
        codec.releaseOutputBuffer(index, renderTimestampNs);
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        codec.releaseOutputBuffer(index, render);
    }

    @RequiresApi(26)
    @Override
    public PersistableBundle getMetrics() {
        return codec.getMetrics();
    }

    @Override
    @RequiresApi(19)
    public void setParameters(Bundle params) {
        codec.setParameters(params);
    }

    public static class Factory implements MediaCodecAdapter.Factory {

        @Override
        public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
            // Kept outside the try so the catch can tell whether a codec exists to release.
            @Nullable MediaCodec codec = null;
            try {
                codec = createCodec(configuration);
                TraceUtil.beginSection("configureCodec");
                codec.configure(
                        configuration.mediaFormat,
                        configuration.surface,
                        configuration.crypto,
                        configuration.flags);
                TraceUtil.endSection();
                TraceUtil.beginSection("startCodec");
                codec.start();
                TraceUtil.endSection();
                return new CodecAdapter(codec);
            } catch (IOException | RuntimeException e) {
                if (codec != null) {
                    codec.release();
                }
                throw e;
            }
        }

        /**
         * Public on a non-final class, so a subclass can change how the codec is created; a null
         * codecInfo fails the assertion.
         */
        public MediaCodec createCodec(MediaCodecAdapter.Configuration configuration) throws IOException {
            Assertions.checkNotNull(configuration.codecInfo);
            String codecName = configuration.codecInfo.name;

            TraceUtil.beginSection("createCodec:" + codecName);
            MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
            TraceUtil.endSection();
            return mediaCodec;
        }
    }
}

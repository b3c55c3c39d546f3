/*
 * Converts 24-bit and 32-bit little-endian integer PCM into float PCM as an ExoPlayer audio
 * processor. onConfigure accepts only high-resolution PCM and reports output encoding 4. When the
 * input already uses encoding 4 it returns NOT_SET, which leaves the processor inactive.
 * queueInput widens each sample to a 32-bit integer and passes it to writeFloatBits, which scales
 * it and writes the float's bit pattern.
 */
package unnamed;

import com.google.android.exoplayer2.audio.BaseAudioProcessor;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmToFloatProcessor extends BaseAudioProcessor {
    private static final double PCM_SCALE = 4.656612875245797E-10d;
    private static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    /**
     * Scales the signed 32-bit value so that Integer.MAX_VALUE becomes about 1.0f and 0 becomes
     * 0.0f. The bits are written in the output buffer's byte order.
     */
    private static void writeFloatBits(int sample, ByteBuffer output) {
        float floatValue = (float) (sample * 4.656612875245797E-10d);
        int floatToIntBits = Float.floatToIntBits(floatValue);
        // NaN is written as 0.0f
        if (floatToIntBits == NAN_BITS) {
            floatToIntBits = Float.floatToIntBits(0.0f);
        }
        output.putInt(floatToIntBits);
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        ByteBuffer buffer;
        int offset;
        switch (this.inputAudioFormat.encoding) {
            // Every 3 input bytes need 4 output bytes: 300 bytes hold 100 samples and need 400.
            case 536870912: // 3 bytes per sample
                buffer = replaceOutputBuffer((size / 3) * 4);
                for (offset = position; offset < limit; offset += 3) {
                    // The three bytes fill the top 24 bits and the low byte stays zero, so the
                    // sign and full scale are kept. For example, bytes 00 00 40 give 0x40000000,
                    // which is about 0.5f.
                    writeFloatBits(((inputBuffer.get(offset) & 255) << 8) | ((inputBuffer.get(offset + 1) & 255) << 16) | ((inputBuffer.get(offset + 2) & 255) << 24), buffer);
                }
                break;
            case 805306368: // 4 bytes per sample
                // Output is the same size as input, since each 4-byte integer becomes one 4-byte
                // float.
                buffer = replaceOutputBuffer(size);
                for (offset = position; offset < limit; offset += 4) {
                    writeFloatBits((inputBuffer.get(offset) & 255) | ((inputBuffer.get(offset + 1) & 255) << 8) | ((inputBuffer.get(offset + 2) & 255) << 16) | ((inputBuffer.get(offset + 3) & 255) << 24), buffer);
                }
                break;
            // Any other encoding throws here. onConfigure already rejects encodings that are not
            // high-resolution PCM.
            default:
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
    }

    @Override
    protected AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if (Util.isEncodingHighResolutionPcm(encoding)) {
            // Encoding 4 input maps to NOT_SET, so the processor stays inactive instead of
            // reaching the throwing default branch.
            return encoding != 4 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) : AudioProcessor.AudioFormat.NOT_SET;
        }
        throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }
}

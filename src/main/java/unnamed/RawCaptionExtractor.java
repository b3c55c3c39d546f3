/*
 * Reads a raw caption stream for ExoPlayer. sniff peeks at the first eight bytes for the header
 * id, and init declares one text track that cannot be seeked. read takes the header once, then
 * alternates between a time-and-count record and that many three-byte packets, writing each group
 * as one key-frame sample. headerRead, version, timeUs and remainingPackets carry over from one
 * read call to the next, and seek resets them so reading restarts from the header.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/** Reads a raw CEA-608 caption stream ("RCC" header, then timed groups of 3-byte caption packets) for ExtractorWrapper. */
public final class RawCaptionExtractor implements Extractor {
    private static final int HEADER_ID = 0x52434301;
    private final Format format;
    /**
     * This buffer is reused for every record and starts sized for the largest fixed record, nine
     * bytes; reset grows it when a packet group needs more.
     */
    private final ParsableByteArray data = new ParsableByteArray(9);
    private TrackOutput trackOutput;
    private boolean headerRead;
    private int version;
    private long timeUs;
    private int remainingPackets;

    public RawCaptionExtractor(Format format) {
        this.format = format;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        data.reset(8);
        input.peekFully(data.getData(), 0, 8);
        return data.readInt() == HEADER_ID;
    }

    @Override
    public void init(ExtractorOutput output) {
        output.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
        trackOutput = output.track(0, C.TRACK_TYPE_TEXT);
        trackOutput.format(format);
        output.endTracks();
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        if (!headerRead) {
            data.reset(8);
            // End of input is allowed here, so a stream that ends before any header finishes
            // cleanly instead of throwing.
            if (!input.readFully(data.getData(), 0, 8, true)) {
                return RESULT_END_OF_INPUT;
            }
            if (data.readInt() != HEADER_ID) {
                throw ParserException.createForMalformedContainer("Bad raw caption header", null);
            }
            // The byte after the id sets the time width: 0 gives a 4-byte unsigned time record
            // (five bytes with the count), and any other value an 8-byte one (nine bytes).
            version = data.readUnsignedByte();
            headerRead = true;
        }
        if (remainingPackets == 0) {
            int size = version == 0 ? 5 : 9;
            data.reset(size);
            if (!input.readFully(data.getData(), 0, size, true)) {
                return RESULT_END_OF_INPUT;
            }
            // Times are 45 kHz ticks. Multiplying by 1000 before dividing by 45 turns them into
            // microseconds with little rounding; for example, 45000 ticks become 1000000 us, one
            // second.
            timeUs = (version == 0 ? data.readUnsignedInt() : data.readLong()) * 1000 / 45;
            remainingPackets = data.readUnsignedByte();
            // A group with no packets writes no sample, and the next read starts with another time
            // record.
            if (remainingPackets == 0) {
                return RESULT_CONTINUE;
            }
        }
        // For example, 4 packets are 12 bytes. They are read without allowing end of input, so a
        // group cut short throws.
        int size = remainingPackets * 3;
        data.reset(size);
        input.readFully(data.getData(), 0, size);
        trackOutput.sampleData(data, size);
        trackOutput.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null);
        // Setting this to zero makes the next read begin with a time record.
        remainingPackets = 0;
        return RESULT_CONTINUE;
    }

    @Override
    public void seek(long position, long timeUs) {
        // After a seek the header is read and checked again before any group.
        headerRead = false;
        remainingPackets = 0;
    }

    @Override
    public void release() {
    }
}

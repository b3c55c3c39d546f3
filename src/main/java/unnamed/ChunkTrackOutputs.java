/*
 * Routes ExoPlayer chunk-extractor tracks to sample queues by track type, pairing trackTypes[i]
 * with sampleQueues[i]. Both arrays must therefore share the same order. Besides handing out
 * outputs, it can shift every queue's sample offset and report each queue's current write index.
 */
package unnamed;

import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.util.Log;

public final class ChunkTrackOutputs implements ChunkExtractor.TrackOutputProvider {

    private static final String logTag = "BaseMediaChunkOutput";

    private final int[] trackTypes;
    private final SampleQueue[] sampleQueues;

    public ChunkTrackOutputs(int[] trackTypes, SampleQueue[] sampleQueues) {
        this.trackTypes = trackTypes;
        this.sampleQueues = sampleQueues;
    }

    
	/**
	 * Applies the same offset to every queue, so samples written afterwards are shifted by
	 * positionUs.
	 */
	public void seekTo(long positionUs) {
        for (SampleQueue sampleQueue : sampleQueues) {
            sampleQueue.setSampleOffsetUs(positionUs);
        }
    }

    
	/**
	 * Entry i of the result belongs to queue i. An empty queue array yields an empty result.
	 */
	public int[] getSampleIndices() {
        int[] sampleIndices = new int[sampleQueues.length];
        for (int i = 0; i < sampleQueues.length; i++) {
            sampleIndices[i] = sampleQueues[i].getWriteIndex();
        }
        return sampleIndices;
    }

    
	/**
	 * The id is ignored, and the first queue whose type equals type is returned, so with duplicate
	 * types the later queues are never used. An unmatched type gets a dummy output that discards
	 * its data.
	 */
	@Override
    public TrackOutput track(int id, int type) {
        
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return sampleQueues[i];
            }
        }
        
        Log.e(logTag, "Unmatched track of type: " + type);
        return new DummyTrackOutput();
    }

}

package unnamed;

import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Log;

public final class ChunkTrackOutputs implements ChunkExtractor.TrackOutputProvider {

    private static final String logTag = "BaseMediaChunkOutput";

    private final int[] trackTypes;
    private final TrackSampleQueue[] sampleQueues;

    public ChunkTrackOutputs(int[] trackTypes, TrackSampleQueue[] sampleQueues) {
        this.trackTypes = trackTypes;
        this.sampleQueues = sampleQueues;
    }

    
	public void seekTo(long positionUs) {
        for (TrackSampleQueue sampleQueue : sampleQueues) {
            sampleQueue.seekTo(positionUs);
        }
    }

    
	public int[] getSampleIndices() {
        int[] sampleIndices = new int[sampleQueues.length];
        for (int i = 0; i < sampleQueues.length; i++) {
            sampleIndices[i] = sampleQueues[i].getSampleIndex();
        }
        return sampleIndices;
    }

    
	@Override
    public TrackOutput getTrackOutput(int id, int type) {
        
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return sampleQueues[i];
            }
        }
        
        Log.垜垜曓曓(logTag, "Unmatched track of type: " + type);
        return new EmptyTrackOutput();
    }

}

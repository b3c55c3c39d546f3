/*
 * Wraps a content timeline that must have exactly one window and one period, and makes that period
 * report the given ad playback state. getPeriod first lets the wrapped timeline fill the period,
 * then rewrites it with the ad state attached.
 */
package unnamed;

import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.util.Assertions;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

/**
 * A {@link Timeline} with a single period that carries the given ad playback state.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class AdTimeline extends ForwardingTimeline {

    private final AdPlaybackState adPlaybackState;

    public AdTimeline(Timeline contentTimeline, AdPlaybackState adPlaybackState) {
        super(contentTimeline);
        // checkState fails at construction when the content has more or fewer than one period, so
        // getPeriod never has to map indices.
        Assertions.checkState(contentTimeline.getPeriodCount() == 1);
        Assertions.checkState(contentTimeline.getWindowCount() == 1);
        this.adPlaybackState = adPlaybackState;
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        long durationUs = period.durationUs;
        // An unknown period duration falls back to the ad state's content duration; a known
        // duration is kept.
        if (durationUs == com.google.android.exoplayer2.C.TIME_UNSET) {
            durationUs = adPlaybackState.contentDurationUs;
        }
        // Only duration and ad state change; id, uid, window index, position in window and
        // placeholder flag are copied back from the wrapped period.
        period.set(period.id, period.uid, period.windowIndex, durationUs,
                period.getPositionInWindowUs(), adPlaybackState, period.isPlaceholder);
        return period;
    }

}

package unnamed;

/** An extra reward a reward video's network grants beyond the video's own. */
public class ExtraRewardInfo {
}

package unnamed;

/** What a waterfall tells its observers: the event's type, the waterfall it comes from and the floor price it set. */
public class AdEvent {
    public final String type;
    public AdWaterfall waterfall;
    public double bidFloorValue;

    public AdEvent(String type) {
        this.type = type;
    }
}

package unnamed;

/** A failure the ad layer reports as an event: its kind and message. */
public class ErrorReport2 extends ReportData {
    public String type;
    public String message;
}

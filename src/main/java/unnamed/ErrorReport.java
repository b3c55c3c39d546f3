package unnamed;

/** A failure of the SDK's storage or parsing, reported with what it failed on. */
public class ErrorReport extends ReportData {
    public String type;
    public String tag;
    public String key;
    public String message;
    public String content;
}

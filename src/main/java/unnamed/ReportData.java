package unnamed;

/** A record the reporter sends as it is, its fields written out as JSON. */
public abstract class ReportData {
}

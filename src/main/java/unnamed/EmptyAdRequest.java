package unnamed;

/** The set-up of no ad network, for a loader given none. */
public class EmptyAdRequest extends AdRequest2 {
    @Override
    public String getSdkName() {
        return "";
    }
}

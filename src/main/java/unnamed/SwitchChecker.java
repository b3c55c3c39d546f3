package unnamed;

/** Which stage of the privacy flow has been reached (0 none, 1 the policy was fetched); a stage's switch is on once the flow has gone past it. */
public final class SwitchChecker {
    private static volatile int stage;

    private SwitchChecker() {
    }

    public static void update(int newStage) {
        stage = newStage;
    }

    public static boolean isSwitchOn(int checkedStage) {
        return stage > checkedStage;
    }
}

package unnamed;

/** Hears how a WeChat sign-in ended: the account it gave, or a profile whose size is -1 with the reason. */
public interface LoginListener {
    void onResult(DeviceProfile profile);
}

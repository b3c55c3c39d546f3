package unnamed;

/** The host's check of the user's rights against its own account, handed in with the start parameters. */
public interface UserSyncHelper {
    void syncUser(ErrorInfo config, SyncCallback callback);

    /** Hears whether the user has the rights. */
    interface SyncCallback {
        void onSynced(boolean hasRight);
    }
}

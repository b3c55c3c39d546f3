package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens the app's MMKV stores by id. */
public final class MmkvProvider {

    private MmkvProvider() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}

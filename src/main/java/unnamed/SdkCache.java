package unnamed;

/** What the SDK layer learned about the device while running: its advertising id (OAID). */
public class SdkCache {

    private volatile String oaid = "";

    public String getOaid() {
        return oaid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }

    public String getCacheInfo() {
        return "oaid=" + oaid;
    }
}

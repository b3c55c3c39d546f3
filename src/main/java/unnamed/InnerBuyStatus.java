package unnamed;

/** The user's in-app purchase: till when it is in force, and its bind code. */
public class InnerBuyStatus {
    private long expireTime;
    private String bindCode;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }
}

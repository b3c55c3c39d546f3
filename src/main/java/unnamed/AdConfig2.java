/*
 * Carries a bid to be made again: the winning source, position, ad id and the bid's price, type,
 * round, request id and session id, through plain getters and setters. The start time comes from
 * the elapsed-realtime clock when the object is built, so durations measured against it count from
 * construction unless setStartRealtime replaces it.
 */
package unnamed;

/** The bid a load is asked to make again: the network and position that won, the ad id and the bid's price, type, round and ids. */
public class AdConfig2 {
    private AdRequest2 adSource;
    private String posId;
    private String adId;
    private double bidPrice;
    private int bidType;
    private int bidRound;
    private String bidRequestId;
    private String bidSessionId;
    /**
     * elapsedRealtime counts from boot including deep sleep, so it compares only with other
     * elapsedRealtime readings, not wall-clock times.
     */
    private long startRealtime = android.os.SystemClock.elapsedRealtime();

    public AdRequest2 getAdSource() {
        return adSource;
    }

    public void setAdSource(AdRequest2 adSource) {
        this.adSource = adSource;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    /**
     * The eCPM is the bid price itself: a bid of 12.5 reads back as 12.5 from both getters.
     */
    public double getEcpm() {
        return getBidPrice();
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public int getBidRound() {
        return bidRound;
    }

    public void setBidRound(int bidRound) {
        this.bidRound = bidRound;
    }

    public String getBidRequestId() {
        return bidRequestId;
    }

    public void setBidRequestId(String bidRequestId) {
        this.bidRequestId = bidRequestId;
    }

    public String getBidSessionId() {
        return bidSessionId;
    }

    public void setBidSessionId(String bidSessionId) {
        this.bidSessionId = bidSessionId;
    }

    public long getStartRealtime() {
        return startRealtime;
    }

    public void setStartRealtime(long startRealtime) {
        this.startRealtime = startRealtime;
    }
}

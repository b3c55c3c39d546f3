/*
 * A plain holder of an order's id, status and pay type, filled through its setters and read
 * through its getters; nothing here checks or interprets the status or pay type numbers.
 */
package unnamed;

/** An order's state as the pay server answers it. */
public class OrderStatus {
    private String orderId;
    private int status;
    private int payType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}

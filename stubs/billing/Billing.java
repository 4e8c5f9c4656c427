// Stand-in for the store's billing service, which cannot be had here: nothing is sold, and every
// purchase answers unpaid (0). Only a test's own call to setPurchaseStateForTest changes that.
package billing;

public final class Billing {
    private static int purchaseState;

    public static int purchaseState() {
        return purchaseState;
    }

    public static int purchase() {
        return purchaseState;
    }

    public static void setPurchaseStateForTest(int state) {
        purchaseState = state;
    }
}

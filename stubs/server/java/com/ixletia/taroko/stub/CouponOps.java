package com.ixletia.taroko.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.UUID;

/** Coupons and gifts: coupon QR refresh, gift wallets and usage, redeem history, the receipt-for-gift exchange. */
final class CouponOps {

    private CouponOps() {
    }

    static void register(StubServer s) {
        s.restOps.put("RefreshCoupon", (req, auth) -> {
            JsonObject m = s.tokenMember(auth);
            if (m == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonObject r = req.getAsJsonObject();
            for (JsonElement e : m.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (StubServer.str(o, "orderGuid").equals(StubServer.str(r, "orderGuid"))
                        && StubServer.str(o, "couponSequenceNumber").equals(StubServer.str(r, "sequenceNumber"))) {
                    if (o.get("couponUsedType").getAsInt() != 1) return StubServer.envelope(1000, null);
                    // a new code each refresh; the old one no longer scans
                    o.addProperty("qrCode", StubServer.str(o, "couponId") + "-" + UUID.randomUUID().toString().substring(0, 8));
                    JsonObject data = new JsonObject();
                    data.addProperty("qrCode", StubServer.str(o, "qrCode"));
                    return StubServer.envelope(1000, data);
                }
            }
            return StubServer.envelope(1140, null);
        });
    }
}

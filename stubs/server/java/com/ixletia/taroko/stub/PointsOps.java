/*
 * Registers four REST routes in the server's restOps map. Each reads the "deals" and "sellers"
 * arrays of the shared in-memory state, and three of them also read the member that tokenMember
 * finds for the bearer token. A member's allowance is the deal's "limit" minus that member's
 * orders whose skmPponDeal businessHourGuid matches the deal's bid, floored at 0 and forced to 0
 * when the deal is soldOut: with limit 2 and one matching order it is 1. dealByBid, checkout and
 * makeOrder all use that allowance. makeOrder takes burningPoint times 100 from the member's last
 * wallet of type "70" and logs a pointUsage row. It then appends an order with random coupon,
 * sequence and QR ids, which the next allowance check counts.
 */
package com.ixletia.taroko.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Points and products: the balance with its wallet details, point usage, gift redeem history, the deal
 * catalogue ("deals", "productCatalog" in the seed), per-member purchase limits and the zero-pay orders
 * that spend the member's points (type 70 wallet) and add a coupon to the member's "orders".
 */
final class PointsOps {

    private static final String POINTS = "70";

    private PointsOps() {
    }

    static void register(StubServer s) {
        s.restOps.put("GetDealByBid", (req, auth) -> dealByBid(s, req.getAsJsonObject(), auth));
        s.restOps.put("GetDealSynopsesListData", (req, auth) -> dealList(s, req.getAsJsonObject()));
        s.restOps.put("getSkmDealDataForCheckout", (req, auth) -> checkout(s, req.getAsJsonObject(), auth));
        s.restOps.put("ZeroPayMakeOrder", (req, auth) -> makeOrder(s, req.getAsJsonObject(), auth));
    }

    // ---- REST

    private static JsonObject dealByBid(StubServer s, JsonObject req, String auth) {
        JsonObject m = s.tokenMember(auth);
        if (m == null) return StubServer.envelope(s.tokenCode(auth), null);
        JsonObject deal = deal(s, StubServer.str(req, "bid"));
        if (deal == null) return StubServer.envelope(1140, null);
        JsonObject detail = s.absolute(deal).getAsJsonObject();
        JsonArray combos = new JsonArray();
        for (JsonElement bid : array(deal, "combo")) {
            JsonObject sub = deal(s, bid.getAsString());
            JsonObject c = new JsonObject();
            c.addProperty("bid", bid.getAsString());
            c.addProperty("shopName", StubServer.str(sub, "shopName"));
            c.addProperty("soldOut", String.valueOf(sub.has("soldOut") && sub.get("soldOut").getAsBoolean()));
            c.addProperty("orderedQuantity", String.valueOf(ordered(m, sub)));
            c.addProperty("orderTotalLimit", StubServer.str(sub, "limit"));
            c.addProperty("isOrdered", canBuy(m, sub) <= 0 && ordered(m, sub) > 0);
            combos.add(c);
        }
        detail.add("comboDeals", combos);
        return StubServer.envelope(1000, detail);
    }

    private static JsonObject dealList(StubServer s, JsonObject req) {
        String seller = StubServer.str(req, "sellerGuid");
        if (!sellerExists(s, seller)) return StubServer.envelope(1140, null);
        JsonObject data = s.state.getAsJsonObject("productCatalog").deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("deals")) {
            if (StubServer.str(e.getAsJsonObject(), "sellerGuid").equalsIgnoreCase(seller)) list.add(s.absolute(e));
        }
        data.add("dealList", list);
        return StubServer.envelope(1000, data);
    }

    private static JsonObject checkout(StubServer s, JsonObject req, String auth) {
        JsonObject m = s.tokenMember(auth);
        if (m == null) return StubServer.envelope(s.tokenCode(auth), null);
        JsonObject deal = deal(s, StubServer.str(req, "bid"));
        if (deal == null) return StubServer.envelope(1140, null);
        int canBuy = canBuy(m, deal);
        JsonObject data = new JsonObject();
        data.addProperty("bid", StubServer.str(deal, "bid"));
        data.addProperty("dealUserCanBuy", canBuy);
        data.addProperty("canNotBuyMessage", canBuy > 0 ? "" : soldOut(deal) ? "商品已售完" : "已達兌換上限");
        JsonArray stores = new JsonArray();
        for (JsonElement e : array(deal, "skmAvailabilities")) {
            JsonObject store = new JsonObject();
            store.addProperty("storeGuid", StubServer.str(e.getAsJsonObject(), "storeGuid"));
            store.addProperty("storeName", StubServer.str(e.getAsJsonObject(), "storeDisplayName"));
            stores.add(store);
        }
        data.add("stores", stores);
        JsonObject wrap = new JsonObject();
        wrap.add("checkoutData", data);
        return StubServer.envelope(1000, wrap);
    }

    /** Spends the deal's points and adds its coupon to the member's orders; refuses past the limit or the balance ("51"). */
    private static JsonObject makeOrder(StubServer s, JsonObject req, String auth) {
        JsonObject m = s.tokenMember(auth);
        if (m == null) return StubServer.envelope(s.tokenCode(auth), null);
        JsonObject payment = req.has("payment") ? req.getAsJsonObject("payment") : new JsonObject();
        JsonObject deal = deal(s, StubServer.str(payment, "businessHourGuid"));
        if (deal == null) return StubServer.envelope(1140, null);
        if (canBuy(m, deal) <= 0) return refused(1200, soldOut(deal) ? "商品已售完" : "已達兌換上限");
        long cost = deal.has("burningPoint") ? deal.get("burningPoint").getAsLong() * 100 : 0;
        JsonObject wallet = null;
        for (JsonElement e : m.getAsJsonArray("wallets")) {
            if (POINTS.equals(StubServer.str(e.getAsJsonObject(), "type"))) wallet = e.getAsJsonObject();
        }
        if (cost > 0) {
            if (wallet == null || wallet.get("balance").getAsLong() < cost) return refused(1200, "51");
            long balance = wallet.get("balance").getAsLong() - cost;
            wallet.addProperty("balance", balance);
            JsonObject use = new JsonObject();
            Date now = new Date();
            use.addProperty("walletId", StubServer.str(wallet, "id"));
            use.addProperty("date", new SimpleDateFormat("yyyyMMdd").format(now));
            use.addProperty("time", new SimpleDateFormat("HHmmss").format(now));
            use.addProperty("name", "點數兌換");
            use.addProperty("pointName", StubServer.str(deal, "dealName"));
            use.addProperty("decrement", cost);
            use.addProperty("increment", 0);
            use.addProperty("balance", balance);
            use.addProperty("store", "APP");
            if (!m.has("pointUsage")) m.add("pointUsage", new JsonArray());
            m.getAsJsonArray("pointUsage").add(use);
        }
        String orderGuid = UUID.randomUUID().toString();
        String couponId = "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase();
        String sequence = "S" + couponId.substring(1);
        JsonObject ppon = new JsonObject();
        ppon.addProperty("businessHourGuid", StubServer.str(deal, "bid"));
        ppon.addProperty("apiDealName", StubServer.str(deal, "dealName"));
        JsonArray images = array(deal, "imagePaths");
        ppon.addProperty("appPicUrl", images.size() > 0 ? images.get(0).getAsString() : "");
        ppon.addProperty("discount", deal.has("discount") ? deal.get("discount").getAsInt() : 0);
        ppon.addProperty("discountType", deal.has("discountType") ? deal.get("discountType").getAsInt() : 0);
        ppon.addProperty("isExperience", false);
        ppon.add("skmAvailabilities", array(deal, "skmAvailabilities").deepCopy());
        JsonObject order = new JsonObject();
        order.addProperty("couponUsedType", 1);
        order.addProperty("couponId", couponId);
        order.addProperty("couponSequenceNumber", sequence);
        order.addProperty("orderGuid", orderGuid);
        order.addProperty("productCode", StubServer.str(deal, "productCode"));
        order.addProperty("burningPoint", cost / 100);
        order.addProperty("isBurningEvent", deal.has("isBurningEvent") && deal.get("isBurningEvent").getAsBoolean());
        order.addProperty("buy", deal.has("buy") ? deal.get("buy").getAsInt() : 0);
        order.addProperty("free", deal.has("free") ? deal.get("free").getAsInt() : 0);
        order.addProperty("buyDate", new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()));
        order.addProperty("useStartDate", StubServer.str(deal, "dealStartTime"));
        order.addProperty("useEndDate", StubServer.str(deal, "dealEndTime"));
        order.addProperty("qrCode", couponId + "-" + UUID.randomUUID().toString().substring(0, 8));
        order.add("skmPponDeal", ppon);
        m.getAsJsonArray("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("couponId", couponId);
        data.addProperty("productCode", StubServer.str(deal, "productCode"));
        data.addProperty("skmQrCode", StubServer.str(order, "qrCode"));
        data.addProperty("orderGuid", orderGuid);
        data.addProperty("sequenceNumber", sequence);
        data.add("skmAvailabilities", s.absolute(ppon.get("skmAvailabilities")));
        return StubServer.envelope(1000, data);
    }

    // ---- helpers

    /** The catalogue's deal of this bid, or null. */
    static JsonObject deal(StubServer s, String bid) {
        for (JsonElement e : s.state.getAsJsonArray("deals")) {
            if (StubServer.str(e.getAsJsonObject(), "bid").equalsIgnoreCase(bid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean sellerExists(StubServer s, String guid) {
        for (JsonElement e : s.state.getAsJsonArray("sellers")) {
            if (StubServer.str(e.getAsJsonObject(), "sellerGuid").equalsIgnoreCase(guid)) return true;
        }
        return false;
    }

    private static boolean soldOut(JsonObject deal) {
        return deal.has("soldOut") && deal.get("soldOut").getAsBoolean();
    }

    /** The member's orders of this deal. */
    private static int ordered(JsonObject m, JsonObject deal) {
        int n = 0;
        for (JsonElement e : m.getAsJsonArray("orders")) {
            JsonObject ppon = e.getAsJsonObject().getAsJsonObject("skmPponDeal");
            if (ppon != null && StubServer.str(ppon, "businessHourGuid").equalsIgnoreCase(StubServer.str(deal, "bid"))) n++;
        }
        return n;
    }

    private static int canBuy(JsonObject m, JsonObject deal) {
        return soldOut(deal) ? 0 : Math.max(0, deal.get("limit").getAsInt() - ordered(m, deal));
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject refused(int code, String message) {
        JsonObject o = StubServer.envelope(code, null);
        o.addProperty("message", message);
        return o;
    }
}

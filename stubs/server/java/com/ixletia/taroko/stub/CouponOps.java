package com.ixletia.taroko.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Coupons and gifts: coupon QR refresh, gift wallets and usage, redeem history, the receipt-for-gift exchange. */
final class CouponOps {

    private CouponOps() {
    }

    static void register(StubServer s) {
        s.soapOps.put("GetBalance", (in, out) -> balance(s, in, out));
        s.soapOps.put("GetRewardPointUsage", (in, out) -> usage(s, in, out));
        s.soapOps.put("GetGiftRedeemHistory", (in, out) -> redeemHistory(s, in, out));
        s.soapOps.put("GetReceiptsOfGift", (in, out) -> receiptsOfGift(s, in, out));
        s.soapOps.put("GetDayShoppingStore", (in, out) -> dayStores(s, in, out));
        s.soapOps.put("GetDayUnredeemedGiftReceipt", (in, out) -> dayReceipts(s, in, out, false));
        s.soapOps.put("GetDayUnredeemedCreditCardGiftTransactionList", (in, out) -> dayReceipts(s, in, out, true));
        s.soapOps.put("GetGiftAndBalance", (in, out) -> giftSession(s, in, out));
        s.soapOps.put("GetCreditCardGiftAndBalance", (in, out) -> giftSession(s, in, out));
        s.soapOps.put("RedeemGift", (in, out) -> redeem(s, in, out));
        s.soapOps.put("GetStoreGiftAndBalance", (in, out) -> storeGifts(s, in, out, true));
        s.soapOps.put("GetPersonalStoreGiftAndBalance", (in, out) -> storeGifts(s, in, out, false));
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

    // ---- gift wallets

    /** The member's wallets (T5532), each wallet's detail (T5538) and the bonus points' summary (T5533). */
    private static void balance(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        out.put("T1300", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        out.put("T0200", StubServer.str(m, "cardNumber"));
        out.put("T0220", StubServer.str(m, "cardClass"));
        out.put("T0233", StubServer.str(m, "name"));
        out.put("T5532", wallets(m));
        List<Map<String, String>> details = new ArrayList<>();
        List<Map<String, String>> bonus = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("wallets")) {
            JsonObject w = e.getAsJsonObject();
            details.add(row("T553803", StubServer.str(w, "id"), "T553804", StubServer.str(w, "name"),
                    "T553807", StubServer.str(w, "balance"), "T553808", StubServer.str(w, "dueDate"), "T553813", StubServer.str(w, "type")));
            if (StubServer.str(w, "type").equals("70")) {
                bonus.add(row("T553301", StubServer.str(w, "id"), "T553303", StubServer.str(w, "dueDate"),
                        "T553306", StubServer.str(w, "balance"), "T553307", "70", "T553309", StubServer.str(w, "name")));
            }
        }
        out.put("T5533", bonus);
        out.put("T5538", details);
    }

    private static List<Map<String, String>> wallets(JsonObject m) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("wallets")) {
            JsonObject w = e.getAsJsonObject();
            rows.add(row("T553201", StubServer.str(w, "id"), "T553204", StubServer.str(w, "balance"),
                    "T553205", StubServer.str(w, "dueDate"), "T553206", StubServer.str(w, "name"), "T553207", StubServer.str(w, "type"),
                    "T553209", StubServer.str(w, "usageGuide"), "T553210", StubServer.str(w, "usagePlace")));
        }
        return rows;
    }

    /** A wallet's cards (T5554) and ledger (T5567); with receipt months, only the rows dated within them. */
    private static void usage(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        String wallet = in.getOrDefault(s.tags.get("DataFields_RewardPointID"), "");
        List<String> months = all(s, in, "DataFields_ReceiptMonth");
        List<Map<String, String>> cards = new ArrayList<>();
        for (JsonElement e : array(m, "giftCards")) {
            JsonObject c = e.getAsJsonObject();
            if (!StubServer.str(c, "walletId").equals(wallet)) continue;
            cards.add(row("T555401", StubServer.str(c, "name"), "T555402", StubServer.str(c, "type"), "T555403", StubServer.str(c, "due"),
                    "T555404", StubServer.str(c, "campaignId"), "T555405", StubServer.str(c, "campaignName"),
                    "T555406", StubServer.str(c, "money"), "T555407", StubServer.str(c, "store")));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : array(m, "pointUsage")) {
            JsonObject u = e.getAsJsonObject();
            if (!StubServer.str(u, "walletId").equals(wallet) || !inMonths(StubServer.str(u, "date"), months)) continue;
            rows.add(row("T556701", StubServer.str(u, "amount"), "T556702", StubServer.str(u, "date"), "T556703", StubServer.str(u, "time"),
                    "T556704", StubServer.str(u, "name"), "T556705", StubServer.str(u, "shop"), "T556706", StubServer.str(u, "pointName"),
                    "T556707", StubServer.str(u, "decrement"), "T556708", StubServer.str(u, "increment"), "T556709", StubServer.str(u, "balance"),
                    "T556710", StubServer.str(u, "store"), "T556711", StubServer.str(u, "receipt"), "T556715", StubServer.str(u, "campaignId"),
                    "T556716", StubServer.str(u, "campaignName"), "T556717", StubServer.str(u, "card")));
        }
        out.put("T5554", cards);
        out.put("T5567", rows);
    }

    // ---- redeem history

    /** The member's redemptions dated within the receipt months sent (T5579), and the wallets. */
    private static void redeemHistory(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        List<String> months = all(s, in, "DataFields_ReceiptMonth");
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : array(m, "giftRedeems")) {
            JsonObject g = e.getAsJsonObject();
            if (!inMonths(StubServer.str(g, "time"), months)) continue;
            rows.add(row("T557901", StubServer.str(g, "promotionDurationId"), "T557902", StubServer.str(g, "giftId"),
                    "T557903", StubServer.str(g, "quantity"), "T557904", StubServer.str(g, "name"), "T557909", StubServer.str(g, "time"),
                    "T557910", StubServer.str(g, "giftType"), "T557911", StubServer.str(g, "couponAmount"),
                    "T557912", StubServer.str(g, "giftRedeemId"), "T557913", StubServer.str(g, "storeId"),
                    "T557919", StubServer.str(g, "redeemWalletId"), "T557920", StubServer.str(g, "redeemAmount"),
                    "T557921", StubServer.str(g, "transferWalletId")));
        }
        out.put("T5579", rows);
        out.put("T5532", wallets(m));
    }

    /** The receipts a past redemption used: the request echoes the redemption's T5579 group. */
    private static void receiptsOfGift(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        String gift = in.getOrDefault("T5579", "");
        String id = field(gift, "T557912");
        for (JsonElement e : array(m, "giftRedeems")) {
            JsonObject g = e.getAsJsonObject();
            if (id.isEmpty() ? StubServer.str(g, "giftId").equals(field(gift, "T557902")) && StubServer.str(g, "time").equals(field(gift, "T557909"))
                    : StubServer.str(g, "giftRedeemId").equals(id)) {
                List<Map<String, String>> rows = new ArrayList<>();
                for (JsonElement r : array(m, "receipts")) {
                    if (array(g, "receipts").contains(r.getAsJsonObject().get("id"))) rows.add(receipt(r.getAsJsonObject()));
                }
                out.put("T5542", rows);
                return;
            }
        }
        out.put("T3900", "25"); // no such record
    }

    static Map<String, String> receipt(JsonObject r) {
        return row("T554201", StubServer.str(r, "amount"), "T554202", StubServer.str(r, "date"), "T554203", StubServer.str(r, "time"),
                "T554207", StubServer.str(r, "storeId"), "T554208", StubServer.str(r, "shop"), "T554209", StubServer.str(r, "id"),
                "T554210", StubServer.str(r, "amount"), "T554213", StubServer.str(r, "name"), "T554220", r.has("redeemed") && r.get("redeemed").getAsBoolean() ? "1" : "0");
    }

    // ---- same-day receipts for gifts: a session locks the receipts, RedeemGift (0200) leaves a pending
    // redemption with a magic token, the advice (0220) commits it, a reversal (0400) releases the session

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static JsonObject giftStore(StubServer s, String id) {
        for (JsonElement e : array(s.state, "giftStores")) {
            if (StubServer.str(e.getAsJsonObject(), "storeId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The stores where the member has receipts today. */
    private static void dayStores(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : array(s.state, "giftStores")) {
            JsonObject st = e.getAsJsonObject();
            boolean shopped = false;
            for (JsonElement r : array(m, "receipts")) {
                JsonObject x = r.getAsJsonObject();
                shopped |= StubServer.str(x, "date").equals(today()) && StubServer.str(x, "storeId").equals(StubServer.str(st, "storeId"));
            }
            if (!shopped) continue;
            rows.add(row("T421101", StubServer.str(st, "storeId"), "T421102", StubServer.str(st, "name"),
                    "T421108", StubServer.str(st, "description"), "T421109", StubServer.str(st, "promotionStatus"),
                    "T421110", s.absolute(st.get("brandInfoUrl")).getAsString()));
        }
        out.put("T4211", rows);
    }

    /** Today's receipts at the store (or credit-card transactions) that no gift nor open session holds. */
    private static List<JsonObject> free(JsonObject m, String store, boolean card) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement r : array(m, "receipts")) {
            JsonObject x = r.getAsJsonObject();
            if (StubServer.str(x, "date").equals(today()) && StubServer.str(x, "storeId").equals(store)
                    && !(x.has("redeemed") && x.get("redeemed").getAsBoolean()) && StubServer.str(x, "session").isEmpty()
                    && StubServer.str(x, "cardNo").isEmpty() != card) {
                list.add(x);
            }
        }
        return list;
    }

    private static void dayReceipts(StubServer s, Map<String, String> in, Map<String, Object> out, boolean card) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject x : free(m, in.getOrDefault(s.tags.get("DataFields_StoreID"), ""), card)) rows.add(receipt(x));
        out.put("T5542", rows);
    }

    /** The store's gifts the receipts' total reaches, each with how many units it gives and what the next unit needs. */
    static List<Map<String, String>> gifts(StubServer s, JsonObject store, long total, boolean all) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : array(store, "gifts")) {
            JsonObject g = e.getAsJsonObject();
            long threshold = g.get("threshold").getAsLong();
            long units = total / threshold;
            if (units < 1 && !all) continue;
            rows.add(row("T557801", StubServer.str(g, "promotionDurationId"), "T557802", StubServer.str(g, "giftId"),
                    "T557803", StubServer.str(g, "name"), "T557810", StubServer.str(g, "durationName"), "T557811", StubServer.str(g, "giftType"),
                    "T557812", String.valueOf(g.get("couponAmount").getAsLong() * Math.max(units, 1)),
                    "T557814", String.valueOf(g.get("points").getAsLong() * Math.max(units, 1)), "T557816", s.absolute(g.get("image")).getAsString(), "T557806", String.valueOf(threshold),
                    "T557831", String.valueOf(threshold * (units + 1) - total), "T557832", String.valueOf(total)));
        }
        return rows;
    }

    /** 0100 opens a session on the echoed receipts; 0400 (the app's reversal) releases them, and is a no-op when repeated. */
    private static void giftSession(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        List<String> ids = all(s, in, "T554209");
        if ("0400".equals(in.get("T0100"))) {
            for (JsonElement r : array(m, "receipts")) {
                JsonObject x = r.getAsJsonObject();
                if (!ids.contains(StubServer.str(x, "id")) || StubServer.str(x, "session").isEmpty()) continue;
                JsonObject session = session(m, StubServer.str(x, "session"));
                if (session == null || StubServer.str(session, "state").equals("open")) x.remove("session");
            }
            array(m, "redeemSessions").forEach(e -> {
                JsonObject x = e.getAsJsonObject();
                if (StubServer.str(x, "state").equals("open") && ids.containsAll(stringList(array(x, "receipts")))) x.addProperty("state", "released");
            });
            return;
        }
        String storeId = in.getOrDefault(s.tags.get("DataFields_StoreID"), "");
        JsonObject store = giftStore(s, storeId);
        List<JsonObject> receipts = new ArrayList<>();
        long total = 0;
        for (JsonObject x : free(m, storeId, "218200".equals(in.get("T0300")))) {
            if (ids.contains(StubServer.str(x, "id"))) {
                receipts.add(x);
                total += x.get("amount").getAsLong();
            }
        }
        if (store == null || receipts.isEmpty() || receipts.size() != ids.size()) {
            out.put("T3900", "25"); // a receipt is gone or held: no such record
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", id);
        session.addProperty("storeId", storeId);
        session.addProperty("state", "open");
        JsonArray held = new JsonArray();
        for (JsonObject x : receipts) {
            x.addProperty("session", id);
            held.add(StubServer.str(x, "id"));
        }
        session.add("receipts", held);
        array(m, "redeemSessions").add(session);
        out.put("T0206", id);
        out.put("T5532", wallets(m));
        out.put("T5578", gifts(s, store, total, false));
    }

    /**
     * 0200 keeps the gifts as the session's pending redemption and answers its magic token (a repeat of a pending
     * one is the app replaying the redemption it kept as its advice: it commits); 0220 with the token commits.
     * Committed sessions answer success again.
     */
    private static void redeem(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        JsonObject session = session(m, in.getOrDefault(s.tags.get("DataFields_SessionID"), ""));
        if (session == null || StubServer.str(session, "state").equals("released")) {
            out.put("T3900", "25");
            return;
        }
        String state = StubServer.str(session, "state");
        if ("0220".equals(in.get("T0100"))) {
            if (!StubServer.str(session, "token").equals(in.get(s.tags.get("DataFields_AdviceMagicToken")))) {
                out.put("T3900", "12"); // not this redemption's token
                return;
            }
            if (state.equals("pending")) commit(m, session);
            return;
        }
        if (state.equals("pending")) {
            commit(m, session);
        } else if (state.equals("open")) {
            List<String> gifts = all(s, in, "T5579");
            if (gifts.isEmpty()) {
                out.put("T3900", "12");
                return;
            }
            JsonArray pending = new JsonArray();
            for (String g : gifts) {
                JsonObject x = new JsonObject();
                for (String tag : new String[]{"T557901", "T557902", "T557903", "T557904", "T557909", "T557910", "T557911"}) {
                    x.addProperty(tag, field(g, tag));
                }
                pending.add(x);
            }
            session.add("gifts", pending);
            session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            session.addProperty("state", "pending");
        }
        out.put("T3700", StubServer.str(session, "token"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement r : array(m, "receipts")) {
            if (array(session, "receipts").contains(r.getAsJsonObject().get("id"))) rows.add(receipt(r.getAsJsonObject()));
        }
        out.put("T5542", rows);
    }

    /** The gifts become the member's: a coupon gift a gift wallet, a points gift bonus points; the receipts are used. */
    private static void commit(JsonObject m, JsonObject session) {
        session.addProperty("state", "done");
        for (JsonElement r : array(m, "receipts")) {
            JsonObject x = r.getAsJsonObject();
            if (array(session, "receipts").contains(x.get("id"))) {
                x.addProperty("redeemed", true);
                x.remove("session");
            }
        }
        for (JsonElement e : array(session, "gifts")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject h = new JsonObject();
            h.addProperty("giftRedeemId", "GR" + UUID.randomUUID().toString().substring(0, 8));
            h.addProperty("promotionDurationId", StubServer.str(g, "T557901"));
            h.addProperty("giftId", StubServer.str(g, "T557902"));
            h.addProperty("quantity", StubServer.str(g, "T557903"));
            h.addProperty("name", StubServer.str(g, "T557904"));
            h.addProperty("time", StubServer.str(g, "T557909"));
            h.addProperty("giftType", StubServer.str(g, "T557910"));
            h.addProperty("couponAmount", StubServer.str(g, "T557911"));
            h.addProperty("storeId", StubServer.str(session, "storeId"));
            h.add("receipts", array(session, "receipts").deepCopy());
            if (StubServer.str(g, "T557910").equals("P")) {
                long points = Long.parseLong(StubServer.str(g, "T557903").isEmpty() ? "0" : StubServer.str(g, "T557903"));
                h.addProperty("transferWalletId", "EW70");
                h.addProperty("redeemAmount", String.valueOf(points));
                for (JsonElement w : m.getAsJsonArray("wallets")) {
                    JsonObject x = w.getAsJsonObject();
                    if (StubServer.str(x, "id").equals("EW70")) x.addProperty("balance", x.get("balance").getAsLong() + points);
                }
            } else {
                JsonObject w = new JsonObject();
                w.addProperty("id", "S" + StubServer.str(g, "T557909"));
                w.addProperty("type", "80");
                w.addProperty("name", StubServer.str(g, "T557904"));
                w.addProperty("balance", Long.parseLong(StubServer.str(g, "T557911").isEmpty() ? "0" : StubServer.str(g, "T557911")));
                w.addProperty("dueDate", today().substring(0, 4) + "1231");
                m.getAsJsonArray("wallets").add(w);
            }
            array(m, "giftRedeems").add(h);
        }
    }

    /** A store's gift catalogue, or the gifts the member's free receipts of today there reach. */
    private static void storeGifts(StubServer s, Map<String, String> in, Map<String, Object> out, boolean all) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        String storeId = in.getOrDefault(s.tags.get("DataFields_StoreID"), "");
        JsonObject store = giftStore(s, storeId);
        long total = 0;
        for (JsonObject x : free(m, storeId, false)) total += x.get("amount").getAsLong();
        out.put("T5532", wallets(m));
        out.put("T5578", store == null ? List.of() : gifts(s, store, total, all));
    }

    private static JsonObject session(JsonObject m, String id) {
        for (JsonElement e : array(m, "redeemSessions")) {
            if (StubServer.str(e.getAsJsonObject(), "sessionId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<String> stringList(JsonArray a) {
        List<String> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    // ---- helpers

    static boolean inMonths(String date, List<String> months) {
        String month = date.length() >= 6 ? date.substring(0, 6) : "";
        return months.isEmpty() || month.compareTo(months.stream().min(String::compareTo).get()) >= 0
                && month.compareTo(months.stream().max(String::compareTo).get()) <= 0;
    }

    static String field(String xml, String tag) {
        Matcher x = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return x.find() ? x.group(1) : "";
    }

    /** A group of fields; empty values are left out. */
    static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].isEmpty()) r.put(kv[i], kv[i + 1]);
        return r;
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** Every value of a field the request repeats. */
    static List<String> all(StubServer s, Map<String, String> in, String field) {
        List<String> values = new ArrayList<>();
        String tag = s.tags.getOrDefault(field, field);
        Matcher x = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(in.getOrDefault("Trans", ""));
        while (x.find()) values.add(x.group(1));
        return values;
    }
}

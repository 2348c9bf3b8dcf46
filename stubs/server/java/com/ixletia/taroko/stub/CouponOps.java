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
                "T554213", StubServer.str(r, "name"), "T554220", r.has("redeemed") && r.get("redeemed").getAsBoolean() ? "1" : "0");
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

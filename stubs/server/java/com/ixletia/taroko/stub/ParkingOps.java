package com.ixletia.taroko.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parking and receipts: the garages with their live free spaces ("parkingGarages" in the seed), each
 * card's parking session ("parkingSessions", keyed by the parking ticket, which is the card number),
 * each card's receipts ("receipts", keyed by card number) and the printed receipts no card has claimed yet
 * ("posReceipts"), which a scan records for the member. A member with "cardExpired" answers 54.
 */
final class ParkingOps {

    private ParkingOps() {
    }

    static void register(StubServer s) {
        s.soapOps.put("GetNumberOfParkingSpots", (in, out) -> spots(s, in, out));
        s.soapOps.put("GetParkingTimeAndPayment", (in, out) -> session(s, in, out));
        s.soapOps.put("GetCurrentReceipt", (in, out) -> receipts(s, in, out));
        s.soapOps.put("RecordTransaction", (in, out) -> record(s, in, out));
    }

    /** A group whose entries may repeat a tag (a garage's floors). */
    private static Map<String, String> group(List<Map.Entry<String, String>> entries) {
        return new AbstractMap<String, String>() {
            @Override
            public Set<Entry<String, String>> entrySet() {
                return new AbstractSet<Entry<String, String>>() {
                    @Override
                    public Iterator<Entry<String, String>> iterator() {
                        return entries.iterator();
                    }

                    @Override
                    public int size() {
                        return entries.size();
                    }
                };
            }
        };
    }

    private static JsonObject certifiedLive(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m != null && m.has("cardExpired") && m.get("cardExpired").getAsBoolean()) {
            out.put("T3900", "54");
            return null;
        }
        return m;
    }

    private static void spots(StubServer s, Map<String, String> in, Map<String, Object> out) {
        if (certifiedLive(s, in, out) == null) return;
        String store = in.get("T4201");
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("parkingGarages")) {
            JsonObject g = e.getAsJsonObject();
            if (store != null && !store.isEmpty() && !store.equals(StubServer.str(g, "storeId"))) continue;
            List<Map.Entry<String, String>> row = new ArrayList<>();
            row.add(Map.entry("T421201", StubServer.str(g, "storeId")));
            row.add(Map.entry("T421202", StubServer.str(g, "lotId")));
            row.add(Map.entry("T421203", StubServer.str(g, "name")));
            g.getAsJsonArray("floors").forEach(f -> row.add(Map.entry("T421204", f.getAsString())));
            row.add(Map.entry("T421205", StubServer.str(g, "carBuffer")));
            row.add(Map.entry("T421206", StubServer.str(g, "bikeBuffer")));
            row.add(Map.entry("T421208", StubServer.str(g, "carSpots")));
            row.add(Map.entry("T421209", StubServer.str(g, "bikeSpots")));
            row.add(Map.entry("T421210", StubServer.str(g, "height")));
            row.add(Map.entry("T421211", StubServer.str(g, "coordinate")));
            row.add(Map.entry("T421212", StubServer.str(g, "address")));
            row.add(Map.entry("T421214", StubServer.str(g, "updated")));
            list.add(group(row));
        }
        out.put("T4212", list);
        out.put("T1206", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    private static void session(StubServer s, Map<String, String> in, Map<String, Object> out) {
        if (certifiedLive(s, in, out) == null) return;
        Date now = new Date();
        out.put("T1300", new SimpleDateFormat("yyyyMMdd").format(now));
        out.put("T1200", new SimpleDateFormat("HHmmss").format(now));
        String ticket = in.getOrDefault("T0281", "");
        JsonObject sessions = s.state.getAsJsonObject("parkingSessions");
        JsonObject p = sessions.has(ticket) ? sessions.getAsJsonObject(ticket) : null;
        if (p == null) return; // no parking record: the car is not in
        String photo = in.get("T0284");
        if (photo != null && !photo.isEmpty()) p.addProperty("photoId", photo);
        JsonObject lot = null;
        for (JsonElement e : s.state.getAsJsonArray("parkingGarages")) {
            if (StubServer.str(e.getAsJsonObject(), "lotId").equals(StubServer.str(p, "lotId"))) lot = e.getAsJsonObject();
        }
        out.put("T1203", StubServer.str(p, "entry"));
        if (!StubServer.str(p, "lastPay").isEmpty()) out.put("T1205", StubServer.str(p, "lastPay"));
        out.put("T0283", StubServer.str(p, "carType"));
        out.put("T4223", StubServer.str(p, "lotId"));
        if (lot != null) out.put("T4224", StubServer.str(lot, "name"));
        List<String> floors = new ArrayList<>();
        p.getAsJsonArray("floors").forEach(f -> floors.add(f.getAsString()));
        out.put("T4225", floors);
        out.put("T0464", StubServer.str(p, "paid"));
        out.put("T0461", StubServer.str(p, "discountMin"));
        out.put("T0400", StubServer.str(p, "amount"));
    }

    /** The member's receipts of the months asked: the app asks a two-month window, of which the last month arrives last. */
    private static void receipts(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        String end = in.getOrDefault("T1301", "");
        if (!end.matches("\\d{6}")) {
            out.put("T3900", "30"); // format error
            return;
        }
        YearMonth last = YearMonth.parse(end, DateTimeFormatter.ofPattern("yyyyMM"));
        String start = last.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM"));
        List<Map<String, String>> list = new ArrayList<>();
        JsonObject all = s.state.getAsJsonObject("receipts");
        String card = StubServer.str(m, "cardNumber");
        if (all.has(card)) {
            for (JsonElement e : all.getAsJsonArray(card)) {
                String month = StubServer.str(e.getAsJsonObject(), "date").substring(0, 6);
                if (month.compareTo(start) >= 0 && month.compareTo(end) <= 0) list.add(receipt(e.getAsJsonObject()));
            }
        }
        out.put("T5542", list);
    }

    private static Map<String, String> receipt(JsonObject r) {
        List<Map.Entry<String, String>> row = new ArrayList<>();
        row.add(Map.entry("T554201", StubServer.str(r, "amount")));
        row.add(Map.entry("T554202", StubServer.str(r, "date")));
        row.add(Map.entry("T554203", StubServer.str(r, "time")));
        row.add(Map.entry("T554208", StubServer.str(r, "shop")));
        row.add(Map.entry("T554209", StubServer.str(r, "id")));
        row.add(Map.entry("T554210", StubServer.str(r, "income")));
        r.getAsJsonArray("payments").forEach(p -> row.add(Map.entry("T554211", p.getAsString())));
        r.getAsJsonArray("items").forEach(p -> row.add(Map.entry("T554212", p.getAsString())));
        row.add(Map.entry("T554213", StubServer.str(r, "name")));
        row.add(Map.entry("T554220", StubServer.str(r, "giftRedeemStatus")));
        if (r.has("cardNumber")) {
            row.add(Map.entry("T554221", StubServer.str(r, "cardNumber")));
            row.add(Map.entry("T554222", StubServer.str(r, "cardName")));
        }
        row.add(Map.entry("T554234", StubServer.str(r, "message")));
        return group(row);
    }

    /** A scanned printed receipt becomes the member's: 25 when no such receipt was printed, 94 when a card has it already. */
    private static void record(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.certified(in, out);
        if (m == null) return;
        String id = in.getOrDefault("T5541", "");
        JsonObject all = s.state.getAsJsonObject("receipts");
        for (Map.Entry<String, JsonElement> card : all.entrySet()) {
            for (JsonElement e : card.getValue().getAsJsonArray()) {
                if (StubServer.str(e.getAsJsonObject(), "id").equals(id)) {
                    out.put("T3900", "94");
                    return;
                }
            }
        }
        JsonArray pos = s.state.getAsJsonArray("posReceipts");
        for (int i = 0; i < pos.size(); i++) {
            JsonObject r = pos.get(i).getAsJsonObject();
            if (StubServer.str(r, "id").equals(id)) {
                pos.remove(i);
                String card = StubServer.str(m, "cardNumber");
                r.addProperty("cardNumber", card);
                r.addProperty("cardName", StubServer.str(m.getAsJsonArray("cards").get(0).getAsJsonObject(), "name"));
                if (!all.has(card)) all.add(card, new JsonArray());
                all.getAsJsonArray(card).add(r);
                return;
            }
        }
        out.put("T3900", "25");
    }
}

package com.ixletia.taroko.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Exhibitions, entertainment, the cinema and the store catalogue: GetExhibitionEvents and
 * GetExhibitionContent (bearer, its deals from the deal catalogue), GetEntertainmentList, GetAmbassadorMovieInfo and
 * GetAmbassadorMovieShowtimesInfo (bearer), and SOAP GetStore (T4211 rows, no member check).
 */
final class EventsOps {

    private EventsOps() {
    }

    static void register(StubServer s) {
        s.restOps.put("GetExhibitionEvents", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonObject r = req.getAsJsonObject();
            String seller = StubServer.str(r, "SellerGuid");
            if (!knownSeller(s, seller)) return StubServer.envelope(1140, null);
            JsonPrimitive level = new JsonPrimitive(r.has("CardLevel") ? r.get("CardLevel").getAsInt() : 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("exhibitions")) {
                JsonObject ex = e.getAsJsonObject();
                if (!StubServer.str(ex, "sellerGuid").equalsIgnoreCase(seller) || !ex.getAsJsonArray("cardLevels").contains(level)) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[] {"exhibitionEventId", "bannerImgUrl", "eventType", "eventUrl", "exhibitionEventName", "startDate", "endDate"}) {
                    row.add(k, ex.get(k));
                }
                row.addProperty("dealCount", deals(ex));
                list.add(s.absolute(row));
            }
            return StubServer.envelope(1000, list);
        });
        s.restOps.put("GetExhibitionContent", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonObject r = req.getAsJsonObject();
            for (JsonElement e : s.state.getAsJsonArray("exhibitions")) {
                JsonObject ex = e.getAsJsonObject();
                if (StubServer.str(ex, "sellerGuid").equalsIgnoreCase(StubServer.str(r, "SellerGuid"))
                        && StubServer.str(ex, "exhibitionEventId").equals(StubServer.str(r, "ExhibitionId"))) {
                    JsonObject data = ex.deepCopy();
                    data.add("exhibitionName", data.remove("exhibitionEventName"));
                    for (String k : new String[] {"exhibitionEventId", "sellerGuid", "cardLevels", "bannerImgUrl"}) data.remove(k);
                    data.add("topDeals", catalogue(s, data.getAsJsonArray("topDeals")));
                    for (JsonElement c : data.getAsJsonArray("categoryDeals")) {
                        c.getAsJsonObject().add("deals", catalogue(s, c.getAsJsonObject().getAsJsonArray("deals")));
                    }
                    return StubServer.envelope(1000, s.absolute(data));
                }
            }
            return StubServer.envelope(1140, null);
        });
        s.restOps.put("GetEntertainmentList", (req, auth) -> StubServer.envelope(1000, s.absolute(s.state.get("entertainment"))));
        s.restOps.put("GetAmbassadorMovieInfo", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonArray movies = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("movies")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.remove("theater");
                movies.add(m);
            }
            JsonObject data = new JsonObject();
            data.add("movieData", movies);
            return StubServer.envelope(1000, data);
        });
        s.restOps.put("GetAmbassadorMovieShowtimesInfo", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            for (JsonElement e : s.state.getAsJsonArray("movies")) {
                JsonObject m = e.getAsJsonObject();
                if (!StubServer.str(m, "movieId").equals(StubServer.str(req.getAsJsonObject(), "movieId"))) continue;
                JsonArray list = new JsonArray();
                if (m.getAsJsonArray("theater").size() > 0) {
                    JsonObject show = new JsonObject();
                    show.add("movieName", m.getAsJsonArray("name").get(0).getAsJsonObject().get("name"));
                    show.add("movieId", m.get("movieId"));
                    show.add("theater", m.get("theater"));
                    list.add(show);
                }
                return StubServer.envelope(1000, list);
            }
            return StubServer.envelope(1140, null);
        });
        s.soapOps.putIfAbsent("GetStore", (in, out) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                Map<String, String> row = new LinkedHashMap<>();
                row.put("T421101", StubServer.str(st, "storeId"));
                row.put("T421102", StubServer.str(st, "name"));
                row.put("T421103", StubServer.str(st, "phone"));
                row.put("T421105", StubServer.str(st, "address"));
                row.put("T421106", StubServer.str(st, "zip"));
                row.put("T421107", StubServer.str(st, "coordinate"));
                row.put("T421110", s.absolute(st.get("brandInfoUrl")).getAsString());
                rows.add(row);
            }
            out.put("T4211", rows);
        });
    }

    private static boolean knownSeller(StubServer s, String guid) {
        for (JsonElement e : s.state.getAsJsonArray("sellers")) {
            if (StubServer.str(e.getAsJsonObject(), "sellerGuid").equalsIgnoreCase(guid)) return true;
        }
        return false;
    }

    /** The catalogue's deals of the bids an exhibition lists. */
    private static JsonArray catalogue(StubServer s, JsonArray bids) {
        JsonArray list = new JsonArray();
        for (JsonElement bid : bids) {
            JsonObject deal = PointsOps.deal(s, bid.getAsString());
            if (deal != null) list.add(deal);
        }
        return list;
    }

    private static int deals(JsonObject ex) {
        int n = ex.getAsJsonArray("topDeals").size();
        for (JsonElement c : ex.getAsJsonArray("categoryDeals")) n += c.getAsJsonObject().getAsJsonArray("deals").size();
        return n;
    }
}

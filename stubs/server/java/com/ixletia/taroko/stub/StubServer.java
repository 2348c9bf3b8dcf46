/*
 * Loads the seed JSON into a mutable state object and reads the key/string pairs of the mapping
 * XML into tags, also mapping each ProcessCode_ value back to its key; the constructor then lets
 * each area's register add entries to soapOps and restOps. handle turns a GET's query into a JSON
 * body, then, holding the server's lock, routes by path to SOAP, REST, store hours, .aspx pages or
 * a generated PNG; a RuntimeException becomes a 500 carrying its text. soap URL-decodes the Trans
 * in receiveData, maps tag names and values through tags, and answers with T0100 raised by 10 and
 * T3900 "00" unless an operation sets it; a list of maps becomes repeated groups. GetTicket tokens
 * last tokenSeconds, and tokenMember gives a member only before expiry, while tokenCode returns
 * 1100 for a known token and 1110 for an unknown one.
 */
package com.ixletia.taroko.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * A local stand-in for the app's back ends, on one port: the SOAP service (POST /WSChiefPos.asmx, a Trans
 * document keyed by T-tags from res/xml/mapping.xml), the JSON REST routes (/api/store/...), the store
 * hours (/ApiDataGet/getInfo) and the pictures (/img/...). State lives in memory, seeded from
 * stubs/server/seed.json; every answer is built from that state and the request. Not part of the app; tests
 * start it in-process.
 */
public class StubServer {

    private static final Pattern FIELD = Pattern.compile("<([A-Za-z0-9_]+)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern RECEIVE = Pattern.compile("<(?:\\w+:)?receiveData[^>]*>(.*?)</(?:\\w+:)?receiveData>", Pattern.DOTALL);
    /** Written by GetStoreTimeInfo.kt as the shared secret of the daily token. */
    private static final String STORE_HOURS_KEY = "YOUR_AUTHORIZATION_KEY";

    final Gson gson = new Gson();
    final Map<String, String> tags = new HashMap<>();   // DataFields_X / ProcessCode_X -> Tnnnn / code
    private final Map<String, String> codes = new HashMap<>();  // process code -> ProcessCode_X
    private final Map<String, Long> tokens = new HashMap<>();   // REST access token -> expiry millis
    private final Map<String, JsonObject> tokenMembers = new HashMap<>();
    JsonObject state;
    private HttpServer server;

    /** A SOAP operation by process name: reads the request's T-tags and fills the answer's (T3900 stays "00" unless set). */
    interface Soap { void serve(Map<String, String> in, Map<String, Object> out); }
    /** A REST route under /api/store/: the JSON body (an empty object when none) and the Authorization header. */
    interface Rest { JsonObject serve(JsonElement req, String authorization); }
    /** Operations that the other files of this folder add, each area from its register(StubServer). */
    final Map<String, Soap> soapOps = new HashMap<>();
    final Map<String, Rest> restOps = new HashMap<>();

    public StubServer(File seed, File mapping) throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Matcher m = Pattern.compile("<key>([^<]+)</key>\\s*<string>([^<]*)</string>")
                .matcher(new String(Files.readAllBytes(mapping.toPath()), StandardCharsets.UTF_8));
        while (m.find()) {
            tags.put(m.group(1), m.group(2));
            if (m.group(1).startsWith("ProcessCode_")) codes.put(m.group(2), m.group(1));
        }
        // each area's operations:
        MemberOps.register(this);
        EventsOps.register(this);
        PointsOps.register(this);
        MemberProfileOps.register(this);
        ParkingOps.register(this);
        MessageOps.register(this);
        SettingsOps.register(this);
        CouponOps.register(this);
    }

    /** Uses the seed and mapping of the project in the working directory. */
    public StubServer() throws IOException {
        this(new File("stubs/server/seed.json"), new File("src/main/res/xml/mapping.xml"));
    }

    /** The live state; tests change it to set up a case. */
    public JsonObject state() {
        return state;
    }

    /** Starts on the port (0 = a free one) and returns the port bound. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer();
        int port = stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + port + " (use -Dtaroko.backend=http://127.0.0.1:" + port + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        if (body.isEmpty() && query != null) { // a GET's query parameters stand in for its JSON body
            JsonObject q = new JsonObject();
            for (String p : query.split("&")) {
                String[] kv = p.split("=", 2);
                q.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            body = q.toString();
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        String answer;
        byte[] picture = null;
        try {
            synchronized (this) {
                if (path.equalsIgnoreCase("/WSChiefPos.asmx")) {
                    type = "text/xml; charset=utf-8";
                    answer = soap(body);
                } else if (path.startsWith("/api/store/")) {
                    answer = gson.toJson(rest(path.substring("/api/store/".length()), body,
                            ex.getRequestHeaders().getFirst("Authorization")));
                } else if (path.equals("/ApiDataGet/getInfo")) {
                    answer = gson.toJson(storeHours(body));
                } else if (path.endsWith(".aspx")) { // the membership integration page
                    type = "text/html; charset=utf-8";
                    answer = SettingsOps.integrationPage(this, path, body, ex.getResponseHeaders());
                    if (ex.getResponseHeaders().containsKey("Location")) status = 302;
                } else if (path.startsWith("/img/")) {
                    type = "image/png";
                    picture = picture(path);
                    answer = "";
                } else {
                    status = 404;
                    answer = "{}";
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = picture != null ? picture : answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- SOAP

    private String soap(String envelope) {
        Matcher r = RECEIVE.matcher(envelope);
        String trans = r.find() ? URLDecoder.decode(xmlUnescape(r.group(1)), StandardCharsets.UTF_8) : "";
        Map<String, String> in = new HashMap<>();
        Matcher f = FIELD.matcher(trans.replaceFirst("(?s)^.*?<Trans>", "").replaceFirst("(?s)</Trans>.*$", ""));
        while (f.find()) {
            String tag = tags.getOrDefault(f.group(1), f.group(1));
            String value = f.group(2);
            in.put(tag, tags.getOrDefault(value, value));
        }
        in.put("Trans", trans); // the whole request, for operations that read repeated groups
        String code = in.getOrDefault("T0300", "");
        String mti = in.getOrDefault("T0100", "0100");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("T0100", String.format("%04d", Integer.parseInt(mti) + 10));
        out.put("T0300", code);
        out.put("T3900", "00");
        String op = codes.getOrDefault(code, code).replace("ProcessCode_", "");
        switch (op) {
            case "GetLaunchMessage": launchMessage(in, out); break;
            case "GetHomeBalance": homeBalance(in, out); break;
            case "GetRemoteMessageList": messageList(in, out); break;
            case "UpdateMemberInfo":
                if ("I".equals(in.get(tags.get("DataFields_DataModificationStatus"))) && in.containsKey("T0221") && !in.containsKey("T0235")) { memberInfo(in, out); break; } // "I" logins: MemberOps
                // fall through: the other statuses are served by their area's file
            default:
                if (soapOps.containsKey(op)) soapOps.get(op).serve(in, out);
                else out.put("T3900", "12"); // invalid transaction
        }
        StringBuilder xml = new StringBuilder("<TransXML><Trans>");
        for (Map.Entry<String, Object> e : out.entrySet()) {
            for (Object v : e.getValue() instanceof List ? (List<?>) e.getValue() : List.of(e.getValue())) {
                xml.append('<').append(e.getKey()).append('>').append(v instanceof Map ? fields((Map<?, ?>) v) : xmlEscape(String.valueOf(v)))
                        .append("</").append(e.getKey()).append('>');
            }
        }
        xml.append("</Trans></TransXML>");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><ChiefPosServiceResponse xmlns=\"http://chiefpay.com/\"><ChiefPosServiceResult>"
                + URLEncoder.encode(xml.toString(), StandardCharsets.UTF_8)
                + "</ChiefPosServiceResult></ChiefPosServiceResponse></soap:Body></soap:Envelope>";
    }

    private static String fields(Map<?, ?> group) {
        StringBuilder s = new StringBuilder();
        group.forEach((k, v) -> s.append('<').append(k).append('>').append(xmlEscape(String.valueOf(v))).append("</").append(k).append('>'));
        return s.toString();
    }

    /** The member one of whose cards, check code and app token the request carries, from the bound device if any; else null (RC set). */
    JsonObject certified(Map<String, String> in, Map<String, Object> out) {
        String card = in.get("T0200");
        for (JsonElement e : state.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("cardNumber").getAsString().equals(card) || hasCard(m, card)) {
                if (!m.get("appToken").getAsString().equals(in.get("T0232"))
                        || !m.get("cardCheckCode").getAsString().equals(in.get("T0221"))
                        || !(str(m, "deviceId").isEmpty() || str(m, "deviceId").equals(in.get("T4100")))) {
                    out.put("T3900", "14");
                    return null;
                }
                return m;
            }
        }
        out.put("T3900", "15");
        return null;
    }

    private static boolean hasCard(JsonObject m, String card) {
        for (JsonElement c : m.getAsJsonArray("cards")) if (str(c.getAsJsonObject(), "number").equals(card)) return true;
        return false;
    }

    private void launchMessage(Map<String, String> in, Map<String, Object> out) {
        JsonElement version = state.getAsJsonObject("app").get("androidVersion");
        if (version == null || version.isJsonNull()) {
            out.put("T3900", "96"); // no version on record: system error
            return;
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("T558898", str(state.getAsJsonObject("app"), "iosVersion"));
        info.put("T558899", version.getAsString());
        out.put("T5588", List.of(info));
        String card = in.get("T0200");
        if (card != null && !card.isEmpty()) {
            JsonObject m = certified(in, new HashMap<>());
            if (m != null && !str(m, "o2oToken").isEmpty()) out.put("T0205", str(m, "o2oToken")); // none: the session was revoked
        }
    }

    private void homeBalance(Map<String, String> in, Map<String, Object> out) {
        JsonObject m = certified(in, out);
        if (m == null) return;
        out.put("T1300", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        out.put("T0200", str(m, "cardNumber"));
        out.put("T0220", str(m, "cardClass"));
        out.put("T0233", str(m, "name"));
        List<Map<String, String>> wallets = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("wallets")) {
            JsonObject w = e.getAsJsonObject();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("T553201", str(w, "id"));
            row.put("T553204", str(w, "balance"));
            row.put("T553205", str(w, "dueDate"));
            row.put("T553206", str(w, "name"));
            row.put("T553207", str(w, "type"));
            wallets.add(row);
        }
        out.put("T5532", wallets);
    }

    private void memberInfo(Map<String, String> in, Map<String, Object> out) {
        JsonObject m = certified(in, out);
        if (m == null) return;
        if (m.has("passwordExpired") && m.get("passwordExpired").getAsBoolean()) { out.put("T3900", "N1"); return; }
        out.put("T0200", in.get("T0200")); // the card asked for, one of the member's
        out.put("T02D0", m.has("appMember") ? "5" : "3"); // member type, as activation routes it (MemberOps)
        out.put("T0202", str(m, "idNumber"));
        out.put("T0203", str(m, "phone"));
        out.put("T0204", str(m, "birthday"));
        out.put("T0220", str(m, "cardClass"));
        out.put("T0232", str(m, "appToken"));
        out.put("T0233", str(m, "name"));
        out.put("T0234", str(m, "gender"));
        out.put("T0237", str(m, "email"));
        out.put("T0239", str(m, "address"));
        out.put("T0247", str(m, "zip"));
        List<Map<String, String>> cards = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            cards.add(Map.of("T029901", str(c, "number"), "T029902", str(c, "name"), "T029904", str(c, "level")));
        }
        out.put("T0299", cards);
    }

    private void messageList(Map<String, String> in, Map<String, Object> out) {
        JsonObject m = certified(in, out);
        if (m == null) return;
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (msg.has("deleted") && msg.get("deleted").getAsBoolean()) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("T556201", str(msg, "id"));
            row.put("T556202", msg.get("read").getAsBoolean() ? "1" : "0");
            row.put("T556203", str(msg, "title"));
            row.put("T556204", str(msg, "info"));
            row.put("T556205", str(msg, "date"));
            row.put("T556206", str(msg, "actionType"));
            row.put("T556207", absolute(new JsonPrimitive(str(msg, "actionContent"))).getAsString());
            list.add(row);
        }
        out.put("T5562", list);
    }

    // ---- REST

    private JsonObject rest(String route, String body, String authorization) {
        JsonElement req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        switch (route) {
            case "GetTicket": return getTicket(req.getAsJsonObject());
            case "ExchangeSkmToken": return exchangeSkmToken(req.getAsJsonObject());
            case "GetSellerList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : state.getAsJsonArray("sellers")) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    s.remove("promo");
                    list.add(s);
                }
                return envelope(1000, list);
            }
            case "GetPromoIndex": {
                String guid = req.isJsonObject() ? str(req.getAsJsonObject(), "sellerGuid") : "";
                for (JsonElement e : state.getAsJsonArray("sellers")) {
                    if (str(e.getAsJsonObject(), "sellerGuid").equalsIgnoreCase(guid)) {
                        return envelope(1000, absolute(e.getAsJsonObject().get("promo")));
                    }
                }
                return envelope(1140, null);
            }
            case "GetAppContent": return envelope(1000, absolute(state.get("appContent")));
            case "LunchAds": return envelope(1000, absolute(state.get("launchAds")));
            case "GetOrderCouponList": {
                JsonObject m = tokenMember(authorization);
                if (m == null) return envelope(tokenCode(authorization), null);
                return envelope(1000, m.getAsJsonArray("orders"));
            }
            default: return restOps.containsKey(route) ? restOps.get(route).serve(req, authorization) : envelope(1140, null);
        }
    }

    private JsonObject getTicket(JsonObject req) {
        JsonObject m = member("cardNumber", str(req, "cardNumber"));
        if (m == null) return envelope(1020, null);
        if (!str(m, "o2oToken").equals(str(req, "skmToken")) || !str(m, "appToken").equals(str(req, "webLoginPassword"))) {
            return envelope(1110, null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        int seconds = state.get("tokenSeconds").getAsInt();
        tokens.put(token, System.currentTimeMillis() + seconds * 1000L);
        tokenMembers.put(token, m);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("expiresIn", seconds);
        data.addProperty("tokenType", "Bearer");
        data.addProperty("isShared", req.has("isShared") && req.get("isShared").getAsBoolean());
        data.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        return envelope(1000, data);
    }

    private JsonObject exchangeSkmToken(JsonObject req) {
        JsonObject m = member("cardNumber", str(req, "memberCardNo"));
        String old = str(req, "oriSkmToken");
        if (m == null || str(req, "newSkmToken").isEmpty()
                || !(old.isEmpty() || old.equals(str(m, "o2oToken")) || str(req, "newSkmToken").equals(str(m, "o2oToken")))) {
            return envelope(1110, null);
        }
        m.addProperty("o2oToken", str(req, "newSkmToken"));
        return envelope(1000, null);
    }

    /** The member of a live bearer token, or null. */
    JsonObject tokenMember(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^\\S+\\s+", "");
        Long expiry = tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis() ? tokenMembers.get(token) : null;
    }

    int tokenCode(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^\\S+\\s+", "");
        return tokens.containsKey(token) ? 1100 : 1110;
    }

    /** Makes the test expire every token issued so far. */
    public synchronized void expireTokens() {
        tokens.replaceAll((k, v) -> 0L);
    }

    private JsonObject storeHours(String body) {
        JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject res = new JsonObject();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!sha256(today + STORE_HOURS_KEY).equalsIgnoreCase(str(req, "TokenContent"))) {
            res.addProperty("StatusCode", 0);
            res.addProperty("ReturnMsg", "token");
            return res;
        }
        JsonObject hours = state.getAsJsonObject("storeHours");
        boolean open = !hours.getAsJsonArray("closedDays").contains(new JsonPrimitive(today));
        JsonObject week = new JsonObject();
        for (String day : new String[]{"oSunday", "oMonday", "oTuesday", "oWednesday", "oThursday", "oFriday", "oSaturday"}) {
            JsonObject d = new JsonObject();
            d.addProperty("oBeginTime", str(hours, "open"));
            d.addProperty("oEndTime", str(hours, "close"));
            week.add(day, d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ShopStatus", open ? "1" : "0");
        data.addProperty("ShopStatusDesc", open ? "營業中" : "休息中");
        data.add("WeeklyDayTime", week);
        res.addProperty("StatusCode", 1);
        res.addProperty("ReturnMsg", "");
        res.addProperty("TokenContent", str(req, "TokenContent"));
        res.add("DataContent", data);
        return res;
    }

    // ---- helpers

    JsonObject member(String key, String value) {
        for (JsonElement e : state.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject envelope(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", code == 1000 ? "" : String.valueOf(code));
        if (data != null) o.add("data", data);
        return o;
    }

    /** A copy whose site-relative URLs ("/img/...") point at this server. */
    JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            return e.getAsJsonPrimitive().isString() && s.startsWith("/") ? new JsonPrimitive(baseUrl() + s) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x)));
            return a;
        }
        JsonObject o = new JsonObject();
        e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue())));
        return o;
    }

    /** A server picture: a small PNG of one colour that follows its path, so pictures tell apart; no channel
     *  above 0x9f, so none fades into the app's white or light grey backgrounds. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[24 * 24];
        Arrays.fill(pixels, path.hashCode() & 0x9f9f9f);
        image.setRGB(0, 0, 24, 24, pixels, 0, 24);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String xmlUnescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

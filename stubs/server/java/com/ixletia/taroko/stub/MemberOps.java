package com.ixletia.taroko.stub;

import static com.ixletia.taroko.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Activation and login (ProcessCode_UpdateMemberInfo by DataModificationStatus): the SMS check code,
 * its check and the member-type route (zeroId), card-member and app-member login, app-member
 * registration and the forgotten password. The SMS gateway is this server: a code (or a new
 * password) is kept in the state and printed on System.out, where a tester reads it.
 */
class MemberOps {

    /**
     * The UpdateMemberInfo handler of each DataModificationStatus other than StubServer's own GetMemberInfo.
     * Other files of this folder put the statuses of their jobs here from their register(StubServer).
     */
    static final Map<String, StubServer.Soap> statuses = new LinkedHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.soapOps.put("UpdateMemberInfo", (in, out) -> {
            StubServer.Soap op = statuses.get(in.get(s.tags.get("DataFields_DataModificationStatus")));
            if (op != null) op.serve(in, out);
            else out.put("T3900", "12"); // invalid transaction
        });
        // A: send a check code, verify it, or (with a password) a first card login
        statuses.put("A", (in, out) -> {
            if (in.containsKey("T0235")) cardLogin(s, in, out);
            else if (in.containsKey("T0221")) verify(s, in, out);
            else sendCode(s, in, out);
        });
        // I: the logins (GetMemberInfo itself is StubServer's); an app member's carries its O2O token
        statuses.put("I", (in, out) -> {
            if (in.containsKey("T0205")) zeroLogin(s, in, out);
            else cardLogin(s, in, out);
        });
        statuses.put("C", (in, out) -> zeroReg(s, in, out));
        statuses.put("F", (in, out) -> forgetPassword(s, in, out));
    }

    /** Makes a new 4-digit check code for the phone, replacing any earlier one, and "sends" it. */
    private static void sendCode(StubServer s, Map<String, String> in, Map<String, Object> out) {
        String phone = in.getOrDefault("T0203", "");
        if (!phone.matches("09[0-9]{8}")) {
            out.put("T3900", "30"); // format error
            return;
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        object(s.state, "checkCodes").addProperty(phone, code);
        System.out.println("[SMS] check code for " + phone + ": " + code);
    }

    /**
     * Checks the phone's code (it is used up on success) and routes by member type (T02D0): 0 no member,
     * 1 card stopped, 3 card member, 4 app member on another device, 5 app member on this device.
     * A member's check code and app token are renewed; others get theirs kept for the registration.
     */
    private static void verify(StubServer s, Map<String, String> in, Map<String, Object> out) {
        String phone = in.getOrDefault("T0203", "");
        JsonObject codes = object(s.state, "checkCodes");
        String code = in.getOrDefault("T0221", "");
        if (code.isEmpty() || !code.equals(str(codes, phone))) {
            out.put("T3900", "55"); // wrong check code
            return;
        }
        codes.remove(phone);
        JsonObject m = s.member("phone", phone);
        if (m != null && m.has("cancelled") && m.get("cancelled").getAsBoolean()) {
            out.put("T02D0", "1");
            return;
        }
        String appToken = "APP" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        out.put("T0221", code);
        out.put("T0232", appToken);
        if (m == null) {
            JsonObject pending = new JsonObject();
            pending.addProperty("cardCheckCode", code);
            pending.addProperty("appToken", appToken);
            object(s.state, "activations").add(phone, pending);
            out.put("T0230", "C");
            out.put("T02D0", "0");
            return;
        }
        int zeroId = !m.has("appMember") ? 3 : !str(m, "deviceId").isEmpty() && str(m, "deviceId").equals(in.get("T4100")) ? 5 : 4;
        m.addProperty("cardCheckCode", code);
        m.addProperty("appToken", appToken);
        if (zeroId != 5) m.addProperty("deviceId", ""); // the next login binds the device
        out.put("T0200", str(m, "cardNumber"));
        out.put("T0205", str(m, "o2oToken"));
        out.put("T02D0", String.valueOf(zeroId));
    }

    /**
     * Card member (ID number and password; GetMemberCard / GetNewMemberCard): N1 for an unknown ID or
     * a wrong password, 57 when the activated phone is not the member's. Binds the device.
     */
    private static void cardLogin(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.member("loginId", in.getOrDefault("T0231", "").toUpperCase());
        if (m == null || m.has("appMember") || !str(m, "password").equals(in.get("T0235"))) {
            out.put("T3900", "N1");
            return;
        }
        String phone = in.get("T0203");
        if (phone != null && !phone.equals(str(m, "phone")) || !str(m, "cardCheckCode").equals(in.get("T0221"))) {
            out.put("T3900", "57"); // not the phone verified for this member
            return;
        }
        m.addProperty("deviceId", in.getOrDefault("T4100", ""));
        out.put("T0200", str(m, "cardNumber"));
        out.put("T0205", str(m, "o2oToken"));
        out.put("T0221", str(m, "cardCheckCode"));
        out.put("T0232", str(m, "appToken"));
        out.put("T0220", str(m, "cardClass"));
        List<Map<String, String>> cards = new ArrayList<>();
        m.getAsJsonArray("cards").forEach(e -> cards.add(Map.of("T029901", str(e.getAsJsonObject(), "number"),
                "T029902", str(e.getAsJsonObject(), "name"), "T029904", str(e.getAsJsonObject(), "level"))));
        out.put("T0299", cards);
    }

    /**
     * App member (ZeroReg): a verified new phone becomes a member whose password is the birthday; for a
     * known app member the birthday is its password (N1 when wrong).
     */
    private static void zeroReg(StubServer s, Map<String, String> in, Map<String, Object> out) {
        String phone = in.getOrDefault("T0203", "");
        String birthday = in.getOrDefault("T0204", "");
        JsonObject m = s.member("phone", phone);
        if (m != null) {
            if (!m.has("appMember") || !str(m, "password").equals(in.get("T0235"))) {
                out.put("T3900", "N1");
                return;
            }
        } else {
            JsonObject pending = object(s.state, "activations").getAsJsonObject(phone);
            if (pending == null) {
                out.put("T3900", "57"); // the phone was not verified
                return;
            }
            if (!birthday.matches("(19|[2-9][0-9])\\d\\d(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])")) {
                out.put("T3900", "30");
                return;
            }
            object(s.state, "activations").remove(phone);
            String card = String.format("9500%011d", s.state.getAsJsonArray("members").size() + 1);
            m = new JsonObject();
            m.addProperty("appMember", true);
            m.addProperty("loginId", phone);
            m.addProperty("password", birthday);
            m.addProperty("phone", phone);
            m.addProperty("birthday", birthday);
            for (String key : new String[]{"name", "gender", "email", "zip", "address"}) m.addProperty(key, "");
            m.addProperty("cardNumber", card);
            m.addProperty("cardClass", "9500");
            m.addProperty("cardCheckCode", str(pending, "cardCheckCode"));
            m.addProperty("appToken", str(pending, "appToken"));
            m.addProperty("o2oToken", "O2O" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            m.addProperty("deviceId", in.getOrDefault("T4100", ""));
            JsonArray cards = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("number", card);
            c.addProperty("name", "APP卡");
            c.addProperty("level", "0");
            cards.add(c);
            m.add("cards", cards);
            for (String key : new String[]{"wallets", "messages", "orders"}) m.add(key, new JsonArray());
            s.state.getAsJsonArray("members").add(m);
        }
        out.put("T0200", str(m, "cardNumber"));
        out.put("T0205", str(m, "o2oToken"));
        out.put("T0232", str(m, "appToken"));
    }

    /** App member login by card, O2O token and login ID, with the password or the app token; binds the device. */
    private static void zeroLogin(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.member("cardNumber", in.getOrDefault("T0200", ""));
        if (m == null) {
            out.put("T3900", "15");
            return;
        }
        boolean key = in.containsKey("T0235") ? str(m, "password").equals(in.get("T0235")) : str(m, "appToken").equals(in.get("T0232"));
        if (!key || !str(m, "loginId").equals(in.get("T0231")) || !str(m, "o2oToken").equals(in.get("T0205"))) {
            out.put("T3900", "N1");
            return;
        }
        m.addProperty("deviceId", in.getOrDefault("T4100", ""));
        out.put("T0200", str(m, "cardNumber"));
        out.put("T0205", str(m, "o2oToken"));
        out.put("T0232", str(m, "appToken"));
    }

    /** ID number, phone and birthday must match one member; it gets a new password, "sent" by SMS. */
    private static void forgetPassword(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.member("loginId", in.getOrDefault("T0202", "").toUpperCase());
        if (m == null || !str(m, "phone").equals(in.get("T0203")) || !str(m, "birthday").equals(in.get("T0204"))) {
            out.put("T3900", "25"); // no such record
            return;
        }
        String password = String.format("%08d", RANDOM.nextInt(100000000));
        m.addProperty("password", password);
        System.out.println("[SMS] new password for " + str(m, "phone") + ": " + password);
    }

    /** The state's object under key, made when missing. */
    private static JsonObject object(JsonObject state, String key) {
        if (!state.has(key)) state.add(key, new JsonObject());
        return state.getAsJsonObject(key);
    }
}

package com.ixletia.taroko.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Messages: the member's UTK inbox (SOAP MarkMessagesAsRead, DeleteMessages; the list is StubServer's),
 * the per-device message collection (REST MessageCollection, ReadMessage(s), RemoveMessage) and the
 * beacon campaigns that add to it (ActivityListenInspection, ActivityTrigger).
 */
final class MessageOps {

    private static final Pattern MSG_ID = Pattern.compile("<T556201>([^<]*)</T556201>");

    private MessageOps() {
    }

    static void register(StubServer s) {
        s.soapOps.put("MarkMessagesAsRead", (in, out) -> inbox(s, in, out, "read"));
        s.soapOps.put("DeleteMessages", (in, out) -> inbox(s, in, out, "deleted"));
        s.restOps.put("MessageCollection", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            String group = StubServer.str(req.getAsJsonObject(), "messageId");
            JsonArray list = new JsonArray();
            for (JsonObject m : device(s, req)) {
                if (m.get("removed").getAsBoolean()) continue;
                if (!group.isEmpty() && !group.equals(StubServer.str(m, "id")) && !group.equals(StubServer.str(m, "group"))) continue;
                JsonObject row = m.deepCopy();
                row.remove("identifierCode");
                row.remove("removed");
                row.remove("group");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("messagesList", list);
            return StubServer.envelope(1000, data);
        });
        s.restOps.put("ReadMessage", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            return success(read(s, req, StubServer.str(req.getAsJsonObject(), "messageId")));
        });
        s.restOps.put("ReadMessages", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            boolean all = true;
            for (JsonElement e : req.getAsJsonObject().getAsJsonArray("readMessages")) {
                all &= read(s, req, StubServer.str(e.getAsJsonObject(), "messageId"));
            }
            return success(all);
        });
        s.restOps.put("RemoveMessage", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonArray removed = new JsonArray();
            for (String id : StubServer.str(req.getAsJsonObject(), "messageIds").replaceAll("[\\[\\] ]", "").split(",")) {
                for (JsonObject m : device(s, req)) {
                    if (StubServer.str(m, "id").equals(id) && !m.get("removed").getAsBoolean()) {
                        m.addProperty("removed", true);
                        removed.add(m.get("id").getAsInt());
                    }
                }
            }
            if (removed.isEmpty()) return StubServer.envelope(1140, null);
            JsonObject data = new JsonObject();
            data.add("messageIds", removed);
            return StubServer.envelope(1000, data);
        });
        s.restOps.put("ActivityListenInspection", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonArray uuids = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("beaconCampaigns")) {
                JsonElement uuid = e.getAsJsonObject().get("uuid");
                if (!uuids.contains(uuid)) uuids.add(uuid);
            }
            JsonObject ball = new JsonObject();
            ball.add("uuids", uuids);
            return pokeballs(List.of(ball));
        });
        s.restOps.put("ActivityTrigger", (req, auth) -> {
            if (s.tokenMember(auth) == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonObject r = req.getAsJsonObject();
            List<JsonObject> balls = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("beaconCampaigns")) {
                JsonObject c = e.getAsJsonObject();
                if (!StubServer.str(c, "uuid").equalsIgnoreCase(StubServer.str(r, "uuid"))
                        || c.get("major").getAsInt() != r.get("major").getAsInt() || c.get("minor").getAsInt() != r.get("minor").getAsInt()) {
                    continue;
                }
                // each trigger leaves a message in the device's collection
                JsonObject ball = c.getAsJsonObject("pokeball").deepCopy();
                JsonObject msg = new JsonObject();
                int id = s.state.get("nextMessageId").getAsInt();
                s.state.addProperty("nextMessageId", id + 1);
                msg.addProperty("id", id);
                msg.addProperty("identifierCode", StubServer.str(r, "identifierCode"));
                msg.addProperty("subject", StubServer.str(ball, "messageTitle"));
                msg.addProperty("content", StubServer.str(ball, "message"));
                msg.addProperty("sendTime", new SimpleDateFormat("yyyyMMdd HHmmss Z").format(new Date()));
                msg.addProperty("isRead", "False");
                msg.addProperty("isInApp", false);
                JsonArray list = new JsonArray();
                list.add(ball.deepCopy());
                msg.add("pokeballList", list);
                msg.addProperty("removed", false);
                s.state.getAsJsonArray("deviceMessages").add(msg);
                ball.addProperty("messageId", String.valueOf(id));
                ball.addProperty("triggerType", "2");
                balls.add(ball);
            }
            return pokeballs(balls);
        });
    }

    /** Sets the flag on the member's UTK messages named by the request's T556201 elements (other ids are not the inbox's). */
    private static void inbox(StubServer s, Map<String, String> in, Map<String, Object> out, String flag) {
        JsonObject member = s.certified(in, out);
        if (member == null) return;
        Matcher ids = MSG_ID.matcher(in.getOrDefault("Trans", ""));
        while (ids.find()) {
            for (JsonElement e : member.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (StubServer.str(m, "id").equals(ids.group(1)) && !(m.has("deleted") && m.get("deleted").getAsBoolean())) {
                    m.addProperty(flag, true);
                }
            }
        }
    }

    /** The collection messages of the request's device (identifierCode). */
    private static List<JsonObject> device(StubServer s, JsonElement req) {
        String code = StubServer.str(req.getAsJsonObject(), "identifierCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("deviceMessages")) {
            if (StubServer.str(e.getAsJsonObject(), "identifierCode").equals(code)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static boolean read(StubServer s, JsonElement req, String id) {
        for (JsonObject m : device(s, req)) {
            if (StubServer.str(m, "id").equals(id) && !m.get("removed").getAsBoolean()) {
                m.addProperty("isRead", "True");
                return true;
            }
        }
        return false;
    }

    private static JsonObject success(boolean ok) {
        JsonObject data = new JsonObject();
        data.addProperty("isSuccess", ok);
        return StubServer.envelope(1000, data);
    }

    private static JsonObject pokeballs(List<JsonObject> balls) {
        JsonArray list = new JsonArray();
        balls.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("pokeballList", list);
        return StubServer.envelope(1000, data);
    }
}

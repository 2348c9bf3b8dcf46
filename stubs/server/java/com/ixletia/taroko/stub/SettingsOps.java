package com.ixletia.taroko.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Settings: the membership integration page (ParkLogin.aspx, posted by the app's WebView, which sends
 * it on to TransferSuccess.aspx or TransferFail.aspx), its booking (REST SetBookingSkm) and the balance
 * it reads (SOAP GetBalance, unless another area serves it).
 */
final class SettingsOps {

    private SettingsOps() {
    }

    static void register(StubServer s) {
        s.restOps.put("SetBookingSkm", (req, auth) -> {
            JsonObject m = s.tokenMember(auth);
            if (m == null) return StubServer.envelope(s.tokenCode(auth), null);
            JsonObject r = req.getAsJsonObject();
            if (!StubServer.str(m, "cardNumber").equals(StubServer.str(r, "cardNo"))) return StubServer.envelope(1020, null);
            if (!m.has("skmBookings")) m.add("skmBookings", new JsonArray());
            m.getAsJsonArray("skmBookings").add(r);
            return StubServer.envelope(1000, null);
        });
    }

    /** The integration pages: ParkLogin.aspx checks the posted Trans against the member and redirects (Location set) to the result page. */
    static String integrationPage(StubServer s, String path, String body, Headers headers) {
        if (path.equals("/ParkLogin.aspx")) {
            String data = "";
            for (String pair : body.split("&")) {
                if (pair.startsWith("data=")) data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
            JsonObject t = data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("Trans");
            JsonObject m = s.member("cardNumber", StubServer.str(t, "T0200"));
            boolean ok = m != null && "MG".equals(StubServer.str(t, "T0230")) && !StubServer.str(t, "T6400").isEmpty()
                    && StubServer.str(m, "appToken").equals(StubServer.str(t, "T0232"))
                    && StubServer.str(m, "loginId").equals(StubServer.str(t, "T0231"))
                    && StubServer.str(m, "phone").equals(StubServer.str(t, "T0203"));
            if (ok) m.addProperty("integrated", true);
            headers.set("Location", s.baseUrl() + (ok ? "/TransferSuccess.aspx" : "/TransferFail.aspx"));
            return "";
        }
        return "<html><body>" + (path.equals("/TransferSuccess.aspx") ? "會員整合完成" : "會員整合失敗") + "</body></html>";
    }
}

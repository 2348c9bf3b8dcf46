/*
 * Runs a fresh StubServer for each test and talks to it over HTTP as the app does. SOAP calls send
 * envelopes whose receiveData holds URL-encoded Trans XML, pictures are fetched by path, and REST
 * calls are JSON POSTs. The SOAP test reads answer fields by their tags, then edits the server's
 * state in place to show that the answers follow it. The REST test chains ExchangeSkmToken,
 * GetTicket and an authorised call, then expires the tokens through the server itself.
 */
package com.ixletia.taroko.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The member calls of the home path, as the app sends them: SOAP with the member's credentials, REST with a ticket. */
public class StubServerTest {

    /**
     * JUnit 4 builds a new instance for every test method, so each test gets its own server, and
     * state edits such as the deviceId change never reach another test.
     */
    private final StubServer server;
    private String base;

    public StubServerTest() throws IOException {
        server = new StubServer();
    }

    @Before
    public void start() throws IOException {
        // The port is whatever start(0) returns, so no test depends on a fixed port.
        base = "http://127.0.0.1:" + server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String post(String path, String body, String authorization) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws on a 4xx or 5xx status, so failures checked
        // here, such as code 1100, must arrive in the body of a successful response.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Sends the fields in the untranslated DataFields_* form, as the app does without mapping.xml. */
    private String soap(String process, String appToken) throws IOException {
        // The card number and check code are fixed; only the app token and the process, prefixed
        // with ProcessCode_, vary from call to call.
        String trans = "<Trans><DataFields_AppToken>" + appToken + "</DataFields_AppToken>"
                + "<DataFields_CardCheckCode>123456</DataFields_CardCheckCode><DataFields_CardNumber>830900000000001</DataFields_CardNumber>"
                + "<DataFields_MessageTypeID>0100</DataFields_MessageTypeID>"
                + "<DataFields_TransactionProcessCode>ProcessCode_" + process + "</DataFields_TransactionProcessCode></Trans>";
        String envelope = post("/WSChiefPos.asmx?WSDL", "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ChiefPosService xmlns=\"http://chiefpay.com/\"><receiveData>" + URLEncoder.encode(trans, StandardCharsets.UTF_8)
                + "</receiveData></ChiefPosService></soap:Body></soap:Envelope>", null);
        // (?s) lets the greedy pattern span line breaks. With no ChiefPosServiceResult tags,
        // replaceAll matches nothing and the whole envelope is decoded instead, so the asserts
        // then fail on that text.
        return URLDecoder.decode(envelope.replaceAll("(?s).*<ChiefPosServiceResult>(.*)</ChiefPosServiceResult>.*", "$1"), StandardCharsets.UTF_8);
    }

    @Test
    public void soapCallsAnswerFromTheMembersState() throws IOException {
        String launch = soap("GetLaunchMessage", "APPTOKEN0001");
        assertTrue(launch, launch.contains("<T3900>00</T3900>") && launch.contains("<T0205>O2O0001</T0205>")
                && launch.contains("<T558899>2.5.2</T558899>") && launch.contains("<T0100>0110</T0100>"));
        String balance = soap("GetHomeBalance", "APPTOKEN0001");
        // The wallet id and its balance must be adjacent tags, so this also pins their order in
        // the answer.
        assertTrue(balance, balance.contains("<T553201>EW70</T553201><T553204>150000</T553204>"));
        assertTrue(soap("GetRemoteMessageList", "APPTOKEN0001").contains("<T556203>歡迎使用</T556203>"));
        // An unknown app token gets T3900 14 rather than the 00 of the launch call.
        assertTrue(soap("GetHomeBalance", "OTHER").contains("<T3900>14</T3900>"));
        // Changing only the first member's stored deviceId makes the same token fail too, so the
        // answer depends on the device as well as the token.
        server.state().getAsJsonArray("members").get(0).getAsJsonObject().addProperty("deviceId", "otherdev");
        assertTrue(soap("GetHomeBalance", "APPTOKEN0001").contains("<T3900>14</T3900>"));
    }

    @Test
    public void picturesArePlainPngsOfAColourThatFollowsThePath() throws IOException {
        BufferedImage ex1 = ImageIO.read(new URL(base + "/img/ex1.png"));
        BufferedImage ex2 = ImageIO.read(new URL(base + "/img/ex2.png"));
        // Equal opposite corners, and a repeat fetch with the same colour, show that the colour is
        // fixed per path; a different path must give another colour.
        assertEquals(ex1.getRGB(0, 0), ex1.getRGB(ex1.getWidth() - 1, ex1.getHeight() - 1));
        assertEquals(ex1.getRGB(0, 0), ImageIO.read(new URL(base + "/img/ex1.png")).getRGB(0, 0));
        assertNotEquals(ex1.getRGB(0, 0), ex2.getRGB(0, 0));
    }

    @Test
    public void restTokenFromGetTicketUntilItExpires() throws IOException {
        // O2O0001 is the token the launch answer carries in T0205. It is swapped for O2O0002,
        // which GetTicket must then accept, with the app token sent as webLoginPassword.
        String exchange = post("/api/store/ExchangeSkmToken",
                "{\"memberCardNo\":\"830900000000001\",\"oriSkmToken\":\"O2O0001\",\"newSkmToken\":\"O2O0002\",\"deviceType\":1}", null);
        assertEquals(1000, JsonParser.parseString(exchange).getAsJsonObject().get("code").getAsInt());
        JsonObject ticket = JsonParser.parseString(post("/api/store/GetTicket", "{\"skmToken\":\"O2O0002\",\"cardNumber\":\"830900000000001\","
                + "\"cardCheckCode\":\"123456\",\"webLoginPassword\":\"APPTOKEN0001\",\"deviceOs\":\"A\"}", null)).getAsJsonObject();
        assertEquals(1000, ticket.get("code").getAsInt());
        JsonObject data = ticket.getAsJsonObject("data");
        String auth = data.get("tokenType").getAsString() + " " + data.get("accessToken").getAsString();
        JsonObject coupons = JsonParser.parseString(post("/api/store/GetOrderCouponList", "{}", auth)).getAsJsonObject();
        assertEquals(1000, coupons.get("code").getAsInt());
        assertEquals("C0001", coupons.getAsJsonArray("data").get(0).getAsJsonObject().get("couponId").getAsString());
        // The same header value is sent before and after this call, so the change from 1000 to
        // 1100 comes only from the server's token state.
        server.expireTokens();
        assertEquals(1100, JsonParser.parseString(post("/api/store/GetOrderCouponList", "{}", auth)).getAsJsonObject().get("code").getAsInt());
    }
}

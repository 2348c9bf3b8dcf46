package com.ixletia.taroko.stub;

import com.google.gson.JsonObject;
import java.util.Map;

/**
 * Profile, password and account removal (ProcessCode_UpdateMemberInfo M and DM): the member is found by
 * WebLoginID and must send its WebLoginPassword, else N1. M serves UpdatePassWord, SaveZeroMemberInfo and
 * SaveMemberInfo, which differ only by the fields they send.
 */
final class MemberProfileOps {

    private MemberProfileOps() {}

    static void register(StubServer s) {
        MemberOps.statuses.put("M", (in, out) -> modify(s, in, out));
        MemberOps.statuses.put("DM", (in, out) -> {
            JsonObject m = login(s, in, out);
            if (m != null) s.state.getAsJsonArray("members").remove(m);
        });
    }

    private static JsonObject login(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = s.member("loginId", in.getOrDefault(s.tags.get("DataFields_WebLoginID"), ""));
        if (m == null || !StubServer.str(m, "password").equals(in.get(s.tags.get("DataFields_WebLoginPassword")))) {
            out.put("T3900", "N1");
            return null;
        }
        return m;
    }

    private static void modify(StubServer s, Map<String, String> in, Map<String, Object> out) {
        JsonObject m = login(s, in, out);
        if (m == null) return;
        String newPassword = in.get(s.tags.get("DataFields_MemberNewPassword"));
        if (newPassword != null) {                                   // UpdatePassWord
            m.addProperty("password", newPassword);
            return;
        }
        // SaveZeroMemberInfo and SaveMemberInfo: each field sent with a value replaces the member's; an app
        // member's birthday is its password.
        String birthday = in.get(s.tags.get("DataFields_Birthday"));
        if (birthday != null && !birthday.isEmpty() && !birthday.equals(StubServer.str(m, "birthday"))) {
            m.addProperty("birthday", birthday);
            m.addProperty("password", birthday);
        }
        copy(s, in, m, "DataFields_MemberName", "name");
        copy(s, in, m, "DataFields_IDNumber", "idNumber");
        copy(s, in, m, "DataFields_MemberGender", "gender");
        copy(s, in, m, "DataFields_MemberEMail", "email");
        copy(s, in, m, "DataFields_MobilePhoneNumber", "phone");
        copy(s, in, m, "DataFields_MemberAddressZipCode", "zip");
        copy(s, in, m, "DataFields_MemberAddress", "address");
    }

    /** A field the request carries with a value replaces the member's. */
    private static void copy(StubServer s, Map<String, String> in, JsonObject m, String field, String key) {
        String v = in.get(s.tags.get(field));
        if (v != null && !v.isEmpty()) m.addProperty(key, v);
    }
}

/*
 * Static checks for user-entered fields such as mobile numbers, check codes, IDs, passwords,
 * birthdays and email addresses. Each returns true when the input fits its format, and all except
 * hasContent, isLegalRequired and isLegalBirthDay throw on null.
 */
package com.ixletia.taroko.common;

public class FormatRule {

    public static boolean hasContent(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean isLegalRequired(String required) {
        return FormatRule.hasContent(required);
    }


    public static boolean isLegalMobile(String mobile) {
        String reg = "^09[0-9]{8}$";
        return mobile.matches(reg);
    }

    public static boolean isLegalMemberCheckCode(String memberCheckCode) {
        // String.matches tests the whole string, so this needs exactly five digits even without
        // anchors.
        String reg = "[0-9]{5}";
        return memberCheckCode.matches(reg);
    }

    public static boolean isLegalCardCheckCode(String cardCheckCode) {
        String reg = "[0-9]{4}";
        return cardCheckCode.matches(reg);
    }

    public static boolean isLegalMemberId(String memberId) {
        String reg = "^[A-Z]\\d{9}$";
        boolean left = memberId.matches(reg);

        if (!left) {
            // 第一碼是字母，第二碼可以是字母a~d(大小寫皆可)
            reg = "^[A-Za-z][A-Da-d]\\d{8}$";
            left = memberId.matches(reg);
        }

        return left;
    }
    public static boolean isLegalMemberIdFromApi(String memberId) {
        // Asterisks become 0 before the pattern runs, so a masked A12***6789 is checked as
        // A120006789; at least three consecutive asterisks are required.
        String unmaskedId = memberId.replace("*", "0");
        return memberId.contains("***") && unmaskedId.matches("^[A-Za-z][A-Da-d0-9]\\d{8}$");
    }

    /**
     * 檢查密碼格式
     */
    public static boolean isLegalPassword(String pwd) {
        return pwd.length() >= 8 && pwd.length() <= 20;
    }


    public static boolean isLegalBirthDay(String bday) {
        if (bday != null && bday.length() == 8) {
            // Accepts years 1900 to 9999, months 01 to 12 and days 01 to 31 without checking the
            // day against the month, so 19990231 passes.
            String reg = "^(19|[2-9][0-9])\\d\\d(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])$";
            return bday.matches(reg);
        }
        return false;
    }

    public static boolean isLegalEmail(String email) {
        String reg = "^[a-zA-Z0-9_%+-][a-zA-Z0-9._%+-]+@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        return email.matches(reg);
    }

}

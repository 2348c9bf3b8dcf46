/*
 * Builds a time-based code from a card number. The card's first four characters map to a one-digit
 * code, and the current date and time are spliced with card digits into a 16-hex-digit block. That
 * block is encrypted with Triple DES under a key made from the card number and one date digit.
 * Three digits taken from the ciphertext are appended to the plain part to form the result. The
 * other public methods are the helpers generator relies on, plus a method that pins a Calendar to
 * a fixed moment.
 */
package com.ixletia.taroko.common;

import com.cysario.taroko.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DynamicCardNumberHelper {

    public static String generator(String cardNumber) throws Exception {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd HHmm", Locale.TAIWAN);

        Calendar calendar = Calendar.getInstance();

        String nowTime = sdfDate.format(calendar.getTime());

        String cardSimpleCode = null;
        cardSimpleCode = cardSimpleCodeMapping(cardNumber);

        // With the pattern yyyy/MM/dd HHmm, index 9 is the second day-of-month digit, index 3 the
        // last year digit and indices 11 to 14 the hour and minute; for example 2015/09/25 0130
        // gives 5, 5 and 0130.
        String secYear = nowTime.substring(9, 10);

        String encryptPart = null;

        encryptPart = cardNumber + secYear;

        String encryptSrc = null;

        String mOneWeek = nowTime.substring(3, 4);
        String day = String.format("%03d", calendar.get(Calendar.DAY_OF_YEAR));
        String hourMin = nowTime.substring(11, 15);

        // One code digit, 7 card characters (indices 7 to 13), 1 year digit, 3 day-of-year digits
        // and 4 time digits make 16 hex characters, exactly one 8-byte block as NoPadding ECB
        // requires; the card number must be at least 14 characters long.
        encryptSrc = cardSimpleCode + cardNumber.substring(7, 14) + mOneWeek + day + hourMin;

        // Three copies of card number plus one digit form the key; for a 15-character card number
        // each copy is 16 hex digits, giving 48 digits and a 24-byte Triple DES key.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            sb.append(encryptPart);
        }
        byte[] keyBytes = hexStringToByteArray(sb.toString());

        byte[] srcBytes = hexStringToByteArray(encryptSrc);

        SecretKeySpec sks = new SecretKeySpec(keyBytes, "DESede");

        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, sks);

        byte[] encryptedBytes = cipher.doFinal(srcBytes);

        String encryStr;

        // Adding 256 before % 16 turns a signed byte into its low nibble, and & 0xff followed by /
        // 16 gives the high nibble; for example byte 7 = 0xAB (-85) yields 10 and 11, which map to
        // 0 and 1.
        encryStr = hexCustomMapping((encryptedBytes[6] + 256) % 16) +
                hexCustomMapping((encryptedBytes[7] & 0xff) / 16) +
                hexCustomMapping((encryptedBytes[7] + 256) % 16);

        // The result has 18 characters: the code digit, 7 card characters, the day of year, hour
        // and minute, then the 3 cipher digits; the year digit is not included.
        return cardSimpleCode + cardNumber.substring(7, 14) + day + hourMin + encryStr;
    }

    /**
     * Folds a nibble to one decimal digit: 0 to 9 map to themselves and 10 to 15 map to 0 to 5, so
     * 12 gives 2; anything outside 0 to 15 gives a hyphen.
     */
    public static String hexCustomMapping(int num) {
        switch (num) {
            case 0:
                return "0";
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
                return "4";
            case 5:
                return "5";
            case 6:
                return "6";
            case 7:
                return "7";
            case 8:
                return "8";
            case 9:
                return "9";
            case 10:
                return "0";
            case 11:
                return "1";
            case 12:
                return "2";
            case 13:
                return "3";
            case 14:
                return "4";
            case 15:
                return "5";
            default:
                return "-";
        }
    }

    /**
     * Reads each pair of characters as one byte, high digit first, so 1F0A becomes 0x1F, 0x0A; an
     * odd-length string throws StringIndexOutOfBoundsException on its last pair.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        System.out.println(len);
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Compares only the first four characters against six known prefixes; any other prefix gives
     * 0, and a string shorter than four characters throws.
     */
    public static String cardSimpleCodeMapping(String cardID) {
        if (cardID.substring(0, 4).equals("9504")) {
            return "1";
        } else if (cardID.substring(0, 4).equals("9502")) {
            return "2";
        } else if (cardID.substring(0, 4).equals("9501")) {
            return "3";
        } else if (cardID.substring(0, 4).equals("8309")) {
            return "4";
        } else if (cardID.substring(0, 4).equals("9503")) {
            return "5";
        } else if (cardID.substring(0, 4).equals("9500")) {
            return "6";
        }

        return "0";
    }

    /**
     * Overwrites the year, month, day, hour and minute of the given Calendar; month 8 is September
     * because Calendar months count from 0, and seconds and milliseconds keep their old values.
     */
    public static void setCalenderDate(Calendar newTime) {
        int hour, min;
        int year = 2015;   // 2015/09/25
        int month = 8;
        int day = 25;
        hour = 1;
        min = 0;

        newTime.set(year, month, day, hour, min);

        Logger.d("Calendar_now", Integer.toString(newTime.get(Calendar.YEAR)) + "/" + Integer.toString(newTime.get(Calendar.MONTH)) + "/" + Integer.toString(newTime.get(Calendar.DAY_OF_MONTH)) + "1" + " " + Integer.toString(newTime.get(Calendar.HOUR_OF_DAY)) + ":" + Integer.toString(newTime.get(Calendar.MINUTE)));
    }
}

/*
 * Produces a key string from the keyParts table and a second string from a fixed constant.
 * buildKey takes, in table order, the parts whose indexes appear in plainIndexes and passes those
 * also in rot13Indexes through rot13. It then joins them with "/". decodeValue passes the UTF-8
 * bytes of a constant through Base64.a and reads the result as UTF-8 text, returning null when
 * either exception is caught. rot13 swaps each ASCII letter with the one 13 places away in the
 * same case.
 */
package com.dalvivex.rec.util;

import android.util.Log;

import com.android.vending.billing.util.Base64;
import com.android.vending.billing.util.Base64DecoderException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Secure {
    private static final String TAG = Secure.class.getName();
    /**
     * Positions matter: the index arrays below point into this table, and of its twelve entries
     * only indexes 0, 1, 4, 6, 7, 8 and 10 are read, so 2, 3, 5, 9 and 11 never reach the key.
     */
    private static String[] keyParts = {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmTjcJx2ug8WEnW6oCqHxSxRaZiD2r8ZQ04IKDuzQQimArHF+8b+peSE6igVb2XDkJ9X8NHiYCz",
            "yD3rElj+ap7vDVs",
            "i5sY",
            "YWKOlLwJ3RDcdTngt1",
            "USxO8yk",
            "rc46ElSQ73",
            "SoTjSYl8jnR",
            "LR7B7wyuRyZJg+68x4PE30FA8NAdf1at+Zyf43Ud",
            "8mk0bTeNGlhaPcZpUDIKXX3cgbZZiOZndelMwRN2HQQycWBsyO8X6ed9A3vScip8Uz41Ebfh4tPlkobo0wZNbPIRiCUCvgs9Akc24F",
            "He9Hu0sRPYev8OG3EIon",
            "7WNufMM7l+YjMsHi2WBsqzd7TauNIv5YfLtcfr5fkGyADYv5meSPbSD12XbIVT0Mtsj+p+A6K3YqjC8ucWnvpwwIDAQAB",
            "VMG5nijbMdkMRZbInU"
    };

    // Indices of the parts that make up the key.
    private static final int[] plainIndexes = { 0, 1, 4, 6, 7, 8, 10 };

    // Indices used for ROT-13 encrypted text.
    private static final int[] rot13Indexes = { 4, 7, 8 };

    public static String buildKey() {
        // Indices of the parts used in the key.
        List<Integer> plainList = new ArrayList<>();
        for (int i : plainIndexes) {
            plainList.add(i);
        }

        // Filter ROT-13 encrypted indices.
        List<Integer> rot13List = new ArrayList<>();
        // rot13 is checked only inside the plainIndexes branch, so an index listed only in
        // rot13Indexes has no effect; 4, 7 and 8 are all in both.
        for (int i : rot13Indexes) {
            rot13List.add(i);
        }

        String key = "";
        // The loop walks the table, so the parts come out in table order whatever order
        // plainIndexes lists them in.
        for (int i = 0; i < keyParts.length; i++) {
            if (plainList.contains(i)) {
                String s;

                s = keyParts[i];
                // ROT13 encoded, decode to get key part.
                if (rot13List.contains(i)) {
                    s = rot13(s);
                }

                key += s + "/";
            }
        }
        // Drops the trailing "/" left by the last part; seven parts leave six separators. This
        // needs at least one part, since an empty key would make substring(0, -1) throw.
        key = key.substring(0, key.length() - 1);

        return key;
    }

    public static String decodeValue() {
        try {
            byte[] valueBytes;
            // Every Java platform supports UTF-8, so the UnsupportedEncodingException branch is
            // not reached in practice.
            valueBytes = "cmVjX3Bybw==".getBytes ("UTF-8");
            valueBytes = Base64.a (valueBytes);
            String decodedValue = new String (valueBytes, "UTF-8");

            return decodedValue;
        }
        catch (Base64DecoderException e) {
            Log.e (TAG, e.getMessage ());
            e.printStackTrace ();
        }
        catch (UnsupportedEncodingException ex) {
            Log.e (TAG, ex.getMessage ());
            ex.printStackTrace ();
        }

        return null;
    }

    public static String rot13(String str) {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < str.length(); i++) {
            int c = str.charAt(i);
            // Only ASCII letters change; digits, "+" and "/" pass through, so "Abz1" becomes
            // "Nom1", and applying rot13 twice gives back the input.
            if ((c >= 'a') && (c <= 'm')) c += 13;
            else if ((c >= 'A') && (c <= 'M')) c += 13;
            else if ((c >= 'n') && (c <= 'z')) c -= 13;
            else if ((c >= 'N') && (c <= 'Z')) c -= 13;

            result.append((char) c);
        }

        return result.toString();
    }
}

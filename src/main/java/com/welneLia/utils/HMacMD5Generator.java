package com.welneLia.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMacMD5Generator {

    // Stand-in signing key: the partner key is not part of the code.
    private static final String KEY = "dineout-partner-key";

    /** Lower-case hex HMAC-MD5 of the request body, sent in the Hash-key header; "" on failure. */
    public static String generateHMacMD5key(String message) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            byte[] hash = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

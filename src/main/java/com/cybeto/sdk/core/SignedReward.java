/*
 * Parses a reward JSON string and checks its signature against a secret key before keeping any
 * field. A constructed object therefore holds only values whose signature matched. Getters read
 * the fields back, and toString writes them out again as indented JSON.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.common.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SignatureException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signed reward object.
 */
public final class SignedReward {

    /**
     * Create signed reward object. Check if signature is correct and throw
     * exception if not.
     * 
     * @param s
     *            JSON string
     * @param secretKey
     *            secret key to verify signature
     * @throws SignatureException
     *             if signature isn't right
     * @throws JSONException
     */
    public SignedReward(String s, String secretKey) throws SignatureException,
            JSONException {
        JSONObject json = new JSONObject(s);
        // source, timestamp, amount and signature are required, and reading any absent one throws
        // JSONException. hidden is optional and defaults to false.
        String source = json.getString("source");
        long timestamp = json.getLong("timestamp");
        int amount = json.getInt("amount");
        String signature = json.getString("signature");
        boolean hidden = json.optBoolean("hidden", false);

        // The digest covers source, secret, timestamp and amount joined in that order with no
        // separators. For example, source "app", secret "k", timestamp 5 and amount 10 hash the
        // text "appk510". hidden is not part of the digest.
        String expected = Utils.sha1Hex(source + secretKey + timestamp + amount);
        Charset utf8 = Charset.forName("UTF-8");
        // A null digest counts as unverified. Otherwise the signature text must equal the digest
        // text byte for byte, letter case included.
        boolean verified = expected != null
                && MessageDigest.isEqual(expected.getBytes(utf8), signature.getBytes(utf8));
        
        if (verified) {
            this.source = source;
            this.timestamp = timestamp;
            this.amount = amount;
            this.signature = signature;
            this.hidden = hidden;
        } else {
            throw new SignatureException();
        }
    }

    public final String getSource() {
        return source;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final int getAmount() {
        return amount;
    }

    public final String getSignature() {
        return signature;
    }

    /**
     * Writes the same five keys the constructor reads; only toString calls it.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("source", source);
            json.put("timestamp", timestamp);
            json.put("amount", amount);
            json.put("signature", signature);
            json.put("hidden", hidden);

            return json;
        } catch (JSONException e) {
            /*
             * Can never happen, since all the puts are of simple type or string
             */
            throw new InternalError("Got impossible JSONException");
        }
    }

    private String source;
    private long timestamp;
    private int amount;
    private String signature;
    private boolean hidden;

    @Override
    public final String toString() {
        try {
            // Indents nested output by four spaces per level.
            return toJson().toString(4);
        } catch (JSONException e) {
            throw new InternalError("Got impossible JSONException");
        }
    }
}

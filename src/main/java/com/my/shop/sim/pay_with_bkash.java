package com.my.shop.sim;

import android.content.Context;
import android.os.Bundle;

import com.my.shop.R;
import com.my.shop.mart.bkash_payment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * bKash payment of an offer from offer_buy: the same payment step as bkash_payment, whose order
 * call here buys the recharge with method=bKash, so no balance is taken.
 */
public class pay_with_bkash extends bkash_payment {

    // Set by offer_buy: price, payer's number (the uid), offer name, offer id, number to recharge.
    public static String AMOUNT = "", NUMBER = "", NAME = "", PACKAGEID = "", OPERATORNUMBER = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String uid = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("uid", "");
        // All five values are assigned before super.onCreate so they are in place when the
        // parent's onCreate runs. Each query value is URL-encoded, and an empty uid gives "uid=".
        bkash_payment.URL = getString(R.string.mainUrl) + "recharge/offerbuy.php?uid=" + encodeValue(uid)
                + "&packageid=" + encodeValue(PACKAGEID) + "&number=" + encodeValue(OPERATORNUMBER)
                + "&method=" + encodeValue("bKash");
        bkash_payment.AMOUNT = AMOUNT;
        bkash_payment.NUMBER = NUMBER;
        bkash_payment.NAME = NAME;
        super.onCreate(savedInstanceState);
    }

    private String encodeValue(String value) {
        try {
            // UTF-8 is always supported by Java, so the fallback to the raw value is not reached
            // in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

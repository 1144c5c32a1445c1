/*
 * Plain data holder for one payout request. Fields are private with getters only; the empty public
 * constructor lets a bean-style mapper create an instance, and until filled the strings are null
 * and pay_coins is 0.
 */
package com.prisario.earn_money;

/**
 * A user's pending payout request, read from the withdraws/{uid} document.
 */
public class PaymentDatabase {

    private String pay_email;
    private String pay_number;
    private String requested_by;
    private String pay_type;
    private int pay_coins;

    public PaymentDatabase(){}

    public String getPay_email() {
        return pay_email;
    }

    public String getPay_number() {
        return pay_number;
    }

    public String getRequested_by() {
        return requested_by;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getPay_coins() {
        return pay_coins;
    }
}

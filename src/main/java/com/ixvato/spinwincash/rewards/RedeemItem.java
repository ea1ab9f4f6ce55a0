/*
 * Holds one redeem request as three strings: name, request date and amount. The rewards screen
 * fills them from the JSON keys "name", "country" and "city".
 */
package com.ixvato.spinwincash.rewards;

public class RedeemItem {

    private String name;
    private String requestDate;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getName() {
        return name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setName(String name) {
        this.name = name;
    }

}

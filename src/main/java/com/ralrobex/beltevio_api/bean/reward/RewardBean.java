/*
 * Plain holder filled only by its constructor. It has no no-argument constructor, and its fields
 * stay public and can change afterwards.
 */
package com.ralrobex.beltevio_api.bean.reward;

/**
 * The result of a scratched card, posted to the card list ("reword_result").
 */
public class RewardBean {
    public String cardId;
    public RewardType type;
    public float winningMoney;
    public String insAd;

    public RewardBean(String cardId, RewardType type, float winningMoney, String insAd) {
        this.cardId = cardId;
        this.type = type;
        this.winningMoney = winningMoney;
        this.insAd = insAd;
    }
}

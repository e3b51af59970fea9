/*
 * DEF is the only constant, so a RewardBean type is either DEF or null.
 */
package com.ralrobex.beltevio_api.bean.reward;

/**
 * Kind of reward a finished card hands back to the card list.
 */
public enum RewardType {
    DEF
}

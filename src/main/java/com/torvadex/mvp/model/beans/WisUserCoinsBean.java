/*
 * Both counts are ints, so the unlock check compares them directly: 40 coins against a cost of 50
 * is short by 10.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * The user's coin balance and the cost to unlock the current chapter, both ints.
 */
public class WisUserCoinsBean implements Serializable {

    private int user_gold;
    private int unlock_gold;

    public int getUser_gold() {
        return user_gold;
    }

    public int getUnlock_gold() {
        return unlock_gold;
    }
}

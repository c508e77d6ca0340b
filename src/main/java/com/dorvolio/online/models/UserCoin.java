/*
 * Stores two integer values, d and tc, as public fields with getters and setters, and @Keep leaves
 * them intact.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

@Keep
public class UserCoin {
    public int d;
    public int tc;

    public UserCoin() {
    }

    public int getD() {
        return d;
    }

    public int getTc() {
        return tc;
    }

    public void setD(int d) {
        this.d = d;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

}

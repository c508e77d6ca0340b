/*
 * Stores three String and three int values as public fields with accessors and a no-argument
 * constructor, and @Keep leaves them intact.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

@Keep
public class WinDetails {

    public String lId;
    public int lc;
    public String pk;
    public int s;
    public String wId;
    public int wc;

    public WinDetails() {
    }

    public int getLc() {
        return lc;
    }

    public String getPk() {
        return pk;
    }

    public int getS() {
        return s;
    }

    public int getWc() {
        return wc;
    }

    /**
     * The lowercase letter after get keeps these accessor names matching the field names lId and
     * wId character for character.
     */
    public String getlId() {
        return lId;
    }

    public String getwId() {
        return wId;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setWc(int wc) {
        this.wc = wc;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }
}

/*
 * Carries a match record as public fields with matching getters and setters and a no-argument
 * constructor, and @Keep stops shrinking from renaming them. It does nothing beyond storing
 * values.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

@Keep
public class MatchDetails {
    public int c1;
    public int c2;
    public String n1;
    public String n2;
    public String opid;
    public String pk;
    public String pp1;
    public String pp2;
    /**
     * Every other String field here is null by default anyway, so this explicit null changes
     * nothing. mk reads null until a setter assigns it.
     */
    public String mk = null;

    public MatchDetails() {
    }

    public int getC1() {
        return c1;
    }

    public int getC2() {
        return c2;
    }

    public String getMk() {
        return mk;
    }

    public String getN1() {
        return n1;
    }

    public String getN2() {
        return n2;
    }

    public String getOpid() {
        return opid;
    }

    public String getPk() {
        return pk;
    }

    public String getPp1() {
        return pp1;
    }

    public String getPp2() {
        return pp2;
    }

    public void setC1(int c1) {
        this.c1 = c1;
    }

    public void setC2(int c2) {
        this.c2 = c2;
    }

    public void setMk(String mk) {
        this.mk = mk;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }

    public void setN2(String n2) {
        this.n2 = n2;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setPp1(String pp1) {
        this.pp1 = pp1;
    }

    public void setPp2(String pp2) {
        this.pp2 = pp2;
    }
}

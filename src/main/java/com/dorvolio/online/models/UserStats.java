/*
 * Holds nine integer values as public fields with accessors, and @Keep leaves them intact. It has
 * only the implicit no-argument constructor.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

@Keep
public class UserStats {

    public int bs;
    public int d;
    public int dr;
    public int lo;
    public int to;
    public int wi;
    public int ws;
    /**
     * A new object starts r at 1200 and tc at -1 rather than 0. An object never given other values
     * reports these numbers.
     */
    public int r = 1200;
    public int tc = -1;

    public int getBs() {
        return this.bs;
    }

    public int getD() {
        return this.d;
    }

    public int getDr() {
        return this.dr;
    }

    public int getLo() {
        return this.lo;
    }

    public int getR() {
        return this.r;
    }

    public int getTc() {
        return this.tc;
    }

    public int getTo() {
        return this.to;
    }

    public int getWi() {
        return this.wi;
    }

    public int getWs() {
        return this.ws;
    }

    public void setBs(int bs) {
        this.bs = bs;
    }

    public void setD(int d) {
        this.d = d;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public void setLo(int lo) {
        this.lo = lo;
    }

    public void setR(int r) {
        this.r = r;
    }

    /**
     * Unlike the other setters, setTc returns this so calls can be chained. For example, new
     * UserStats().setTc(5) yields the object with tc set to 5.
     */
    public UserStats setTc(int tc) {
        this.tc = tc;
        return this;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setWi(int wi) {
        this.wi = wi;
    }

    public void setWs(int ws) {
        this.ws = ws;
    }

}

/*
 * Public fields, setters and a no-argument constructor, but no getters, so readers use the fields
 * directly. @Keep keeps members intact under code shrinking.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

/**
 * A random-match request, stored as W/{uid}: name, photo, app version, request time and stake.
 */
@Keep
public class RandMatch {
    public int c;
    public String n;
    public String p;
    public long t;
    public int v;

    public RandMatch() {
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setV(int v) {
        this.v = v;
    }
}

/*
 * A plain bean of four strings with a public no-argument constructor and getters and setters,
 * which is the shape reflective object mappers need to build and read it. @Keep stops code
 * shrinking from removing or renaming it, so member names stay as they are stored.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

/**
 * The signed-in player's profile, stored as AU/{uid} and as JSON in the prefs. n and e start as ""
 * so a fresh profile can be compared without null checks.
 */
@Keep
public class MyUser {
    public String c;
    public String e = "";
    public String n = "";
    public String p;

    public MyUser() {
    }

    public String getC() {
        return c;
    }

    public String getE() {
        return e;
    }

    public String getN() {
        return n;
    }

    public String getP() {
        return p;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setP(String p) {
        this.p = p;
    }
}

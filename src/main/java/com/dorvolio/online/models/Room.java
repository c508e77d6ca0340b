/*
 * A bean with public fields, a no-argument constructor and setters for every field; getters exist
 * only for b, c, pk1 and pk2. @Keep stops code shrinking from renaming or removing its members,
 * which matters because reflective mappers find them by name.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

/**
 * A private room, stored as R/{roomId}: creator c, the two slots (uid, name, photo, stake), the
 * entry fee b and the status s.
 */
@Keep
public class Room {
    public int b;
    public String c;
    public int c1;
    public int c2;
    public String pk1;
    public String pk2;
    public String pn1;
    public String pn2;
    public String pp1;
    public String pp2;
    public int s;

    /**
     * The empty constructor lets a mapper create the object before filling its fields.
     */
    public Room() {
    }

    public int getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getPk1() {
        return pk1;
    }

    public String getPk2() {
        return pk2;
    }

    public void setB(int b) {
        this.b = b;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setC1(int c1) {
        this.c1 = c1;
    }

    public void setC2(int c2) {
        this.c2 = c2;
    }

    public void setPk1(String pk1) {
        this.pk1 = pk1;
    }

    public void setPk2(String pk2) {
        this.pk2 = pk2;
    }

    public void setPn1(String pn1) {
        this.pn1 = pn1;
    }

    public void setPn2(String pn2) {
        this.pn2 = pn2;
    }

    public void setPp1(String pp1) {
        this.pp1 = pp1;
    }

    public void setPp2(String pp2) {
        this.pp2 = pp2;
    }

    public void setS(int s) {
        this.s = s;
    }
}

/*
 * Holds one move as public fields with matching accessors, and @Keep stops code shrinking from
 * removing or renaming them for reflective mapping. toMap copies the same seven values into a map
 * keyed by the field names, for writes that take a map rather than the object.
 */
package com.dorvolio.online.models;

import androidx.annotation.Keep;

import com.google.firebase.firestore.Exclude;

import java.util.HashMap;
import java.util.Map;

@Keep
public class ChessMove {
    public String br;
    public String cu;
    public int f;
    public int m;
    public int s;
    public int t;
    public Object ti;

    /**
     * The no-argument constructor lets the Firestore mapper create an instance before it fills the
     * fields.
     */
    public ChessMove() {
    }

    public String getBr() {
        return br;
    }

    public String getCu() {
        return cu;
    }

    public int getF() {
        return f;
    }

    public int getM() {
        return m;
    }

    public int getS() {
        return s;
    }

    public int getT() {
        return t;
    }

    public Object getTi() {
        return ti;
    }

    public void setBr(String br) {
        this.br = br;
    }

    public void setCu(String cu) {
        this.cu = cu;
    }

    public void setF(int f) {
        this.f = f;
    }

    public void setM(int m) {
        this.m = m;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setTi(Object ti) {
        this.ti = ti;
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("br", getBr());
        result.put("f", getF());
        result.put("t", getT());
        result.put("cu", getCu());
        result.put("ti", getTi());
        result.put("m", getM());
        result.put("s", getS());
        return result;
    }
}

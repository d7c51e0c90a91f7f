package com.elnomex.app.model;

/**
 * Three strings that start as "" so getters return empty text until set; a setter can still store
 * null.
 */
public final class TextHolder extends SerializableBase {
    private String first = "";

    private String second = "";

    private String third = "";

    public final String getFirst() {
        return first;
    }

    public final void setFirst(String s) {
        first = s;
    }

    public final String getSecond() {
        return second;
    }

    public final void setSecond(String s) {
        second = s;
    }

    public final String getThird() {
        return third;
    }

    public final void setThird(String s) {
        third = s;
    }
}

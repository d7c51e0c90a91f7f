package com.elnomex.app.model;

/**
 * A feedback message: email, phone and content. Each starts as "" so getters return empty text
 * until set; a setter can still store null.
 */
public final class Feedback extends SerializableBase {
    private String email = "";

    private String tel = "";

    private String content = "";

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String s) {
        email = s;
    }

    public final String getTel() {
        return tel;
    }

    public final void setTel(String s) {
        tel = s;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String s) {
        content = s;
    }
}

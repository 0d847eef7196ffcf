package com.welneLia.utils;

/** Holds the signed-in user's token and email for request headers. */
public class RequestHeaders {

    private static RequestHeaders instance;
    private String token = "";
    private String email = "";

    public static synchronized RequestHeaders getInstance() {
        if (instance == null) instance = new RequestHeaders();
        return instance;
    }

    public void setUserHeader(String token, String email) {
        this.token = token;
        this.email = email;
    }
}

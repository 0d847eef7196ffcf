package com.welneLia.networkutils;

/**
 * The HTTP methods Net sends an ApiCaller's request with.
 */
public class Api {

    public enum APIMETHODS {
        GET, POST
    }
}

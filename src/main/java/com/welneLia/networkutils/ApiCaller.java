package com.welneLia.networkutils;

import java.util.HashMap;

/**
 * One endpoint: its address and the parameters sent with it. Net sends the parameters as the
 * query of a GET and as the form body of a POST.
 */
public abstract class ApiCaller {

    public abstract HashMap<String, Object> getParams();

    public abstract String getURL();
}

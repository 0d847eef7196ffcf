// Stand-in for VolleyPlus com.android.volley.error.ParseError: the answer could not be parsed.
package com.android.volley.error;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}

// Stand-in for VolleyPlus com.android.volley.error.TimeoutError: no answer within the retry policy's timeout.
package com.android.volley.error;

public class TimeoutError extends VolleyError {
}

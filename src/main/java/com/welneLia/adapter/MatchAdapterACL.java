package com.welneLia.adapter;

import android.content.Context;

/**
 * Match list for the non-football (cricket) league: MatchAdapter already draws both kinds and
 * switches on its isFootball flag.
 */
public class MatchAdapterACL extends MatchAdapter {

    public MatchAdapterACL(Context context) {
        super(context, false);
    }
}

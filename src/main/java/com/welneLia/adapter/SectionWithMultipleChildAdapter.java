package com.welneLia.adapter;

import android.content.Context;

import com.welneLia.entity.DealDetails;

import java.util.ArrayList;

/**
 * The deal cards of a two-row grid section (recommended deals); cards and taps are those of
 * SectionChildAdapter.
 */
public class SectionWithMultipleChildAdapter extends SectionChildAdapter {

    public SectionWithMultipleChildAdapter(Context context, ArrayList<DealDetails> deals, int type) {
        super(context, deals, type);
    }
}

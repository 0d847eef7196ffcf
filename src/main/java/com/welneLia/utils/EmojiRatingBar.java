/*
 * Replaces the RatingBar drawing with one text glyph per FACES entry in equal cells, while the
 * base class keeps the rating value and its touch handling. onMeasure sizes square cells, and
 * onDraw reads getRating to pick the one glyph drawn opaque.
 */
package com.welneLia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A five-step rating bar drawn as faces from delighted (step 1) to angry (step 5); the chosen face
 * is drawn full, the others faded. Callers read the step through getRating.
 */
public class EmojiRatingBar extends RatingBar {

    private static final String[] FACES = {"\uD83D\uDE0D", "\uD83D\uDE42", "\uD83D\uDE10", "\uD83D\uDE41", "\uD83D\uDE20"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EmojiRatingBar(Context context) {
        this(context, null);
    }

    public EmojiRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(FACES.length);
        setMax(FACES.length);
        setStepSize(1f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / FACES.length;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || cell == 0) {
            // With no width limit, or a width under five pixels, each cell falls back to 48 dp. At
            // density 2 that is 96 px cells and a 480 px wide bar. Otherwise a width of 400 px
            // gives 80 px cells and an 80 px height.
            cell = Math.round(48 * getResources().getDisplayMetrics().density);
            width = cell * FACES.length;
        }
        setMeasuredDimension(width, cell);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / FACES.length;
        paint.setTextSize(cell * 0.6f);
        // This baseline centres the glyph vertically, since ascent is negative.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        // A rating of 0 matches no index, so every face is drawn faded.
        int chosen = Math.round(getRating());
        for (int i = 0; i < FACES.length; i++) {
            paint.setAlpha(i + 1 == chosen ? 255 : 90);
            canvas.drawText(FACES[i], cell * i + cell / 2, y, paint);
        }
    }
}

// Stand-in for TokenAutoComplete com.tokenautocomplete.TokenCompleteTextView: a picked suggestion becomes a
// token (its object's toString() followed by ", ", drawn as getViewForObject); deleting its text removes it.
package com.tokenautocomplete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TokenCompleteTextView<T> extends MultiAutoCompleteTextView {

    public enum TokenClickStyle { None, Delete, Select, SelectDeselect }

    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);

        /**
         * This stub never calls onTokenIgnored. The TokenAutoComplete library calls it when it
         * refuses a token, for example a duplicate while duplicates are not allowed.
         */
        void onTokenIgnored(T token);
    }

    private final Tokenizer tokenizer = new CommaTokenizer();
    private TokenListener<T> listener;
    private Object selectedObject;
    private final List<TokenSpan> removing = new ArrayList<>();
    private boolean editingTokens;

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTokenizer(tokenizer);
        addTextChangedListener(new TokenWatcher());
    }

    protected abstract View getViewForObject(T object);

    protected abstract T defaultObject(String completionText);

    public void setTokenListener(TokenListener<T> listener) { this.listener = listener; }

    /** Tokens do not react to clicks in this stand-in; a token is removed by deleting its text. */
    public void setTokenClickStyle(TokenClickStyle clickStyle) {
    }

    @SuppressWarnings("unchecked")
    public List<T> getObjects() {
        Editable text = getText();
        TokenSpan[] spans = text.getSpans(0, text.length(), TokenSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        ArrayList<T> objects = new ArrayList<>();
        for (TokenSpan span : spans) objects.add((T) span.token);
        return objects;
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        selectedObject = selectedItem;
        return super.convertSelectionToString(selectedItem);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void replaceText(CharSequence text) {
        clearComposingText();
        T token = selectedObject != null ? (T) selectedObject : defaultObject(text.toString());
        selectedObject = null;
        if (token == null) return;
        Editable editable = getText();
        int end = getSelectionEnd();
        int start = tokenizer.findTokenStart(editable, end);
        String tokenText = String.valueOf(token);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tokenText);
        ssb.setSpan(new TokenSpan(this, getViewForObject(token), token), 0, tokenText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(", ");
        editingTokens = true;
        editable.replace(start, end, ssb);
        editingTokens = false;
        setSelection(editable.length());
        if (listener != null) listener.onTokenAdded(token);
    }

    private class TokenWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (editingTokens || count == 0 || !(s instanceof Spanned)) return;
            removing.addAll(Arrays.asList(((Spanned) s).getSpans(start, start + count, TokenSpan.class)));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void afterTextChanged(Editable s) {
            if (removing.isEmpty()) return;
            List<TokenSpan> gone = new ArrayList<>(removing);
            removing.clear();
            editingTokens = true;
            for (TokenSpan span : gone) {
                int start = s.getSpanStart(span);
                if (start >= 0) {
                    int end = s.getSpanEnd(span);
                    s.removeSpan(span);
                    s.delete(start, end);
                }
            }
            editingTokens = false;
            if (listener != null) for (TokenSpan span : gone) listener.onTokenRemoved((T) span.token);
        }
    }

    private static class TokenSpan extends ReplacementSpan {
        private final View host;
        private final View view;
        private final Object token;

        TokenSpan(View host, View view, Object token) {
            this.host = host;
            this.view = view;
            this.token = token;
        }

        private void layoutView() {
            int maxWidth = host.getWidth() - host.getPaddingLeft() - host.getPaddingRight();
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(maxWidth > 0 ? MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST) : unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            layoutView();
            if (fm != null) {
                int extra = view.getMeasuredHeight() - (fm.descent - fm.ascent);
                if (extra > 0) {
                    fm.ascent -= extra;
                    fm.top = fm.ascent;
                }
            }
            return view.getRight();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.save();
            canvas.translate(x, bottom - view.getBottom());
            view.draw(canvas);
            canvas.restore();
        }
    }
}

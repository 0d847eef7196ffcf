// Stand-in for PowerMenu com.skydoves.powermenu.PowerMenu: a popup list of PowerMenuItems shown under a view.
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PowerMenu {
    private final Context context;
    private final List<PowerMenuItem> items;
    private final PopupWindow popup;
    private final LinearLayout list;
    private final Builder style;
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener;
    private int selectedPosition = -1;

    private PowerMenu(Builder builder) {
        context = builder.context;
        items = builder.items;
        style = builder;
        onMenuItemClickListener = builder.listener;
        for (int i = 0; i < items.size(); i++) if (items.get(i).isSelected()) selectedPosition = i;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        popup = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        fillList();
    }

    private void fillList() {
        list.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            boolean selected = style.selectedEffect && i == selectedPosition;
            TextView row = new TextView(context);
            row.setText(items.get(i).getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
            row.setTextColor(selected ? style.selectedTextColor : style.textColor);
            row.setBackgroundColor(selected ? style.selectedMenuColor : style.menuColor);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setOnClickListener(v -> {
                if (style.autoDismiss) dismiss();
                if (onMenuItemClickListener != null) onMenuItemClickListener.onItemClick(position, items.get(position));
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * PowerMenu by default also dims the screen behind the menu; this stub shows only the popup
     * list.
     */
    public void showAsDropDown(View anchor) { popup.showAsDropDown(anchor); }

    public void dismiss() { popup.dismiss(); }

    public boolean isShowing() { return popup.isShowing(); }

    public int getSelectedPosition() { return selectedPosition; }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        fillList();
    }

    public OnMenuItemClickListener<PowerMenuItem> getOnMenuItemClickListener() { return onMenuItemClickListener; }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) { onMenuItemClickListener = listener; }

    public static class Builder {
        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private OnMenuItemClickListener<PowerMenuItem> listener;
        private int textSize = 12;
        private int textColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedTextColor = Color.BLACK;
        private int selectedMenuColor = Color.LTGRAY;
        private boolean selectedEffect = true;
        private boolean autoDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItemList(List<PowerMenuItem> itemList) {
            items.addAll(itemList);
            return this;
        }

        public Builder setTextSize(int size) {
            textSize = size;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            menuColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            selectedMenuColor = color;
            return this;
        }

        public Builder setSelectedEffect(boolean effect) {
            selectedEffect = effect;
            return this;
        }

        /** The stand-in shows the menu without animation. */
        public Builder setAnimation(MenuAnimation animation) {
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public PowerMenu build() { return new PowerMenu(this); }
    }
}

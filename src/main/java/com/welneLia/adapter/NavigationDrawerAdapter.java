/*
 * Supplies the navigation drawer's rows from a list passed in by the caller. The adapter keeps
 * that same list reference, so addSection and removeSection change the caller's list too. Sections
 * are matched by navItemIndex rather than by list position. getView reuses recycled rows through a
 * tagged holder and sets text, icon, play-button visibility and text color for each item.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.welneLia.R;
import com.welneLia.entity.NavigationItem;

import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter{

    private Context context;
    private List<NavigationItem> navigationItems;

    public NavigationDrawerAdapter(Context context, List<NavigationItem> navigationItems) {
        this.context = context;
        this.navigationItems = navigationItems;
    }

    /**
     * The insert is skipped when an item with the same navItemIndex already exists, which keeps
     * sections from being duplicated. index is a list position, so it must lie between 0 and the
     * list size.
     */
    public void addSection(NavigationItem section, int index){
        boolean isPresent=false;
        for(NavigationItem item: navigationItems){
            if(item.getNavItemIndex()==section.getNavItemIndex()){
                isPresent=true;break;
            }
        }
        if(!isPresent) {
            navigationItems.add(index,section);
            notifyDataSetChanged();
        }
    }

    /**
     * The argument is a navItemIndex, not a position. Passing 5 removes the item whose
     * navItemIndex is 5, wherever it sits in the list.
     */
    public void removeSection(int index){
        for(NavigationItem item: navigationItems){
            if(item.getNavItemIndex()==index){
                // The loop breaks right after removing, so the for-each iterator is never advanced
                // over the changed list. Continuing would throw ConcurrentModificationException.
                navigationItems.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public int getCount() {
        return navigationItems.size();
    }

    @Override
    public NavigationItem getItem(int position) {
        return navigationItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view. The holder is stored in the
        // view's tag so a recycled row skips findViewById.
        if(view==null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            view=inflater.inflate(R.layout.drawer_list_item,null);
            viewHolder=new ViewHolder();
            viewHolder.textView=(TextView)view.findViewById(R.id.tv_drawer_item);
            viewHolder.leftViewLine=view.findViewById(R.id.left_viewline);
            viewHolder.img=(NetworkImageView)view.findViewById(R.id.drawer_icon);
            viewHolder.playBtn = (TextView) view.findViewById(R.id.play_btn_drawer);
            viewHolder.textView.setTypeface(Typeface.SANS_SERIF);

            view.setTag(viewHolder);
        }
        else{
            viewHolder=(ViewHolder)view.getTag();
        }



        viewHolder.textView.setText(navigationItems.get(position).getName());
        viewHolder.img.setImageResource(navigationItems.get(position).getIcon());

        viewHolder.playBtn.setVisibility(navigationItems.get(position).getPlayVisible() ? View.VISIBLE : View.GONE);

        // getMakeBold picks the highlight color rather than a bold typeface. Both branches set a
        // color, so a recycled row never keeps the previous item's color.
        if(navigationItems.get(position).getMakeBold()){
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.app_login_color));
        }else{
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.app_black_color));
        }
        return view;
    }

    /**
     * Holds one row's views between getView calls.
     */
    static class ViewHolder{
        TextView textView;
        NetworkImageView img;
        View leftViewLine;
        TextView playBtn;
    }
}

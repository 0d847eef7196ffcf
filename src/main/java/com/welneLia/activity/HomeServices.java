/*
 * Shows a two-level catalogue of home service categories in a fragment container. There are six
 * parent categories, each with a fixed list of child services whose entries carry a URL built from
 * the saved user details. onCreate reads preferences, builds the whole catalogue through
 * servicesData, childData and returnChildServiceList, and shows the parent list fragment. Taps on
 * a parent come back through onClick, which swaps in that index's child fragment on the back
 * stack. onBackPressed unwinds that stack before leaving the activity.
 */
package com.welneLia.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.bro4u.ChildServicesList;
import com.welneLia.entity.bro4u.ParentServicesList;
import com.welneLia.fragments.ServicesChildFragment;
import com.welneLia.fragments.ServicesParentFragment;
import com.welneLia.utils.SetActionBarLogo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class HomeServices extends AppBaseActivity implements ServicesParentFragment.ViewItemClickListener {


    /**
     * Read by returnChildServiceList, so it must be assigned before servicesData runs.
     */
    private SharedPreferences prefs;

    /**
     * Filled once in onCreate in serviceArr order. onClick maps a tapped position straight to an
     * index here.
     */
    private ArrayList<ParentServicesList> parentServicesList = new ArrayList<>();

    /**
     * These names are both the parent titles and the keys childData switches on. A change here
     * must match its case labels, or that category gets an empty child list.
     */
    private String [] serviceArr = {"Cleaning Services","Automobile Services","Health & Wellness","Repair & Home Maintenance","Document Services","Events & Occasions"};

    /**
     * Shows the text title instead of the image and sets it to Home Services. It then lets
     * SetActionBarLogo adjust both views before the toolbar becomes the action bar.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImage = toolbar.findViewById(R.id.toolbar_title_img);
        textView.setVisibility(View.VISIBLE);
        toolbarImage.setVisibility(View.GONE);
        textView.setText("Home Services");
        SetActionBarLogo.setImage(this, toolbarImage, textView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_services);
        // Assigned before servicesData, because every child entry reads the saved name, email and
        // phone.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setToolbar();

        servicesData();

        // The parent fragment replaces the container without a back stack entry, so it is the base
        // that back returns to.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container,ServicesParentFragment.getInstance(parentServicesList));
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // Popping up to and including the first entry drops every child level at once, so back
        // from a child list lands on the parent list. With no entries, the activity closes.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack(getFragmentManager().getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Any menu item, the up arrow included, behaves as back, so up also returns from a child list
     * to the parent list before leaving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }


    /**
     * Builds the six parents in serviceArr order, each with its children and icon. It is called
     * once from onCreate, so the list does not grow across taps.
     */
    private void servicesData(){

        parentServicesList.add(new ParentServicesList(serviceArr[0],childData(serviceArr[0]),R.drawable.cleaning_services));
        parentServicesList.add(new ParentServicesList(serviceArr[1],childData(serviceArr[1]),R.drawable.automobile_services));
        parentServicesList.add(new ParentServicesList(serviceArr[2],childData(serviceArr[2]),R.drawable.health_wellness));
        parentServicesList.add(new ParentServicesList(serviceArr[3],childData(serviceArr[3]),R.drawable.repair_home_maintenance));
        parentServicesList.add(new ParentServicesList(serviceArr[4],childData(serviceArr[4]),R.drawable.document_services));
        parentServicesList.add(new ParentServicesList(serviceArr[5],childData(serviceArr[5]),R.drawable.events_occasions));
    }
    /**
     * Returns a new list of child entries for a parent title, each with a fixed category id,
     * display name and icon. A title with no matching case yields an empty list. Example: Health &
     * Wellness gives three entries with ids 26, 28 and 29.
     */
    private ArrayList<ChildServicesList> childData(String category){

        ArrayList<ChildServicesList> childServicesLists;
        switch(category){
            case "Cleaning Services":
                childServicesLists = new ArrayList<>();
                childServicesLists.add(returnChildServiceList(19,"House Cleaning Services", R.drawable.house_cleaning));
                childServicesLists.add(returnChildServiceList(8,"Laundry Services", R.drawable.laundry_services));
                childServicesLists.add(returnChildServiceList(15,"Watertank Cleaning", R.drawable.watertank_cleaning));
                childServicesLists.add(returnChildServiceList(6,"Pest Control Services", R.drawable.pest_control));
                childServicesLists.add(returnChildServiceList(30,"Sewage-Pit Cleaning",R.drawable.sewage_pit_cleaning));
                childServicesLists.add(returnChildServiceList(33,"Chimney Cleaning",R.drawable.chimney_cleaning));
                childServicesLists.add(returnChildServiceList(34,"Carpet Cleaning",R.drawable.carpet_cleaning_service));
                return childServicesLists;
            case "Automobile Services":
                childServicesLists = new ArrayList<>();
                childServicesLists.add(returnChildServiceList(7,"Car Wash", R.drawable.car_wash));
                childServicesLists.add(returnChildServiceList(24,"Bike Repair & Service", R.drawable.bike_repair));
                childServicesLists.add(returnChildServiceList(17,"Driving School", R.drawable.driving_school));
                childServicesLists.add(returnChildServiceList(32,"Car Body Shop", R.drawable.car_body_shop));
                return childServicesLists;
            case "Health & Wellness":
                childServicesLists = new ArrayList<>();
                childServicesLists.add(returnChildServiceList(26,"Physiotherapy at Home",R.drawable.physiotherapy_services));
                childServicesLists.add(returnChildServiceList(28,"Fitness Trainer at Home",R.drawable.fitness_trainer));
                childServicesLists.add(returnChildServiceList(29,"Yoga & Meditation at Home",R.drawable.yoga_services));
                return childServicesLists;
            case "Repair & Home Maintenance":
                childServicesLists = new ArrayList<>();
                childServicesLists.add(returnChildServiceList(5,"Packers and Movers", R.drawable.packers_movers));
                childServicesLists.add(returnChildServiceList(21,"Painters", R.drawable.painters_services));
                childServicesLists.add(returnChildServiceList(11,"Plumbers", R.drawable.plumbers_services));
                childServicesLists.add(returnChildServiceList(10,"Carpenters", R.drawable.carpenters_services));
                childServicesLists.add(returnChildServiceList(12,"Electricians", R.drawable.electricians_services));
                childServicesLists.add(returnChildServiceList(13,"Computer Service", R.drawable.computer_services));
                childServicesLists.add(returnChildServiceList(25,"Mobile Repair", R.drawable.mobile_repair_services));
                childServicesLists.add(returnChildServiceList(23,"Kitchen Appliance Repair", R.drawable.kitchen_services));
                childServicesLists.add(returnChildServiceList(22,"Home Appliances Repair", R.drawable.home_appliances_services));
                childServicesLists.add(returnChildServiceList(31,"Rainwater Harvesting", R.drawable.rainwater_harvesting_service));
                childServicesLists.add(returnChildServiceList(36,"CCTV Installation & Repair", R.drawable.cctv_service));
                childServicesLists.add(returnChildServiceList(35,"Interior Designers", R.drawable.interior_designing_service));
                childServicesLists.add(returnChildServiceList(37,"Gardeners",R.drawable.gardener_service));
                return childServicesLists;
            case "Document Services":
                childServicesLists = new ArrayList<>();
                childServicesLists.add(returnChildServiceList(1,"Passport Consultants", R.drawable.passport_services));
                childServicesLists.add(returnChildServiceList(2,"PAN Card Consultants", R.drawable.pan_card_services));
                childServicesLists.add(returnChildServiceList(16,"Notary & Agreements ", R.drawable.notary_services));
                return childServicesLists;
            case "Events & Occasions":
                childServicesLists = new ArrayList<>();
                childServicesLists.add(returnChildServiceList(3,"Cake Delivery", R.drawable.cakes_delivery));
                childServicesLists.add(returnChildServiceList(4,"Flowers Delivery", R.drawable.flowers_delivery));
                childServicesLists.add(returnChildServiceList(14,"Pandits & Purohits", R.drawable.pandits_services));
                childServicesLists.add(returnChildServiceList(38,"Mehendi Artists",R.drawable.mehendi_artists));
                childServicesLists.add(returnChildServiceList(39,"Tattoo Artists",R.drawable.tatoo_services));
                return childServicesLists;

            // Reached only for a title outside the cases above; every name in serviceArr has a
            // case, so this is a fallback.
            default:
                return new ArrayList<>();
        }


    }


    //view Item Clicked

    @Override
    public void onClick(int position) {
        // Each case pops any child entry already on the stack, then replaces the container with
        // that parent's child list and records it under an empty name. So only one child level is
        // kept and back returns to the parents. Positions outside 0 to 5 do nothing.
        switch (position) {

            case 0:
                FragmentManager fm0 = getFragmentManager();
                // popBackStack is queued, and it runs before the commit below because transactions
                // execute in the order they are requested.
                fm0.popBackStack();
                FragmentTransaction ft0 = fm0.beginTransaction();
                ft0.replace(R.id.fragment_container,ServicesChildFragment.getInstance(parentServicesList.get(0).getChildServicesLists()));
                // The empty name is never looked up, since onBackPressed pops by the first entry's
                // id instead.
                ft0.addToBackStack("");
                ft0.commit();
                break;
            case 1:
                FragmentManager fm1 = getFragmentManager();
                fm1.popBackStack();
                FragmentTransaction ft1 = fm1.beginTransaction();
                ft1.replace(R.id.fragment_container,ServicesChildFragment.getInstance(parentServicesList.get(1).getChildServicesLists()));
                ft1.addToBackStack("");
                ft1.commit();
                break;
            case 2:
                FragmentManager fm2 = getFragmentManager();
                fm2.popBackStack();
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.fragment_container,ServicesChildFragment.getInstance(parentServicesList.get(2).getChildServicesLists()));
                ft2.addToBackStack("");
                ft2.commit();
                break;
            case 3:
                FragmentManager fm3 = getFragmentManager();
                fm3.popBackStack();
                FragmentTransaction ft3 = fm3.beginTransaction();
                ft3.replace(R.id.fragment_container,ServicesChildFragment.getInstance(parentServicesList.get(3).getChildServicesLists()));
                ft3.addToBackStack("");
                ft3.commit();
                break;
            case 4:
                FragmentManager fm4 = getFragmentManager();
                fm4.popBackStack();
                FragmentTransaction ft4 = fm4.beginTransaction();
                ft4.replace(R.id.fragment_container,ServicesChildFragment.getInstance(parentServicesList.get(4).getChildServicesLists()));
                ft4.addToBackStack("");
                ft4.commit();
                break;
            case 5:
                FragmentManager fm5 = getFragmentManager();
                fm5.popBackStack();
                FragmentTransaction ft5 = fm5.beginTransaction();
                ft5.replace(R.id.fragment_container,ServicesChildFragment.getInstance(parentServicesList.get(5).getChildServicesLists()));
                ft5.addToBackStack("");
                ft5.commit();
                break;

            default:
                break;
        }
    }

    /**
     * Builds one service entry with a URL carrying the saved user details. The name is
     * URL-encoded, and so are email and phone. Example: cat_id 7 and name "A B"
     * give "...cat_id=7&city_id=1&name=A+B&email=...&mobile=...". Missing preferences yield empty
     * values.
     */
    public ChildServicesList returnChildServiceList(int cat_id, String category, int categoryImage){
        // Preferences are read on every call, so each URL holds the values saved when onCreate
        // built the catalogue. Later changes show only after the activity is created again.
        String email = prefs.getString("email","");
        String name = prefs.getString("full_name","");
        String phone = !prefs.getString("phone","").isEmpty() ? prefs.getString("phone",""):"";
        try {
            String new_name = URLEncoder.encode(name, "UTF-8");
            // city_id is the same fixed value for every entry; only cat_id and the three user
            // fields vary.
            String url = "https://m.bro4u.com/advantage_club?"+"cat_id="+cat_id+
                    "&city_id=1"+"&name="+new_name+"&email="+URLEncoder.encode(email, "UTF-8")+"&mobile="+URLEncoder.encode(phone, "UTF-8");
            return new ChildServicesList(cat_id,category,categoryImage,url);
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the entry keeps its id, name and image but gets an empty URL.
            e.printStackTrace();
            return new ChildServicesList(cat_id,category,categoryImage,"");
        }
    }
}

package com.welneLia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.welneLia.R;
import com.welneLia.databinding.SsoLoginBinding;
import com.welneLia.databinding.SsoLoginViewpagerItemBinding;

/**
 * The login screen: a few intro pages and the sign-in page. Corporate single sign-on is a
 * stand-in here (its page only says so); the menu's email login opens BackDoorLoginActivity.
 */
public class SSOActivity extends AppCompatActivity {

    private static final int[] TITLES = {R.string.sso_intro_title_1, R.string.sso_intro_title_2, R.string.sso_sign_in_title};
    private static final int[] INFOS = {R.string.sso_intro_info_1, R.string.sso_intro_info_2, R.string.sso_sign_in_info};

    private SsoLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SsoLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.toolbarTitle.setText(R.string.app_name);

        binding.viewpager.setAdapter(new IntroPagerAdapter());
        binding.indicator.setViewPager(binding.viewpager);
        binding.skip.setOnClickListener(v -> binding.viewpager.setCurrentItem(TITLES.length - 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.sso_email_login, Menu.NONE, R.string.sso_email_login)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sso_email_login) {
            startActivity(new Intent(this, BackDoorLoginActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class IntroPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SsoLoginViewpagerItemBinding item = SsoLoginViewpagerItemBinding.inflate(getLayoutInflater(), container, false);
            item.viewpagerImages.setImageResource(R.mipmap.ic_launcher);
            item.viewpagerTitle.setText(TITLES[position]);
            item.viewpagerInfo.setText(INFOS[position]);
            item.webProgress.setVisibility(View.GONE);
            boolean signInPage = position == TITLES.length - 1;
            item.ssoUrl.setVisibility(signInPage ? View.VISIBLE : View.GONE);
            if (signInPage) {
                item.ssoUrl.loadData(getString(R.string.sso_stand_in_page), "text/html", "UTF-8");
            }
            container.addView(item.getRoot());
            return item.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * Builds a three-page introduction screen with a dot indicator, a skip link and an action button.
 * onCreate sets the layout, starts SessionTracker, creates ThemeSetup with this activity and the
 * pack and action strings, and then wires the views. The button label is set once, from whether
 * PackUtils finds handlers for the action string. The skip link and the page listener both treat
 * index 2 as the last page, matching getCount. onResume and onPause report to SessionTracker.
 */
package com.belbefen.kb.skin;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belbefen.kb.skin.cartoon.panda.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import sdk.PackUtils;
import sdk.ThemeCallback;
import sdk.ThemeSetup;
import tracking.SessionTracker;

/**
 * Passed as both leading arguments of ThemeSetup, so it serves as the ThemeCallback as well as the
 * activity.
 */
public class MainActivity extends AppCompatActivity implements ThemeCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SessionTracker.init(false);
        // Created only for its side effects; the instance is not kept
        new ThemeSetup(this, this,
                getString(R.string.ek_pack), getString(R.string.ek_action));
        initViews();
    }

    @Override
    public String getThemeName() {
        // A fixed name, with no lookup or per-pack variation.
        return "theme";
    }

    /**
     * Dismissal needs no handling here.
     */
    @Override
    public void onDismiss() {

    }

    private void initViews() {

        Button actionBtn = findViewById(R.id.action_btn);
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackUtils.launchOrDownload(MainActivity.this, true, getString(R.string.ek_pack),
                        getString(R.string.ek_action));
            }
        });
        // Queried once per onCreate, so the label does not change while the activity stays open.
        List<ResolveInfo> packs = PackUtils.queryActionHandlers
                (MainActivity.this, getString(R.string.ek_action));
        // Only a non-null empty list gives Download; a null result or one or more handlers gives
        // Activate.
        if (packs != null && packs.size() == 0) {
            actionBtn.setText(R.string.download);
        } else {
            actionBtn.setText(R.string.activate);
        }

        final ViewPager viewPager = findViewById(R.id.fragment_view_pager);
        CircleIndicator indicator = findViewById(R.id.view_pager_indicator);

        // FragmentPagerAdapter calls getItem only for a position without an existing fragment, and
        // keeps made fragments in the support FragmentManager.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        indicator.setViewPager(viewPager);

        final TextView skipView = findViewById(R.id.skip_tv);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the last page when getCount is 3; the link is also hidden here, not
                // only by onPageSelected.
                viewPager.setCurrentItem(2);
                skipView.setVisibility(View.INVISIBLE);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping back from page 2 to 0 or 1 shows the skip link again.
                if (position == 2) {
                    skipView.setVisibility(View.INVISIBLE);
                } else {
                    skipView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new FirstFragment();
                    break;
                case 1:
                    fragment = new SecondFragment();
                    break;
                case 2:
                    fragment = new ThirdFragment();
                    break;
                // With getCount at 3 the pager asks only for 0 to 2, so this fallback is not
                // reached in normal use.
                default:
                    fragment = new FirstFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Keep this equal to the last index plus one used by the skip link and the listener.
            return 3;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause, so the tracker sees each pause that the activity sees.
        SessionTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionTracker.onResume(this);
    }


}

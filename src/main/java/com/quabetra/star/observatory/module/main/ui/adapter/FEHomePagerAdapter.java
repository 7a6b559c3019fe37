/*
 * Supplies the home screen's pager with one page per home menu entry the user holds, building
 * every page up front in the constructor. Each recognised permission code appends a fragment, a
 * display title and a tag at the same index in three parallel lists. getItem, getPageTitle and
 * getTag read those lists by position. Page order follows the order of the menu list returned by
 * PermissionManager.
 */
package com.quabetra.star.observatory.module.main.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quabetra.star.observatory.module.main.ui.fragment.FEBDFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeCustomerFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeProductFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeRevenueFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEOperationFragment;
import com.quabetra.star.observatory.tools.widget.viewpager.FEPagerStateAdapter;

import app.util.EmptyChecker;
import app.observatory.config.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的viewPager适配器
 */
public class FEHomePagerAdapter extends FEPagerStateAdapter {

    private final List<Fragment> fragments;

    private final List<String> titles;

    private final List<String> tags;

    public FEHomePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, 1);
        fragments = new ArrayList<>();
        titles= new ArrayList<>();
        tags = new ArrayList<>();
        List<String> homeMenus = PermissionManager.getInstance().getHomeMenus();
        // When EmptyChecker does not report the menu list as non-empty, the constructor returns
        // early and the pager has zero pages.
        if (!EmptyChecker.isNotEmptyList(homeMenus)) {
            return;
        }
        for (String permission : homeMenus) {
            // Enum valueOf needs an exact constant name. It throws IllegalArgumentException for
            // any other string, or NullPointerException for null, which would abort construction.
            PermissionManager.PermissionCode permissionCode = PermissionManager.PermissionCode.valueOf(permission);
            // Each case appends to all three lists once, keeping them the same length. For
            // example, menus [HOME_PRODUCT, HOME_REVENUE] give page 0 titled 商品 with tag PRODUCT,
            // and page 1 titled 营收 with tag REVENUE.
            switch (permissionCode) {
                case HOME_REVENUE:
                    fragments.add(new FEHomeRevenueFragment());
                    titles.add("营收");
                    tags.add("REVENUE");
                    break;
                case HOME_OPERATION:
                    fragments.add(new FEOperationFragment());
                    titles.add("运营");
                    tags.add("OPERATION");
                    break;
                case HOME_PRODUCT:
                    fragments.add(new FEHomeProductFragment());
                    titles.add("商品");
                    tags.add("PRODUCT");
                    break;
                case HOME_BD:
                    fragments.add(new FEBDFragment());
                    titles.add("商机");
                    tags.add("BD");
                    break;
                case HOME_CUSTOMER:
                    titles.add("客户");
                    fragments.add(new FEHomeCustomerFragment());
                    tags.add("CUSTOMER");
                    break;
                // Codes with no page here add nothing, so they leave no gap in positions.
                default:
                    break;
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter the pager's pages.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public String getTag(int position) {
        return tags.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every object marks each page as gone. After a data-set
        // change the pager therefore recreates every page instead of keeping one.
        return POSITION_NONE;
    }
}

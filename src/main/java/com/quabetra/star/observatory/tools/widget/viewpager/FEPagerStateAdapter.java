package com.quabetra.star.observatory.tools.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Fragment pager adapter whose pages are added to the FragmentManager under getTag(position),
 * so the page on screen can be found with findFragmentByTag(adapter.getTag(currentItem)). A page
 * that leaves the pager is detached (its view is destroyed, the fragment kept) and attached again
 * when it comes back; a fragment restored by the FragmentManager under the same tag is reused.
 */
public abstract class FEPagerStateAdapter extends PagerAdapter {

    /**
     * Only the page on screen is resumed; the others stop at started.
     */
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager fragmentManager;

    private final int behavior;

    private FragmentTransaction curTransaction;

    private Fragment currentPrimaryItem;

    /**
     * With any behavior other than BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT every page is resumed and
     * only the page on screen shows its menu.
     */
    public FEPagerStateAdapter(@NonNull FragmentManager fm, int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    @NonNull
    public abstract Fragment getItem(int position);

    @NonNull
    public abstract String getTag(int position);

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        String tag = getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, tag);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                curTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
        if (object == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == currentPrimaryItem) {
            return;
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        if (currentPrimaryItem != null) {
            currentPrimaryItem.setMenuVisibility(false);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                curTransaction.setMaxLifecycle(currentPrimaryItem, Lifecycle.State.STARTED);
            }
        }
        fragment.setMenuVisibility(true);
        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            curTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }
        currentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}

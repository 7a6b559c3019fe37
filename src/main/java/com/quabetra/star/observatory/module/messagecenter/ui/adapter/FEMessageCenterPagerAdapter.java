/*
 * Builds one message-list page per FEMessageType value, in enum declaration order, and hands each
 * fragment its type name under the "messageType" argument. Titles and tags are read from the same
 * cached enum array by position, so page i, its title and its tag always describe the same type.
 * Fragments are created once in the constructor and reused for the adapter's lifetime. Returning
 * POSITION_NONE lets a data-set change rebuild every page.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageType;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageListFragment;
import com.quabetra.star.observatory.tools.widget.viewpager.FEPagerStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc : 消息中心
 */
public class FEMessageCenterPagerAdapter extends FEPagerStateAdapter {

  private final List<Fragment> fragments;

  /**
   * Cached once so that index i here and index i in fragments, both filled from this array, stay
   * aligned.
   */
  private final FEMessageType[] feMessageTypes = FEMessageType.values();

  public FEMessageCenterPagerAdapter(@NonNull FragmentManager fm) {
    // The pager is asked to resume only the page on screen, so pages beside it are created but not
    // resumed.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    fragments = new ArrayList<>();
    for (FEMessageType feMessageType : feMessageTypes) {
      Fragment fragment = new FEMessageListFragment();
      Bundle args = new Bundle();
      // The enum name, not the display remark, is stored so it can be turned back into the
      // constant with valueOf.
      args.putString("messageType", feMessageType.name());
      fragment.setArguments(args);
      fragments.add(fragment);
    }
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  /**
   * Returns the live list, so changes made through it change what the pager shows.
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
    // Position must be below the number of enum values, or the array access throws.
    return feMessageTypes[position].remark;
  }

  @Override
  public @NonNull
  String getTag(int position) {
    return feMessageTypes[position].name();
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // Every page is reported as gone, so the pager drops and re-adds all of them whenever the data
    // set is notified as changed.
    return POSITION_NONE;
  }
}

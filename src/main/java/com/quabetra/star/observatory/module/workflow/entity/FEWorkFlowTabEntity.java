/*
 * Describes one tab by its title, its fragment tag and its fragment class. The fragment field
 * stays null until the host creates the fragment or finds it by tag.
 */
package com.quabetra.star.observatory.module.workflow.entity;

import androidx.fragment.app.Fragment;

public class FEWorkFlowTabEntity {
    public Fragment fragment;
    public Class<? extends Fragment> mClass;
    public String tag;
    public String title;

    public FEWorkFlowTabEntity(String title, String tag, Class<? extends Fragment> mClass) {
        this.tag = tag;
        this.title = title;
        this.mClass = mClass;
    }
}

/*
 * Frame that inflates the popup layout and fills its chooser with a fixed sample tree.
 */
package com.quabetra.star.observatory.tools.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.star.observatory.R;

import app.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class FERelationChoosePop extends FrameLayout {

    public FERelationChooseView chooseView;

    public FERelationChoosePop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.layout_area_choose_pop, this);
        PopMenu popMenu = findViewById(R.id.popMenu);
        // Must be found before loadDefaultData, which hands the data to it.
        chooseView = findViewById(R.id.area_choose_view);

        //设置弹框数据源
        loadDefaultData();
    }

    /**
     * Builds one root node with one child, and that child has two leaf children; the leaves get no
     * children list. Wrapped as a single page holding only the root, the chooser opens on one
     * page. Tapping the root adds the child's page, and tapping the child adds the page of two
     * leaves.
     */
    public final void loadDefaultData() {
        List<TreeNode> proviceLevel = new ArrayList<>();//省级
        //省级
        TreeNode province = new TreeNode();
        province.title = "广东省";
        province.children = new ArrayList<>();
        //市级
        TreeNode city = new TreeNode();
        city.title = "深圳市";
        city.children = new ArrayList<>();
        province.children.add(city);
        //区级
        TreeNode district1 = new TreeNode();
        district1.title = "南山区";
        city.children.add(district1);
        TreeNode district2 = new TreeNode();
        district2.title = "福田区";
        city.children.add(district2);

        proviceLevel.add(province);
        List<List<TreeNode>> dataSource = new ArrayList<>();
        dataSource.add(proviceLevel);
        // setDataSource also seeds one default selection for this page and installs the adapter.
        chooseView.setDataSource(dataSource);
    }
}

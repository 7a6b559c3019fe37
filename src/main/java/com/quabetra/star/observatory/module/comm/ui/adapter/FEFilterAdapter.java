/*
 * Shows a list of filter groups. Each row is either a single tappable search field or a grid of
 * options, with an optional second grid of child options below it. Taps on the grids go to the
 * holder's selectItem and selectChild, which write the chosen indexes back onto the FEFilterEntity
 * and then redraw the grid from those indexes. Choosing a value in the dimension row calls
 * cityCheckCallback, which sets isPreview on the store and point rows from that choice and the
 * stored city entity, and then asks the delegate to refresh. Search and area requests from single
 * rows go to the delegate, and custom date options open a date picker.
 */
package com.quabetra.star.observatory.module.comm.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEPreviewType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.tools.widget.grid.FEGridLayout;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.ScreenUtils;
import app.filter.DateType;
import app.filter.FilterDialogs;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FEFilterAdapter extends FEBaseAdapter<FEFilterEntity> {

    /**
     * Receives search, area and refresh requests. Taps on a single-field row are ignored while
     * this is null.
     */
    private FilterDelegate feFilterAdapterDelegate;
    /**
     * The chosen city scope. Store or point rows can be shown only when its type is the CITY name.
     */
    private FEFilterCityEntity feFilterCityEntity;

    public FEFilterAdapter(Context context, List<FEFilterEntity> datas) {
        super(context, datas);
    }

    @Override
    public FEBaseVH<FEFilterEntity> getVH(ViewGroup parent) {
        // Inflated without a parent, so layout params from the item XML are not applied.
        // setDataToView sets llContent's params itself.
        return new VH(inflater.inflate(R.layout.item_filter_grid, null), ctx);
    }

    public void setFeFilterAdapterDelegate(FilterDelegate feFilterAdapterDelegate) {
        this.feFilterAdapterDelegate = feFilterAdapterDelegate;
    }

    /**
     * 是否为城市维度
     */
    private boolean isShowSearch(){
        return feFilterCityEntity != null && feFilterCityEntity.type.equals(FECityEntity.FECityType.CITY.name());
    }

    /**
     * 根据值来显示搜索
     * @param whole 是否显示门店搜索（否则显示点位搜索）
     * @param isAll 是否全数据（为真时均不显示）
     */
    private void showSearch(boolean whole, boolean isAll){
        // The store row is shown only for a city scope with whole true and isAll false, and the
        // point row only for a city scope with whole false and isAll false. Rows of any other type
        // keep their isPreview. Example: city scope with the shop dimension shows the store row
        // and hides the point row.
        boolean isCity = isShowSearch();
        for (FEFilterEntity feFilterEntity : getDatas()) {
            if (FEFilterType.valueOf(feFilterEntity.type) == FEFilterType.STORE){
                feFilterEntity.isPreview = isCity && whole && !isAll;
            }else if (FEFilterType.valueOf(feFilterEntity.type) == FEFilterType.POINT){
                feFilterEntity.isPreview = isCity && !whole && !isAll;
            }
        }
    }

    /**
     * 城市选择变动回调
     */
    public void cityCheckCallback(){
        for (FEFilterEntity feFilterEntity : getDatas()) {
            if (FEFilterType.valueOf(feFilterEntity.type) == FEFilterType.DIMENSION){
                // The selected option's value string is parsed as a FEPreviewType, and valueOf
                // throws if it names no constant.
                FEPreviewType feFilterCityEntity = FEPreviewType.valueOf(feFilterEntity.values.get(feFilterEntity.selectedIndex).value);
                if (feFilterCityEntity == FEPreviewType.SHELF){
                    //货架
                    showSearch(false, false);
                    // break stops at the first shelf or shop dimension row. The all-data branch
                    // does not break, so a later dimension row can still override its result.
                    break;
                }else if (feFilterCityEntity == FEPreviewType.SHOP){
                    //门店
                    showSearch(true, false);
                    break;
                }else{
                    //全数据
                    showSearch(true, true);
                }
            }
        }
    }

    public FEFilterCityEntity getFeFilterCityEntity() {
        return feFilterCityEntity;
    }

    public void setFeFilterCityEntity(FEFilterCityEntity feFilterCityEntity) {
        this.feFilterCityEntity = feFilterCityEntity;
    }

    public class VH extends FEBaseVH<FEFilterEntity> {

        @BindView(R.id.ll_content)
        public LinearLayoutCompat llContent;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.gl)
        public FEGridLayout gl;
        @BindView(R.id.gl_more)
        public FEGridLayout glMore;
        @BindView(R.id.tv_single)
        public TextView tvSingle;
        @BindView(R.id.rl_single)
        public RelativeLayout rlSingle;

        /**
         * A search icon is drawn left of an empty single field, and an arrow is drawn right once
         * something is chosen. Both are given bounds in initView because setCompoundDrawables
         * draws only drawables with bounds set.
         */
        private Drawable drawableLeft;
        private Drawable drawableRight;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            initView();
        }

        /**
         * One listener serves the single-field row and dispatches on the type of the row currently
         * bound. Types other than the four listed do nothing.
         */
        private final View.OnClickListener singleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feFilterAdapterDelegate == null){
                    return;
                }

                switch (FEFilterType.valueOf(data.type)){
                    case POINT:
                        feFilterAdapterDelegate.searchPoint();
                        break;
                    case STORE:
                        feFilterAdapterDelegate.searchStore();
                        break;
                    case PRODUCT:
                        feFilterAdapterDelegate.toSearchProduct();
                        break;
                    case LOCATION:
                        // isLookCityAll is an int flag, and only the value 1 counts as true.
                        feFilterAdapterDelegate.toSelectedArea(data.cityType, data.isLookCityAll == 1);
                        break;
                }
            }
        };

        @Override
        public void setDataToView() {
            super.setDataToView();

            // A zero height rather than GONE hides llContent while the row itself stays in the
            // list. Rows with isPreview false collapse to nothing.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, data.isPreview ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
            llContent.setLayoutParams(layoutParams);

            tvTitle.setText(FEFilterType.valueOf(data.type).getDesc());
            // The single field shows, in order of preference, a LOCATION row's city name, then the
            // selected value's key, and otherwise the placeholder with the search icon in the
            // unselected state.
            if (data.isSingle){
                rlSingle.setVisibility(View.VISIBLE);
                gl.setVisibility(View.GONE);
                glMore.setVisibility(View.GONE);

                if (FEFilterType.valueOf(data.type) == FEFilterType.LOCATION && data.city != null){
                    tvSingle.setCompoundDrawables(null, null, drawableRight, null);
                    rlSingle.setSelected(true);
                    tvSingle.setText(data.city.name);
                }else if (data.selectedValue != null){
                    tvSingle.setCompoundDrawables(null, null, drawableRight, null);
                    tvSingle.setText(data.selectedValue.key);

                    rlSingle.setSelected(true);
                }else{
                    tvSingle.setCompoundDrawables(drawableLeft, null, null, null);
                    rlSingle.setSelected(false);
                    tvSingle.setText(data.placeholder);
                }
            }else{
                rlSingle.setVisibility(View.GONE);
                gl.setVisibility(View.VISIBLE);
                glMore.setVisibility(View.GONE);

                // The holder is reused for other rows, so views from a previous binding are
                // dropped before the new adapters are set.
                gl.removeAllViews();
                glMore.removeAllViews();

                FEGridLayout.FEGridAdapter<FEFilterEntity.FEValueEntity> gridAdapter = getGridAdapter(data.values, false);
                gl.setAdater(gridAdapter);
                // When a custom option is selected, the child grid is built from data.children.
                if (data.selectedIndex > -1 && EmptyChecker.isNotEmptyList(data.values) && data.values.get(data.selectedIndex).isCustom){
                    glMore.setVisibility(View.VISIBLE);
                    glMore.setAdater(getGridAdapter(data.children, true));
                }else{
                    // moreChildren holds one child list per option. With isHaveAll, option 0 is
                    // the all option and has no entry, so the index is shifted by one. Example:
                    // isHaveAll with selectedIndex 2 reads moreChildren.get(1), while
                    // selectedIndex 0 shows no child grid.
                    if (data.selectedIndex > (data.isHaveAll ? 0 : -1) && EmptyChecker.isNotEmptyList(data.moreChildren) && EmptyChecker.isNotEmptyList(data.moreChildren)){
                        glMore.setVisibility(View.VISIBLE);
                        glMore.setAdater(getGridAdapter(data.moreChildren.get(data.isHaveAll ? data.selectedIndex - 1 : data.selectedIndex), true));
                    }else{
                        glMore.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * In multi-select mode a tap toggles the position in selectedIndexList. The early return
         * keeps at least one option selected, so tapping the only selected option does nothing.
         */
        private void selectItem(int position){
            if (data.isMultipleCheck){
                if (EmptyChecker.isNotEmptyList(data.selectedIndexList) && data.selectedIndexList.size() == 1 && position == data.selectedIndexList.get(0)){
                    return;
                }

                // 多选
                if (data.selectedIndexList == null){
                    data.selectedIndexList = new ArrayList<>();
                }
                if (data.selectedIndexList.contains(position)){
                    this.data.selectedIndexList.remove(Integer.valueOf(position));
                }else{
                    this.data.selectedIndexList.add(position);
                }
                gl.notifyDataChange();
            }else{
                // Choosing a different option resets the child selection. Tapping the current
                // option again keeps it.
                if (position != data.selectedIndex){
                    data.childSelectedIndex = -1;
                }
                this.data.selectedIndex = position;
                //根据是否有自定义或有更多模块创建时间控件
                if (((data.values.get(position).isCustom || EmptyChecker.isNotEmptyList(data.moreChildren)) && position > (data.isHaveAll ? 0 : -1))) {
                    glMore.setVisibility(View.VISIBLE);
                    // If the child grid has no item width, it falls back to a third of the main
                    // grid's current width.
                    if (glMore.getItemWidth() == 0){
                        glMore.setItemWidth(gl.getWidth() / 3);
                    }
                    if (EmptyChecker.isNotEmptyList(data.moreChildren)) {
                        glMore.setAdater(getGridAdapter(data.moreChildren.get(data.isHaveAll ? position - 1 : position), true));
                    }else{
                        glMore.setAdater(getGridAdapter(data.children, true));
                    }
                }else{
                    //清空子项数据
                    if (data.isNeedCustom && EmptyChecker.isNotEmptyList(data.children)){
                        for (FEFilterEntity.FEValueEntity child : data.children) {
                            child.selectedValue = null;
                        }
                    }
                    data.childSelectedIndex = -1;

                    //隐藏时间模块
                    glMore.setVisibility(View.GONE);
                }

                //判断按城市维度选择
                if (FEFilterType.valueOf(data.type) == FEFilterType.DIMENSION){
                    cityCheckCallback();
                    feFilterAdapterDelegate.refresh();
                }

                gl.notifyDataChange();
            }
        }

        /**
         * Reads the same child list that setDataToView displays, with the same all-option offset.
         */
        private void selectChild(int position){
            List<FEFilterEntity.FEValueEntity> datas = null;
            if (EmptyChecker.isNotEmptyList(data.moreChildren)){
                datas = data.moreChildren.get(data.isHaveAll ? data.selectedIndex - 1 : data.selectedIndex);
            }else{
                datas = data.children;
            }

            //去除其他child元素
            for (int i = 0; i < datas.size(); i++) {
                // Clears the value of every child except the tapped one when it was already
                // selected. A newly tapped child therefore starts without an old value.
                if (i == position && i == data.childSelectedIndex){
                    continue;
                }
                datas.get(i).selectedValue = null;
            }

            data.childSelectedIndex = position;

            //自定义周期值
            if (FEFilterType.valueOf(data.type) == FEFilterType.DATE){
                showDatePicker(position);
            }

            glMore.notifyDataChange();
        }

        /**
         * One adapter type serves both grids, and isChild decides whether childSelectedIndex or
         * selectedIndex marks an item as selected. Multi-check rows use selectedIndexList for both
         * grids.
         */
        private FEGridLayout.FEGridAdapter<FEFilterEntity.FEValueEntity>  getGridAdapter(final List<FEFilterEntity.FEValueEntity> datas, final boolean isChild){
            return new FEGridLayout.FEGridAdapter<FEFilterEntity.FEValueEntity>(datas) {

                @Override
                public View createView(int position) {
                    return inflater.inflate(R.layout.item_filter_grid_item, null);
                }

                @Override
                public void bindView(int position, View view) {
                    TextView tv = view.findViewById(R.id.tv);
                    FEFilterEntity.FEValueEntity data = datas.get(position);
                    if (data.isCustom){
                        tv.setBackground(ContextCompat.getDrawable(ctx, R.drawable.bg_filter_tab_custom));
                    }
                    tv.setSelected(VH.this.data.isMultipleCheck ? (VH.this.data.selectedIndexList != null && VH.this.data.selectedIndexList.contains(position)) : position == (isChild ? VH.this.data.childSelectedIndex : VH.this.data.selectedIndex));
                    // A chosen value, such as a date remark, replaces the option's key and is
                    // shown in 10 sp text instead of 12.
                    if (EmptyChecker.isNotEmpty(data.selectedValue)){
                        tv.setText(data.selectedValue);
                        tv.setTextSize(10);
                    }else{
                        tv.setText(data.key);
                        tv.setTextSize(12);
                    }
                }
            };
        }

        private void initView(){
            drawableLeft = ContextCompat.getDrawable(ctx, R.mipmap.ic_filter_search);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());

            drawableRight = ContextCompat.getDrawable(ctx, R.mipmap.ic_filter_single_search_arrow);
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());

            rlSingle.setOnClickListener(singleClickListener);

            // The cast applies before the division by 3. Example: a 1080 px screen with 40 dp
            // equal to 120 px gives 1080 × 0.768 − 120 = 709.44, cast to 709, then 236 px per
            // item.
            gl.setItemWidth((int) (ScreenUtils.getScreenWidth(ctx) * 0.768 - DensityUtils.dpToPx(40, ctx)) / 3);
            glMore.setItemWidth(gl.getItemWidth());

            gl.setOnItemClickListener(position -> selectItem(position));
            glMore.setOnItemClickListener(position -> selectChild(position));
        }

        private void showDatePicker(final int position){
            // The child's value selects the picker's date type. optionalValue, cast to String, is
            // read as epoch milliseconds to preselect a date, and null opens the picker with no
            // preset date.
            FETimeLimitCustom value = FETimeLimitCustom.valueOf(data.children.get(position).value);
            DateType dateType = value.getDateType();
            String selectedValue = (String)data.children.get(position).optionalValue;
            FilterDialogs.showDatePicker(dateType, selectedValue != null ? new Date(Long.parseLong(selectedValue)) : null, ctx, new FilterDialogs.DateSelectListener() {
                @Override
                public void onDateSelected(FEFilterDateEntity dateModel) {
                    // Stores the chosen date model on the row, sets the child's display text to
                    // its remark, and redraws the child grid.
                    data.filterDateModel = dateModel;
                    FEFilterEntity.FEValueEntity feValueModel = data.children.get(position);
                    feValueModel.selectedValue = dateModel.getRemark(FETimeLimitCustom.valueOf(feValueModel.value));
                    glMore.notifyDataChange();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * Callbacks the host supplies. refresh follows a dimension change, and the others start a
     * search or an area selection.
     */
    public interface FilterDelegate{
        void refresh();
        void searchPoint();
        void searchStore();
        void toSearchProduct();
        void toSelectedArea(String value, boolean isLookCityAll);
    }
}

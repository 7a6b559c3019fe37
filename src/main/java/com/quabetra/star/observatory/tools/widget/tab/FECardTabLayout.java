/*
 * Shows a horizontal, single-choice row of text tabs in a RecyclerView, with 12dp white gaps
 * between items. setTabs creates the adapter on its first call and swaps the adapter's list
 * afterwards, then applies the stored tabIndex, so setSelectedIndex may come before or after the
 * tabs exist. A tap on an unselected tab moves the adapter's selection, which rebinds every row,
 * and reports the position to the TabCheckedListener. Each holder marks itself selected by
 * comparing the adapter's selectedIndex with its label's position in the list.
 */
package com.quabetra.star.observatory.tools.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.VerticalDividerItemDecoration;
import com.quabetra.star.observatory.R;

import app.util.DensityUtils;

import java.util.Arrays;
import java.util.List;

public class FECardTabLayout extends FrameLayout {
    public RecyclerView recyclerView;
    public FECardTabAdapter adapter;
    /**
     * Last index passed to setSelectedIndex, reapplied on every setTabs. Taps do not update it, so
     * a setTabs after a tap restores this value rather than the tapped one.
     */
    public int tabIndex;
    public TabCheckedListener listener;

    public FECardTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        this.recyclerView = new RecyclerView(getContext());
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(lm);
        this.recyclerView.setHasFixedSize(true);
        VerticalDividerItemDecoration.Builder dividerBuilder = new VerticalDividerItemDecoration.Builder(getContext());
        dividerBuilder.color(ContextCompat.getColor(getContext(), R.color.C_FFFFFF));
        dividerBuilder.size(DensityUtils.dpToPx(12, this.getContext()));
        this.recyclerView.addItemDecoration(dividerBuilder.build());
        addView(this.recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSelectedIndex(int index) {
        this.tabIndex = index;
        if (adapter != null) {
            adapter.setSelectedIndex(index);
        }
    }

    /**
     * Registered only once the adapter exists, so adapter is non-null here. Tapping the tab that
     * is already selected does nothing and raises no callback.
     */
    private void onItemClick(int position, String data, View itemView) {
        if (adapter.getSelectedIndex() == position)
            return;
        adapter.setSelectedIndex(position);
        if (this.listener != null) {
            listener.onTabChecked(position);
        }
    }

    public void setTabCheckedListener(TabCheckedListener listener) {
        this.listener = listener;
    }

    public void setTabs(String[] tabs) {
        if (this.adapter == null) {
            this.adapter = new FECardTabAdapter(getContext(), Arrays.asList(tabs));
            this.adapter.setItemClickListener(this::onItemClick);
            this.recyclerView.setAdapter(this.adapter);
        } else {
            this.adapter.replace(Arrays.asList(tabs));
        }
        this.adapter.setSelectedIndex(tabIndex);
    }

    public interface TabCheckedListener {
        void onTabChecked(int index);
    }

    public static class FECardTabAdapter extends FEBaseAdapter<String> {
        private int selectedIndex;

        public FECardTabAdapter(Context ctx, List<String> list) {
            super(ctx, list);
        }

        @Override
        public FEBaseVH<String> getVH(ViewGroup parent) {
            return new FECardTabVH(inflater.inflate(R.layout.item_card_tab, parent, false), ctx);
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            // Rebinds all rows so that both the old and the new tab refresh their selected state.
            this.notifyDataSetChanged();
        }

        public class FECardTabVH extends FEBaseVH<String> {
            @BindView(R.id.tv_tab)
            public TextView tvTab;

            public FECardTabVH(View itemView, Context ctx) {
                super(itemView, ctx);
            }

            @Override
            public void setDataToView() {
                super.setDataToView();
                tvTab.setText(data);
                // Uses the first index of an equal string, so duplicate labels clash: with tabs A,
                // B, A and selectedIndex 2, indexOf("A") gives 0 for both A rows and neither is
                // shown selected.
                tvTab.setSelected(FECardTabAdapter.this.selectedIndex == FECardTabAdapter.this.getDatas().indexOf(data));
            }
        }
    }
}

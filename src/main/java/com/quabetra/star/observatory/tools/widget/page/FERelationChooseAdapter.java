/*
 * RecyclerView adapter in which each item is one level of a tree path: item i shows the node list
 * dataSource.get(i) in its own vertical RecyclerView, with row selectedIndexs.get(i) marked. Each
 * bind builds a fresh FERelationChooseItemAdapter. A tap reports the page index, row index and
 * node to the SelectListener, then marks the tapped row. The data and selection lists are held by
 * reference, so an owner that changes them calls replace to redraw; add, remove and replace all
 * use notifyDataSetChanged.
 */
package com.quabetra.star.observatory.tools.widget.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetra.star.observatory.R;

import app.model.tree.TreeNode;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

public class FERelationChooseAdapter extends RecyclerView.Adapter<FERelationChooseAdapter.VH> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<List<TreeNode>> dataSource;
    /**
     * One selected row per page, parallel to dataSource. Pages beyond its length, or every page
     * when the list is empty, get -1, meaning no selection.
     */
    private List<Integer> selectedIndexs;
    private SelectListener feAreaChooseAdapterSelectListener;

    public FERelationChooseAdapter(Context cxt, List<List<TreeNode>> data) {
        context = cxt;
        dataSource = data;
        inflater = LayoutInflater.from(cxt);
    }

    public void add(List<TreeNode> treeNodes) {
        if (dataSource == null) {
            dataSource = new ArrayList<>();
        }
        dataSource.add(treeNodes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list that EmptyChecker rejects counts as zero pages.
        return EmptyChecker.isNotEmptyList(dataSource) ? dataSource.size() : 0;
    }

    public void remove(int index) {
        dataSource.remove(index);
        notifyDataSetChanged();
    }

    public void replace(List<List<TreeNode>> treeNodes) {
        dataSource = treeNodes;
        notifyDataSetChanged();
    }

    public void setFeAreaChooseAdapterSelectListener(SelectListener selectListener) {
        this.feAreaChooseAdapterSelectListener = selectListener;
    }

    public void setSelectedIndexs(List<Integer> indexs) {
        selectedIndexs = indexs;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Example: with selections [0, 2], page 1 marks row 2 and page 2 gets -1.
        if (!EmptyChecker.isNotEmptyList(selectedIndexs) || position > selectedIndexs.size() - 1) {
            holder.setData(dataSource.get(position), -1);
        } else {
            holder.setData(dataSource.get(position), selectedIndexs.get(position));
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_area_choose, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private List<TreeNode> data;
        public VH(@NonNull View itemView) {
            super(itemView);
            // Each page has its own vertical list of rows.
            recyclerView = itemView.findViewById(R.id.rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(false);
        }

        private void handleItemClick(FERelationChooseItemAdapter adapter, int index, TreeNode data, View v) {
            if (feAreaChooseAdapterSelectListener != null) {
                // The page index is found by looking up this holder's list in dataSource, not from
                // the adapter position. indexOf compares with equals and returns the first match,
                // or -1 if the list is gone.
                feAreaChooseAdapterSelectListener.onSelected(dataSource.indexOf(this.data), index, data);
            }
            // Runs after the listener, which may have replaced the data and triggered a rebind; it
            // marks the tapped row in this page's adapter.
            adapter.setSelectedIndex(index);
        }

        public void setData(List<TreeNode> item, int index) {
            this.data = item;
            setDataToView(index);
        }

        public void setDataToView(int selectIndex) {
            // A new row adapter on every bind means a recycled holder never keeps rows or a
            // selection from another page.
            FERelationChooseItemAdapter adapter = new FERelationChooseItemAdapter(context, data);
            adapter.setSelectedIndex(selectIndex);
            adapter.setItemClickListener((index, data, v) -> handleItemClick(adapter, index, data, v));
            recyclerView.setAdapter(adapter);
        }
    }


    public interface SelectListener {
        void onSelected(int rootIndex, int index, TreeNode data);
    }
}

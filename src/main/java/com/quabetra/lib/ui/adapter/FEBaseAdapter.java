/*
 * Generic RecyclerView adapter base that maps list positions onto an optional header, the data
 * items and an optional footer, and leaves item holders to the subclass's getVH. Normal items are
 * bound by writing the data item into the holder and storing its data index as the item view's
 * tag, which the shared click handler reads back to report the clicked item. Mutation helpers
 * change the backing list and refresh the whole list, and several also notify an optional data
 * change listener.
 */
package com.quabetra.lib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通用Adapter的基类 --使用时直接重写getVH方法
 */

public abstract class FEBaseAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Not null after construction, since a null list passed in is swapped for an empty one;
     * replace stores whatever list it is given.
     */
    private List<T> dataSource;

    public ItemClickListener<T> itemClickListener;

    public interface ItemClickListener<T> {
        void onItemClick(int position, T data, View view);
    }

    public Context ctx;

    public LayoutInflater inflater;

    //region header footer

    public static final int NORMAL_TYPE = 1;

    public static final int HEADER_TYPE = 0;

    public static final int FOOTER_TYPE = 2;

    public View headerView;

    public View footerView;

    //endregion

    private DataChangeListener dataChangeListener;

    public interface DataChangeListener {
        void onDataChanged();
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public FEBaseAdapter(Context ctx, List<T> dataSource) {
        this.dataSource = dataSource;
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
        if (this.dataSource == null) {
            this.dataSource = new ArrayList<>();
        }
    }

    public abstract FEBaseVH<T> getVH(@NonNull ViewGroup parent);

    public void addHeaderView(View view) {
        headerView = view;
    }

    public void addFooterView(View view) {
        footerView = view;
    }

    /**
     * Position 0 wins when a header exists, so the footer always sits at the last position counted
     * by getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        //header优先级最高
        if (headerView != null && position == 0) {
            return HEADER_TYPE;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return FOOTER_TYPE;
        }
        return NORMAL_TYPE;
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with header and footer give 5 positions, header at 0, items at 1 to 3,
        // footer at 4. The footer is counted only when count is already above zero, so with no
        // items and no header it is not shown.
        int count = dataSource == null ? 0 : dataSource.size();
        if (headerView != null) {
            count++;
        }
        if (footerView != null && count > 0) {
            count++;
        }
        return count;
    }

    @NonNull
    @Override
    public FEBaseVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FEBaseVH vh = null;
        switch (viewType) {
            case NORMAL_TYPE:
                vh = getVH(parent);
                // Only normal holders get the click listener, and only if a listener was set
                // before the holder was created; holders made earlier stay unclickable.
                if (itemClickListener != null) {
                    vh.itemView.setClickable(true);
                    vh.itemView.setOnClickListener(this);
                }
                break;
            case HEADER_TYPE:
                // Header and footer reuse the stored views in a plain holder, which binds no data.
                vh = new FEBaseVH(headerView, ctx);
                break;
            case FOOTER_TYPE:
                vh = new FEBaseVH(footerView, ctx);
                break;
        }
        return vh;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // The tag is the data index set in onBindViewHolder, already adjusted for the header, so
        // it indexes dataSource directly.
        int position = (int) view.getTag();
        itemClickListener.onItemClick(position, dataSource.get(position), view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is an FEBaseVH, so the cast holds for its own holders.
        onBindViewHolder((FEBaseVH) holder, position);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull FEBaseVH holder, int position) {
        if (getItemViewType(position) == NORMAL_TYPE) {
            // With a header, adapter position 1 maps to data index 0.
            holder.data = dataSource.get(headerView != null ? position - 1 : position);
            holder.itemView.setTag(headerView != null ? position - 1 : position);
            holder.setDataToView();
        }

    }

    @SuppressWarnings("unchecked")
    public void add(T obj) {
        dataSource.add(obj);
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Removes the first element equal to the argument, if any.
     */
    public void remove(Object din) {
        dataSource.remove(din);
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Keeps the given list itself and, unlike add and remove, does not notify the data change
     * listener.
     */
    public void replace(List<T> objs) {
        dataSource = objs;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void add(int position, T obj) {
        dataSource.add(position, obj);
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    public void remove(int position) {
        dataSource.remove(position);
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void add(int position, List<T> objs) {
        // Null or empty lists are ignored, and this overload does not notify the data change
        // listener.
        if (EmptyChecker.isNotEmptyList(objs)) {
            dataSource.addAll(position, objs);
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void remove(List objs) {
        dataSource.removeAll(objs);
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void add(List<T> objs) {
        dataSource.addAll(objs);
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Sorts the backing list in place and refreshes, without notifying the listener.
     */
    @SuppressWarnings("unchecked")
    public void sort(Comparator<? super T> sorter) {
        Collections.sort(dataSource, sorter);
        notifyDataSetChanged();
    }

    /**
     * Unlike add, inserting neither refreshes nor notifies the listener, so displayed rows change
     * only after a later refresh.
     */
    @SuppressWarnings("unchecked")
    public void insert(int position, T din) {
        dataSource.add(position, din);
    }


    @SuppressWarnings("unchecked")
    public void insert(int position, List<T> objs) {
        dataSource.addAll(position, objs);
    }

    /**
     * Returns the live backing list; changes made through it are not shown until the adapter is
     * refreshed.
     */
    public List<T> getDatas() {
        return this.dataSource;
    }

    public void clear() {
        dataSource.clear();
        notifyDataSetChanged();
    }

    /**
     * Dropping the header shifts every position, so the whole list is refreshed.
     */
    public void removeHeaderView() {
        headerView = null;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

}

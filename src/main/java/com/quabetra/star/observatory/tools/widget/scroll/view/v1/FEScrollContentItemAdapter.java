/*
 * Adapter for one horizontal strip of table cells, where each Report.Row becomes a cell. A cell
 * shows the row's text and then its child rows, each in its own box added to llContent. Text
 * styling, arrow icons, underlining and the hint tag are all derived from the row's boolean flags.
 * Clicks are reported together with the index of the owning report in the outer list, which is
 * kept in position. The owning adapter updates that index with setPosition when a holder is bound
 * to another report.
 */
package com.quabetra.star.observatory.tools.widget.scroll.view.v1;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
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

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;

import java.util.List;

/**
 * desc   : 表格内容ItemAdapter
 */
public class FEScrollContentItemAdapter extends FEBaseAdapter<Report.Row> {

    private OnTableClickListener feScrollClickListener;
    /**
     * Index of the owning report in the outer body list, passed as the first argument of every
     * click callback.
     */
    private int position;

    public FEScrollContentItemAdapter(Context context, List<Report.Row> datas, int position) {
        super(context, datas);
        this.position = position;

        // The font is loaded from assets once per adapter and shared by all cells.
        contentTypeFace = Typeface.createFromAsset(context.getAssets(),"google_sans_display_bold.ttf");
    }

    @Override
    public FEBaseVH<Report.Row> getVH(ViewGroup parent) {
        // Inflating with the parent but without attaching keeps the XML root's layout parameters.
        View itemView = inflater.inflate(R.layout.item_scroll_table_content_item_v1, parent, false);
        return new FEScrollContentItemAdapter.VH(itemView, ctx);
    }

    public class VH extends FEBaseVH<Report.Row> {

        @BindView(R.id.ll_content)
        public LinearLayoutCompat llContent;

        public VH(View itemView, Context context) {
            super(itemView, context);
            // Arrow drawables are given bounds here because setCompoundDrawables, unlike the
            // intrinsic-bounds variant, draws them using the bounds they already have.
            upDrawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_gray_float_data_up);
            upDrawable.setBounds(0, 0, upDrawable.getIntrinsicWidth(), upDrawable.getIntrinsicHeight());

            redUpDrawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_red_fload_data_up);
            // Sized from upDrawable's intrinsic size, so both up icons take the same box.
            redUpDrawable.setBounds(0, 0, upDrawable.getIntrinsicWidth(), upDrawable.getIntrinsicHeight());

            downDrawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_red_fload_data_down);
            downDrawable.setBounds(0, 0, downDrawable.getIntrinsicWidth(), downDrawable.getIntrinsicHeight());

            grayDownDrawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_gray_fload_data_down);
            // Sized from downDrawable's intrinsic size, so both down icons take the same box.
            grayDownDrawable.setBounds(0, 0, downDrawable.getIntrinsicWidth(), downDrawable.getIntrinsicHeight());

        }

        private final View.OnClickListener contentClickListener = (v) -> onContentClick(v);

        private void onContentClick(View v) {
            if (feScrollClickListener != null) {
                // Reports the owning report's index and the index of this row in the strip, found
                // with indexOf.
                feScrollClickListener.contentClick(FEScrollContentItemAdapter.this.position, getDatas().indexOf(data));
            }
        }

        private final View.OnClickListener contentChildClickListener = (v) -> onContentChildClick(v);

        private void onContentChildClick(View v) {
            if (feScrollClickListener != null) {
                // Adds the 0-based child index stored as the box's tag in setDataToView.
                feScrollClickListener.contentClick(FEScrollContentItemAdapter.this.position, getDatas().indexOf(data), (int) v.getTag());
            }
        }

        /**
         * 上涨标识图标
         */
        private Drawable upDrawable;

        /**
         * 红色上涨标识图标
         */
        private Drawable redUpDrawable;

        /**
         * 下跌标识图标
         */
        private Drawable downDrawable;

        /**
         * 下跌标识图标
         */
        private Drawable grayDownDrawable;

        /**
         * Builds a right-aligned box of the row's measured size with 8dp right padding. The
         * content text sits at the top right, and a tag view with row.hint can follow below it.
         */
        public RelativeLayout getContentBox(Report.Row row, boolean isChild) {

            RelativeLayout contentBox = new RelativeLayout(ctx);
            contentBox.setGravity(Gravity.RIGHT);
            contentBox.setPadding(0, 0, DensityUtils.dpToPx(8, ctx), 0);
            contentBox.setLayoutParams(new ViewGroup.LayoutParams(row.size.width, row.size.height));

            TextView contentTv = getContentTv(row, isChild);
            // The fixed id lets the hint tag be positioned BELOW and ALIGN_RIGHT relative to the
            // text.
            contentTv.setId(R.id.tv_content);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Only the top-level row gets the 20dp top margin, which matches the header column
            // layout in FEScrollContentAdapter.
            if (!isChild) lp.topMargin = DensityUtils.dpToPx(20, ctx);
            contentTv.setLayoutParams(lp);
            contentBox.addView(contentTv);

            // The hint is a fixed 58dp by 19dp tag placed 2dp under the text and right-aligned
            // with it.
            if (row.hasIcon) {
                TextView hintTv = new TextView(ctx);
                RelativeLayout.LayoutParams hintTvLp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(58, ctx), DensityUtils.dpToPx(19, ctx));
                hintTvLp.topMargin = DensityUtils.dpToPx(2, ctx);
                hintTvLp.addRule(RelativeLayout.BELOW, R.id.tv_content);
                hintTvLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_content);
                hintTv.setLayoutParams(hintTvLp);
                hintTv.setTextSize(10);
                hintTv.setGravity(Gravity.CENTER);
                hintTv.setBackgroundResource(R.drawable.bg_table_tag);
                hintTv.setText(row.hint);
                hintTv.setTextColor(ContextCompat.getColor(ctx, R.color.C_E34D59));
                contentBox.addView(hintTv);
            }

            return contentBox;
        }

        /**
         * Styles one cell's text from the row flags. Any row whose text equals the placeholder is
         * left without underline, arrow or colour change.
         */
        public TextView getContentTv(Report.Row row, boolean isChild) {
            TextView contentTv = new TextView(ctx);
            contentTv.setLayoutParams(new ViewGroup.LayoutParams(row.size.width, row.size.height));
            // Style 0 is Typeface.NORMAL, so the bold asset font is used as is.
            contentTv.setTypeface(contentTypeFace,0);
            contentTv.setTextSize(isChild ? 12 : 14);
            contentTv.setTextColor(ContextCompat.getColor(ctx, isChild ? R.color.C_7E8086 : R.color.C_1A1A1A));
            // An indented row is underlined, which matches the rows that setDataToView makes
            // clickable.
            if (row.indented && !PlaceholderTextUtils.getPlaceholderText().equals(row.text)) {
                contentTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                contentTv.getPaint().setAntiAlias(true);
            }

            // The selected flag turns on the arrow and colour rules. If enabled, a checked row
            // gets redUpDrawable when divider is set and upDrawable otherwise, and the text turns
            // to C_C91C2A only when divider is set. If not enabled, a checked row gets
            // grayDownDrawable when divider is set and downDrawable otherwise, and the text turns
            // to C_C91C2A only when divider is not set.
            if (row.selected && !PlaceholderTextUtils.getPlaceholderText().equals(row.text)) {
                if (row.enabled) {
                    if (row.checked) {
                        contentTv.setCompoundDrawables(row.divider ? redUpDrawable : upDrawable, null, null, null);
                    }

                    if (row.divider) contentTv.setTextColor(ContextCompat.getColor(ctx, R.color.C_C91C2A));
                } else {
                    if (row.checked) {
                        contentTv.setCompoundDrawables(row.divider ? grayDownDrawable : downDrawable, null, null, null);
                    }

                    if (!row.divider) contentTv.setTextColor(ContextCompat.getColor(ctx, R.color.C_C91C2A));
                }
            }

            // A row that is not visible has every '-' character removed, so "-3.5%" is shown as
            // "3.5%".
            if (!row.visible && !row.text.equals(PlaceholderTextUtils.getPlaceholderText())) {
                contentTv.setText(row.text.replace("-", ""));
            } else {
                contentTv.setText(row.text);
            }

            return contentTv;
        }

        /**
         * Clears the strip and adds the row's own box, then a box for each child in order.
         */
        @Override
        public void setDataToView() {
            super.setDataToView();

            // Holders are reused, so cells from the previous row must be removed first.
            llContent.removeAllViews();
            RelativeLayout contentBox = getContentBox(data, false);
            // The top-level cell is clickable whenever the row is indented. A child is clickable
            // only if it is indented and its text is not the placeholder.
            if (data.indented) contentBox.setOnClickListener(contentClickListener);
            llContent.addView(contentBox);
            if (EmptyChecker.isNotEmptyList(data.children)) {
                int index = 0;
                for (Report.Row child : data.children) {
                    RelativeLayout childContentBox = getContentBox(child, true);
                    // The tag carries the 0-based child index that onContentChildClick reports.
                    childContentBox.setTag(index);
                    if (child.indented && !PlaceholderTextUtils.getPlaceholderText().equals(child.text)) {
                        childContentBox.setOnClickListener(contentChildClickListener);
                    }
                    llContent.addView(childContentBox);
                    index++;
                }
            }
        }
    }


    /**
     * Created in the adapter constructor and read by every holder in getContentTv.
     */
    private final Typeface contentTypeFace;

    public void setFeScrollClickListener(OnTableClickListener feScrollClickListener) {
        this.feScrollClickListener = feScrollClickListener;
    }

    /**
     * Called by FEScrollContentAdapter when a reused holder is bound to another report, so that
     * clicks report the new index.
     */
    public void setPosition(int position) {
        this.position = position;
    }

}

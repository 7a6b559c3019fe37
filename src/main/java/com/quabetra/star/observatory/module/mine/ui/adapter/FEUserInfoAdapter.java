/*
 * Shows key/value rows in the item_mine_user_info layout, using the same FEMineItemEntity type as
 * FEMineAdapter but with no icon. getVH inflates each row, and VH.setDataToView writes name into
 * the key view and value into the value view.
 */
package com.quabetra.star.observatory.module.mine.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.mine.entity.FEMineItemEntity;

import java.util.List;

public class FEUserInfoAdapter extends FEBaseAdapter<FEMineItemEntity> {

  public FEUserInfoAdapter(Context mContext, List<FEMineItemEntity> list) {
    super(mContext, list);
  }

  @Override
  public FEBaseVH<FEMineItemEntity> getVH(ViewGroup parent) {
    return new VH(inflater.inflate(R.layout.item_mine_user_info, parent, false), ctx);
  }

  public class VH extends FEBaseVH<FEMineItemEntity> {

    @BindView(R.id.tv_key) public TextView tvName;
    @BindView(R.id.tv_value) public TextView tvValue;

    public VH(View itemView, Context ctx) {
      super(itemView, ctx);
    }

    @Override
    public void setDataToView() {
      super.setDataToView();

      tvName.setText(data.name);
      tvValue.setText(data.value);
      if (data.isShowArrow) {
        Drawable drawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_arrow_right_gray);
        // Bounds must be set before setCompoundDrawables, which uses them as given; the intrinsic
        // size keeps the arrow at its natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvValue.setCompoundDrawables(null, null, drawable, null);
      } else {
        // Clearing the drawable is needed because rows are reused, so a row that once showed an
        // arrow would otherwise keep it.
        tvValue.setCompoundDrawables(null, null, null, null);
      }
    }
  }
}

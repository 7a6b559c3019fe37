/*
 * Shows FEMineItemEntity rows in the item_mine layout. getVH inflates a row and wraps it in VH,
 * and VH.setDataToView copies the bound item's icon, name, value and arrow flag into that row's
 * views.
 */
package com.quabetra.star.observatory.module.mine.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.mine.entity.FEMineItemEntity;

import java.util.List;

public class FEMineAdapter extends FEBaseAdapter<FEMineItemEntity> {

  public FEMineAdapter(Context mContext, List<FEMineItemEntity> list) {
    super(mContext, list);
  }

  @Override
  public FEBaseVH<FEMineItemEntity> getVH(ViewGroup parent) {
    return new VH(inflater.inflate(R.layout.item_mine, parent, false), ctx);
  }

  public class VH extends FEBaseVH<FEMineItemEntity> {

    @BindView(R.id.iv) public ImageView iv;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.tv_value) public TextView tvValue;

    public VH(View itemView, Context ctx) {
      super(itemView, ctx);
    }

    @Override
    public void setDataToView() {
      super.setDataToView();

      // A resource id of zero, the default for an unset int, hides the icon with GONE, so the name
      // takes the icon's space instead of leaving a gap.
      if (data.icResourceId > 0) {
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(data.icResourceId);
      } else {
        iv.setVisibility(View.GONE);
      }

      tvName.setText(data.name);
      tvValue.setText(data.value);

      Drawable drawable = null;
      if (data.isShowArrow) {
        drawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_arrow_right_gray);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size; with empty bounds the arrow would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      }
      // Passing null when there is no arrow also clears an arrow left on a reused row by an
      // earlier item.
      tvValue.setCompoundDrawables(null, null, drawable, null);
    }
  }
}

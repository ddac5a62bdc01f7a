/*
 * ButterKnife binding for the row holder of FingerprintUserAdapter. The constructor finds the
 * check image, three text views and the check container by id in the item_info row and assigns
 * them to the holder. Each lookup is required and typed, so a missing id or a wrong view class
 * throws during holder construction. That happens before the holder's own constructor hides the
 * second and third text views. unbind() clears all five fields once; calling it again throws.
 */
package com.fq.bluetooth.equipments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class FingerprintUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FingerprintUserAdapter.MyViewHolder target;

  public FingerprintUserAdapter$MyViewHolder_ViewBinding(FingerprintUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvTextView1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvTextView1'", TextView.class);
    target.tvTextView2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvTextView2'", TextView.class);
    target.tvTextView3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvTextView3'", TextView.class);
    target.llyCheck = Utils.findRequiredViewAsType(source, R.id.lly_check, "field 'llyCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FingerprintUserAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvTextView1 = null;
    target.tvTextView2 = null;
    target.tvTextView3 = null;
    target.llyCheck = null;
  }
}

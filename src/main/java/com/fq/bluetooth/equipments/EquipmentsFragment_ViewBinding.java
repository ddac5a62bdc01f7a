/*
 * Connects EquipmentsFragment's annotated fields and click handler to the views of an inflated
 * layout, and removes those links again in unbind. The constructor finds each view by id under the
 * given source view, casts it to the field's type, and routes clicks on the two right title-bar
 * buttons and the search cancel icon to onViewClicked. The three clickable views are also kept
 * here so that unbind can take their listeners off.
 */
package com.fq.bluetooth.equipments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class EquipmentsFragment_ViewBinding implements Unbinder {
    private EquipmentsFragment target;

    /**
     * Held only so unbind can clear the click listener set on each of these views.
     */
    private View titlebarRightBtn1View;
    private View titlebarRightBtn2View;
    private View ivSearchCancleView;

    public EquipmentsFragment_ViewBinding(final EquipmentsFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field, and for clickable views also the method, so the
        // error raised when a required view is absent or of the wrong type identifies what failed.
        target.mTitlebarBackBtn = Utils.findRequiredViewAsType(source, R.id.titlebar_back_btn, "field 'mTitlebarBackBtn'", ImageButton.class);
        target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titlebar_right_btn1, "field 'mTitlebarRightBtn1' and method 'onViewClicked'");
        target.mTitlebarRightBtn1 = Utils.castView(view, R.id.titlebar_right_btn1, "field 'mTitlebarRightBtn1'", ImageButton.class);
        titlebarRightBtn1View = view;
        // The debouncing listener suppresses further clicks briefly after one is handled, so a
        // fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlebar_right_btn2, "field 'mTitlebarRightBtn2' and method 'onViewClicked'");
        target.mTitlebarRightBtn2 = Utils.castView(view, R.id.titlebar_right_btn2, "field 'mTitlebarRightBtn2'", ImageButton.class);
        titlebarRightBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmoothRefreshLayout.class);
        target.mListViewRv = Utils.findRequiredViewAsType(source, R.id.list_view_rv, "field 'mListViewRv'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_cancle, "field 'ivSearchCancle' and method 'onViewClicked'");
        target.ivSearchCancle = Utils.castView(view, R.id.iv_search_cancle, "field 'ivSearchCancle'", ImageView.class);
        ivSearchCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llySearch = Utils.findRequiredViewAsType(source, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EquipmentsFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to views that belong to a
        // layout no longer in use.
        target.mTitlebarBackBtn = null;
        target.mTitlebarTitle = null;
        target.mTitlebarRightBtn1 = null;
        target.mTitlebarRightBtn2 = null;
        target.refreshLay = null;
        target.mListViewRv = null;
        target.etSearch = null;
        target.ivSearchCancle = null;
        target.llySearch = null;

        // Each listener captures target, so removing them stops the views from keeping the
        // fragment reachable.
        titlebarRightBtn1View.setOnClickListener(null);
        titlebarRightBtn1View = null;
        titlebarRightBtn2View.setOnClickListener(null);
        titlebarRightBtn2View = null;
        ivSearchCancleView.setOnClickListener(null);
        ivSearchCancleView = null;
    }
}

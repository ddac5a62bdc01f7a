/*
 * Wires a UsingRecordActivity to its layout. The constructor looks up the title, the right
 * title-bar button and the recycler view, and stores them in the activity's fields. It gives only
 * the back button a debouncing click listener, which forwards to onViewClicked. unbind clears
 * those fields and the listener, and it can succeed only once.
 */
package com.fq.bluetooth.equipments.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class UsingRecordActivity_ViewBinding implements Unbinder
  {

    private UsingRecordActivity target;

    private View backBtnView;

    @UiThread
    public UsingRecordActivity_ViewBinding(UsingRecordActivity target)
      {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
      }

    @UiThread
    public UsingRecordActivity_ViewBinding(final UsingRecordActivity target, View source)
      {
        this.target = target;

        View view;
        target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
        // Bound as a field only; no click handler is attached to this button.
        target.mTitlebarRightBtn1 = Utils.findRequiredViewAsType(source, R.id.titlebar_right_btn1, "field 'mTitlebarRightBtn1'", ImageButton.class);
        target.mListViewRv = Utils.findRequiredViewAsType(source, R.id.list_view_rv, "field 'mListViewRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.titlebar_back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // Debouncing ignores a second tap that comes right after the first.
        view.setOnClickListener(new DebouncingOnClickListener()
          {
            @Override
            public void doClick(View p0)
              {
                target.onViewClicked(p0);
              }
          });
      }

    @Override
    @CallSuper
    public void unbind()
      {
        UsingRecordActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null)
          {
            throw new IllegalStateException("Bindings already cleared.");
          }
        this.target = null;

        // The activity's view fields are nulled so it no longer references views from a layout
        // that has been released.
        target.mTitlebarTitle = null;
        target.mTitlebarRightBtn1 = null;
        target.mListViewRv = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
      }
  }

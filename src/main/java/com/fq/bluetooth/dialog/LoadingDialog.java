/*
 * A progress dialog in the MyDialog style whose only text is chosen by a type string: the locking
 * value shows the locking message and any other value shows the connecting one.
 */
package com.fq.bluetooth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fq.bluetooth.R;

public class LoadingDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    private String type;

    public static String connecting = "connecting";
    public static String locking = "locking";

    public LoadingDialog(Context context,String type) {
        super(context, R.style.MyDialog);
        this.type=type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loding);
        ButterKnife.bind(this);
        // type must not be null, since equals is called on it.
        if (type.equals(locking)){
            title.setText(R.string.loding_locking);
        }else {
            title.setText(R.string.locing_connecting);
        }

    }
}

/*
 * A two-button confirmation dialog whose title and button labels are picked by an integer type
 * given at construction. onCreate inflates and binds the layout, then a switch on the type fills
 * in the texts. Either button dismisses the dialog and then reports the same type back to the
 * listener, so one listener can serve several dialog kinds and tell them apart.
 */
package com.fq.bluetooth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fq.bluetooth.R;

public class ConfirmDialog extends Dialog {

    /**
     * Type codes passed to the constructor and echoed back in both callbacks; a value outside 1 to
     * 5 matches no case and leaves the layout's own texts in place.
     */
    public static final int Unbind = 1;
    public static final int ExitDetail = 2;
    public static final int CancleAuthorization = 3;
    public static final int UserAgreement = 4;
    public static final int DelFigureUser = 5;

    private int dialogType;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.negtive)
    Button negtive;
    @BindView(R.id.column_line)
    View columnLine;
    @BindView(R.id.positive)
    Button positive;
    @BindView(R.id.dialog_confim_lay)
    LinearLayout dialogConfimLay;
    private ConfirmDialogLister mConfirmDialogLister;

    /**
     * The listener is stored without a check and is called on every button click, so it must not
     * be null.
     */
    public ConfirmDialog(Context context, int themeResId, ConfirmDialogLister confirmDialogLister, int dialogType) {
        super(context, themeResId);
        this.mConfirmDialogLister = confirmDialogLister;
        this.dialogType = dialogType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_comfig);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        switch (dialogType) {
            case Unbind:
                title.setText(R.string.unbinding_title);
                negtive.setText(R.string.unbinding_negtive_title);
                positive.setText(R.string.unbinding_positive_title);
                break;
            case ExitDetail:
                title.setText(R.string.exit_detail_title);
                negtive.setText(R.string.exit_detail_negtive_title);
                positive.setText(R.string.exit_detail_positive_title);
                break;
            case CancleAuthorization:
                title.setText(R.string.cancle_authorization_title);
                negtive.setText(R.string.exit_detail_negtive_title);
                positive.setText(R.string.exit_detail_positive_title);
                break;
            // The agreement dialog cannot be closed with Back or an outside touch, so the user
            // must choose a button; it is the only case that sets the message and hides the title.
            case UserAgreement:
                setCancelable(false);
                title.setVisibility(View.GONE);
                message.setText(R.string.user_agreement);
                negtive.setText(R.string.exit_detail_negtive_title);
                positive.setText(R.string.exit_detail_positive_title);
                break;
            case DelFigureUser:
                title.setText(R.string.cancle_authorization_title);
                negtive.setText(R.string.finger_delete_all);
                positive.setText(R.string.exit_detail_positive_title);
                break;
        }


        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs after the
                // dialog has already been asked to close.
                dismiss();
                mConfirmDialogLister.negtiveLister(dialogType);
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mConfirmDialogLister.positiveLister(dialogType);
            }
        });

    }

    public interface ConfirmDialogLister {
        void negtiveLister(int type);

        void positiveLister(int type);
    }

}

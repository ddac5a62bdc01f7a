/*
 * A dialog with a title, two text fields, a submit button and a close button, set up by an integer
 * type for password recovery, password change or renaming. onCreate inflates and binds the layout,
 * then sets the title and field hints per type; the name mode hides the second field. Submitting
 * dismisses the dialog and hands both field texts to the listener, while closing only dismisses.
 * Every dismiss also asks the input method manager to toggle the soft keyboard.
 */
package com.fq.bluetooth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.R;

public class MyInputDialog extends Dialog {
    public static final int FIND_PASS_TYPE = 1;
    public static final int CHANGE_PASS_TYPE = 2;
    public static final int CHANGE_BLUETOOTH_NAME = 3;

    private int dialogType;

    @BindView(R.id.title)
    TextView mTitle; //标题
    @BindView(R.id.dialog_input_register_et)
    EditText mDialogInputRegisterEt; //注册名
    @BindView(R.id.dialog_input_email_et)
    EditText mDialogInputEmailEt; //邮箱
    @BindView(R.id.dialog_input_submit_btn)
    TextView mDialogInputSubmitBtn; //提交按钮
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;//关闭按钮


    private MyDialogLister myDialogLister;
    private String userId;
    private String userOldPassword;

    public MyInputDialog(Context cxt, int theme, int dialogType, MyDialogLister myDialogLister) {
        super(cxt, theme);
        this.dialogType = dialogType;
        this.myDialogLister = myDialogLister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_input);
        ButterKnife.bind(this);
        if (dialogType == FIND_PASS_TYPE) {
            mTitle.setText(getContext().getString(R.string.dialog_retrieve_password));
            mDialogInputRegisterEt.setHint(getContext().getString(R.string.dialog_input_register_et_hint));
            mDialogInputEmailEt.setHint(getContext().getString(R.string.dialog_input_email_et_hint));
        } else if (dialogType == CHANGE_PASS_TYPE) {
            mTitle.setText(getContext().getString(R.string.change_pass_dialog_title));
            mDialogInputRegisterEt.setHint(getContext().getString(R.string.change_pass_dialog_edit_text1));
            mDialogInputEmailEt.setHint(getContext().getString(R.string.change_pass_dialog_edit_text2));
        } else {
            mTitle.setText(R.string.change_name_dialog_title);
            mDialogInputRegisterEt.setHint(R.string.change_name_dialog_edit_text1);
            // The hidden field still exists, so its text is still passed to onSubmitLister.
            mDialogInputEmailEt.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This runs for every dismissal, including those made by the submit and close buttons.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick({R.id.dialog_input_submit_btn, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_input_submit_btn:
                // With no listener the submit button does nothing at all, not even close the
                // dialog.
                if (myDialogLister != null) {
                    dismiss();
                    // Texts go in field order: first field as registerText, second field as
                    // emailText.
                    myDialogLister.onSubmitLister(mDialogInputRegisterEt.getText().toString(),
                            mDialogInputEmailEt.getText().toString());
                }
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
    }

    /**
     * Receives the raw first and second field texts on submit, unvalidated and untrimmed.
     */
    public interface MyDialogLister {
        void onSubmitLister(String registerText, String emailText);
    }
}

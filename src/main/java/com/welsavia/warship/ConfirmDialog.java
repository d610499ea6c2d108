/*
 * Two-button dialog: onCreate wires OK to dismiss the dialog and then finish every registered
 * activity through MyApplication.AppExit, and wires cancel to dismiss only.
 */
package com.welsavia.warship;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivatra.dkjz.sea.R;

/**
 * 退出确认弹框: its caller sets R.layout.confirmdialog as the content view. OK closes it and ends
 * the game; cancel only closes it.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons exist only if the caller set the content view before show ran onCreate;
        // otherwise findViewById gives null and this throws.
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before AppExit finishes the activity that owns this dialog's window.
                dismiss();
                MyApplication.getInstance().AppExit();
            }
        });
        findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

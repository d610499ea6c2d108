/*
 * Dialog that, when created, loads its constructor's url into the web view and wires the close
 * control to dismiss.
 */
package com.welsavia.warship;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brivatra.dkjz.sea.R;

/**
 * 公告弹框: its caller sets R.layout.mydialog as the content view; the web view shows the page at
 * the given url and the close control closes the dialog.
 */
public class MyDialog extends Dialog {

    /**
     * Read only in onCreate, so the page loads when the dialog is first created.
     */
    private final String url;

    public MyDialog(Context context, int theme, String url) {
        super(context, theme);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WebView) findViewById(R.id.webView)).loadUrl(url);
        findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * A titleless dialog that shows a message with a spinning loading image. All constructors run
 * init, which inflates the layout, starts the spin and sets it as the content. The message setters
 * then change or hide the text.
 */
package com.Elsavan.zkcm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.zkcm.R;

public class WaitDialog extends Dialog {

    private TextView _message;

    public WaitDialog(Context context) {
        // Falls back to the module's waiting-dialog theme.
        this(context, R.style.dialog_waiting_zkcm);
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected WaitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // The title feature must be requested before setContentView, so this comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(context).inflate(R.layout.dlg_wait_zkcm, null);
        _message = (TextView) v.findViewById(R.id.tv_waiting);
        ImageView ivLoading = (ImageView) v.findViewById(R.id.iv_dlg_wait_loading);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_loading_zkcm);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        // The spin starts at construction, before the dialog is shown.
        ivLoading.startAnimation(anim);
        this.setContentView(v);
    }

    /**
     * Takes a string resource id.
     */
    public void setMessage(int src) {
        _message.setText(src);
    }

    public void setMessage(String msg) {
        _message.setText(msg);
    }

    /**
     * GONE removes the text from layout, leaving only the loading image.
     */
    public void hideMessage() {
        _message.setVisibility(View.GONE);
    }
}

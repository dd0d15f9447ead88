/*
 * Static helpers that build and show the app's dialogs: alert dialogs with one or two buttons from
 * resource IDs or strings, a wheel picker shifted down by a quarter of the screen height, a prompt
 * that opens the login screen, and a wait dialog. Each call creates a new dialog. The wait dialog
 * is returned so the caller can later close it through the null-tolerant dismiss helper.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.view.CustomDialog;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.Elsavan.nnmobilepolice.view.WheelView;

import java.util.Arrays;

/**
 * 管理App 中Dialog 的工具类
 *
 */
public class DialogUtils {

    /**
     * Throwing here means the class cannot be instantiated, even through reflection, so only the
     * static methods are usable.
     */
    private DialogUtils() {
        throw new AssertionError();
    }

    public static void showAlertDialog(Context context, int resId, int msgId) {
        // Both IDs are resolved to strings before delegating, so each must be a valid string
        // resource, or Resources throws NotFoundException.
        showAlertDialog(context, context.getResources().getString(resId), context.getResources().getString(msgId));
    }

    public static void showAlertDialog(Context context, String title, String message) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // A single OK button with no listener, so pressing it runs no extra code.
        dialog.setPositiveButton(R.string.ok, null);
        dialog.show();
    }


    public static void showAlertDialog(Context context, int resId, String message,
                                       DialogInterface.OnClickListener listener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(resId);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.ok, listener);
        dialog.show();
    }

    /**
     * Confirm dialog with Cancel and OK, both as string resources; either listener may be null.
     */
    public static void showAlertDialog(Context context, int resId, int msgId,
                                       DialogInterface.OnClickListener confirmListener,
                                       DialogInterface.OnClickListener cancelListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(resId);
        dialog.setMessage(msgId);
        dialog.setNegativeButton(R.string.cancel, cancelListener);
        dialog.setPositiveButton(R.string.ok, confirmListener);
        dialog.show();
    }
    /**
     * 选择弹窗: 使用滚轮选择条目
     */
    public static void showSpinnerDialog(Context context,
                                         String[] attrs, int selection,
                                         final WheelView.OnWheelViewListener listener) {
        final CustomDialog dialog = new CustomDialog(context);
        View view = LinearLayout.inflate(context, R.layout.view_wheel, null);
        final WheelView wva = (WheelView) view.findViewById(R.id.wheel_view_wv);
        wva.setOffset(1);                  //设置上下空格数
        wva.setSeletion(selection);
        wva.setItems(Arrays.asList(attrs));
        // The wrapper lets the caller's listener be null. A tap forwards the item and then closes
        // the dialog, while a selection made by scrolling only forwards it, so the dialog stays
        // open while the user scrolls.
        wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {   //点击时转发并关闭弹窗，选中时转发
            @Override
            public void onItemClick(int position, String item) {
                super.onItemClick(position, item);
                if (null != listener) {
                    listener.onItemClick(position, item);
                }
                dialog.dismiss();
            }

            @Override
            public void onSelected(int index, String item) {
                super.onSelected(index, item);
                if (null != listener) {
                    listener.onSelected(index, item);
                }
            }
        });
        dialog.setContent(view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        p.x = 0;                                                //设置显示位置
        // The vertical offset is a quarter of the display height; for example, a display 1920
        // pixels high gives y = 480.
        p.y = m.getDefaultDisplay().getHeight() / 4;
        window.setAttributes(p);
        dialog.show();
    }
    public static void showLoginStatus(final Context context){

        CustomDialog dialog=new CustomDialog(context);
        dialog.setTitle(R.string.login_status);
        dialog.setMessage(R.string.login_message);
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setNegativeButton(R.string.cancel,null);
        // Only OK leads to login: it closes the dialog and then starts LoginActivity with the same
        // context, while Cancel just closes it.
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                IntentUtils.startActivity(context,LoginActivity.class);
            }
        });
        dialog.show();

    }

    /**
     * Unlike the resource-ID overload, this one leaves cancelability at the dialog's default.
     */
    public static WaitDialog showWaitDialog(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    public static WaitDialog showWaitDialog(Context context, int resId) {
        WaitDialog dialog = new WaitDialog(context);
        // This wait dialog cannot be dismissed by the user, so the caller must close it, for
        // example through dissmissWaitDialog.
        dialog.setCancelable(false);
        dialog.setMessage(context.getResources().getString(resId));
        dialog.show();
        return dialog;
    }

    /**
     * Accepts null, so callers can pass a dialog reference that was never assigned.
     */
    public static void dissmissWaitDialog(WaitDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}

/*
 * Receives the dialog service's binder callbacks and turns each one into a Handler message whose
 * what is a HandlerEnum ordinal. DialogManager's Handler then runs the listener on its own looper
 * thread instead of the binder thread that delivered the call.
 */
package com.vallanix.systemdialog_proxy;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.vallanix.systemdialog_proxy.aidl.IDialogServiceCallBack;

public class DialogServiceCallBackImpl extends IDialogServiceCallBack.Stub {
    private Handler mHandler;

    public DialogServiceCallBackImpl(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onToastCallBack() throws RemoteException {
        Message message = mHandler.obtainMessage(HandlerEnum.TOAST.ordinal());
        mHandler.sendMessage(message);
    }

    @Override
    public void onFirstButtonCallBack() throws RemoteException {
        Message message = mHandler.obtainMessage(HandlerEnum.FIRSTBUTTON.ordinal());
        mHandler.sendMessage(message);
    }

    @Override
    public void onSecondButtonCallBack() throws RemoteException {
        Message message = mHandler.obtainMessage(HandlerEnum.SECONDBUTTON.ordinal());
        mHandler.sendMessage(message);
    }
}

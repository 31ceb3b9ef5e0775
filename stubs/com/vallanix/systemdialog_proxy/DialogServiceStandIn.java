package com.vallanix.systemdialog_proxy;

import android.os.RemoteException;

import com.vallanix.systemdialog_proxy.aidl.DialogInfo;
import com.vallanix.systemdialog_proxy.aidl.IDialogManagerService;
import com.vallanix.systemdialog_proxy.aidl.IDialogServiceCallBack;

/**
 * Stand-in for the device's "vallanix.dialog" system service, which shows nothing: it keeps the
 * last dialog or toast asked for, and its caller presses the buttons in place of a user.
 */
public class DialogServiceStandIn extends IDialogManagerService.Stub {
    private DialogInfo mDialogInfo;
    private IDialogServiceCallBack mCallBack;

    @Override
    public void showServiceSingleDialog(DialogInfo dialogInfo, IDialogServiceCallBack callBack) {
        show(dialogInfo, callBack);
    }

    @Override
    public void showServiceDoubleDialog(DialogInfo dialogInfo, IDialogServiceCallBack callBack) {
        show(dialogInfo, callBack);
    }

    @Override
    public void dismissDialog() {
        show(null, null);
    }

    @Override
    public void showToast(DialogInfo dialogInfo, IDialogServiceCallBack callBack) {
        show(dialogInfo, callBack);
    }

    private void show(DialogInfo dialogInfo, IDialogServiceCallBack callBack) {
        mDialogInfo = dialogInfo;
        mCallBack = callBack;
    }

    /** The dialog or toast shown now, or null once dismissed. */
    public DialogInfo getDialogInfo() {
        return mDialogInfo;
    }

    public void pressFirstButton() throws RemoteException {
        mCallBack.onFirstButtonCallBack();
    }

    public void pressSecondButton() throws RemoteException {
        mCallBack.onSecondButtonCallBack();
    }

    public void clickToast() throws RemoteException {
        mCallBack.onToastCallBack();
    }
}

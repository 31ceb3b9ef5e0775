package com.vallanix.systemdialog_proxy.aidl;

import com.vallanix.systemdialog_proxy.aidl.DialogInfo;
import com.vallanix.systemdialog_proxy.aidl.IDialogServiceCallBack;

/**
 * The device's "vallanix.dialog" system service.
 */
interface IDialogManagerService {
    void showServiceSingleDialog(in DialogInfo dialogInfo, IDialogServiceCallBack callBack);
    void showServiceDoubleDialog(in DialogInfo dialogInfo, IDialogServiceCallBack callBack);
    void dismissDialog();
    void showToast(in DialogInfo dialogInfo, IDialogServiceCallBack callBack);
}

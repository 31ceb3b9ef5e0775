package com.vallanix.systemdialog_proxy.aidl;

/**
 * Clicks that the dialog service reports back to the client.
 */
interface IDialogServiceCallBack {
    void onToastCallBack();
    void onFirstButtonCallBack();
    void onSecondButtonCallBack();
}

/*
 * Keeps one client for the "vallanix.dialog" service. The constructor binds through the inherited
 * connectService, then wraps mEventHandler in a DialogServiceCallBackImpl that is sent with every
 * show request. The service replies through that callback, which posts a message for each button
 * or toast event. The Handler maps the message back to a HandlerEnum value and calls the stored
 * listener. The stub and the instance are static, so all callers share one connection and one
 * listener slot.
 */
package com.vallanix.systemdialog_proxy;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.vallanix.proxy.service.ServiceConnection;
import com.vallanix.systemdialog_proxy.Listener.OnClickListener;
import com.vallanix.systemdialog_proxy.aidl.DialogInfo;
import com.vallanix.systemdialog_proxy.aidl.IDialogManagerService;

/**
 * Client-side proxy for the "vallanix.dialog" service. A single process-wide instance routes every
 * service callback to the most recently registered listener.
 */
public class DialogManager extends ServiceConnection {

    /**
     * Static, so it outlives any single instance; getServiceConnection sets or clears it, and
     * every method that reaches the service reads it.
     */
    private static IDialogManagerService mDialogManagerService;

    /**
     * One callback object serves all requests, so replies for any dialog or toast land in the same
     * Handler.
     */
    private DialogServiceCallBackImpl mServiceCallBack;

    private static DialogManager mDialogManager = null;

    private static final String TAG = "DialogManager";

    private OnClickListener mOnClickListener;


    private DialogManager() {
        getServiceConnection();
        // mEventHandler is already non-null here because instance field initializers run before
        // the constructor body.
        mServiceCallBack = new DialogServiceCallBackImpl(mEventHandler);
    }

    public static DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager();
        }
        // The instance is built only on the first call, so the connection is tried once there; if
        // it failed, this returns null while the instance stays cached.
        if (null == mDialogManagerService) {
            return null;
        }
        Log.d(TAG, "1.01.1904018");
        return mDialogManager;
    }

    public String getServiceName() {
        return "vallanix.dialog";
    }

    @Override
    public void serviceReConnected() {
        super.serviceReConnected();
    }

    /**
     * When connectService yields a binder, this stores the stub and returns true; otherwise it
     * clears the stub and returns false, which makes getDialogManager return null.
     */
    public boolean getServiceConnection() {
        IBinder ibinder = connectService();
        if (null != ibinder) {
            mDialogManagerService = IDialogManagerService.Stub.asInterface(ibinder);
            Log.i(TAG, "[getServiceConnection]Dialog Manager Service Connect Success!");
        } else {
            mDialogManagerService = null;
            Log.e(TAG, "[getServiceConnection]Dialog Manager Service Connect failed!");
            return  false;
        }
        return true;
    }

    @SuppressLint("HandlerLeak")
    private Handler mEventHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the ordinal set by DialogServiceCallBackImpl, so 2 maps to TOAST; the
            // lookup runs before the null-listener check.
            HandlerEnum mesCase = HandlerEnum.values()[msg.what];
            // A null listener drops the event, as after showToast(dialogInfo), which stores null.
            if (null == mOnClickListener) {
                return;
            }
            switch (mesCase) {
                case FIRSTBUTTON:
                    Log.d(TAG, " Handler FIRSTBUTTON");
                    mOnClickListener.firstClick();
                    break;
                case SECONDBUTTON:
                    Log.d(TAG, "Handler SECONDBUTTON");
                    mOnClickListener.secondClick();
                    break;
                case TOAST:
                    Log.d(TAG, "Handler TOAST");
                    mOnClickListener.toastClick();
                default:
                    break;
            }
        }
    };

    /**
     * @param dialogInfo       单按钮Dialog
     * @param onClickListener  点击监听事件
     */
    public void showSingleButtonDialog(DialogInfo dialogInfo, OnClickListener onClickListener) {
        try {
            Log.d(TAG, "showSingleButtonDialog");
            // Replaces any earlier listener, so clicks from a dialog opened by a previous call
            // also reach this one.
            mOnClickListener = onClickListener;
            // A RemoteException is only printed, so the caller gets no sign that the request
            // failed.
            mDialogManagerService.showServiceSingleDialog(dialogInfo, mServiceCallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param onClickListener 点击监听事件
     */
    public void showDoubleButtonDialog(DialogInfo dialogInfo, OnClickListener onClickListener) {
        try {
            Log.d(TAG, "showDoubleButtonDialog");
            mOnClickListener = onClickListener;
            mDialogManagerService.showServiceDoubleDialog(dialogInfo, mServiceCallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        try {
            Log.d(TAG, "dismissDialog");
            mDialogManagerService.dismissDialog();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void showToast(DialogInfo dialogInfo) {
        // With a null listener, toast callbacks are dropped in handleMessage.
        showToast(dialogInfo, null);
    }

    public void showToast(DialogInfo dialogInfo, OnClickListener onClickListener) {
        try {
            Log.d(TAG, "showToast");
            mOnClickListener = onClickListener;
            mDialogManagerService.showToast(dialogInfo, mServiceCallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

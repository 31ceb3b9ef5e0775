/*
 * Callbacks that DialogManager's Handler invokes, one per HandlerEnum event, on its looper thread.
 */
package com.vallanix.systemdialog_proxy.Listener;

/**
 *  希望有一个listener给上层刷新ui
 */

public abstract class OnClickListener {
    public abstract void firstClick();
    public abstract void secondClick();

    public abstract void toastClick();

}

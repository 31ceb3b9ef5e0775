/*
 * Event kinds whose ordinals travel as Message.what from the callback to DialogManager's Handler.
 */
package com.vallanix.systemdialog_proxy;

public enum HandlerEnum {
    FIRSTBUTTON,
    SECONDBUTTON,
    TOAST

}

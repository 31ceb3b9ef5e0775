package com.vallanix.systemdialog_proxy.aidl;

parcelable DialogInfo;

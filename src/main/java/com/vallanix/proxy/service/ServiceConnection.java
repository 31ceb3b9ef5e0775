package com.vallanix.proxy.service;

import android.os.IBinder;
import android.os.ServiceManager;

/**
 * Base of the proxies to the device's system services, each found by name in the service manager.
 */
public abstract class ServiceConnection {

    public abstract String getServiceName();

    /**
     * Connects the subclass to its service, through connectService().
     */
    public abstract boolean getServiceConnection();

    /**
     * The binder that the service manager holds under getServiceName(), or null when it holds none.
     */
    public IBinder connectService() {
        return ServiceManager.getService(getServiceName());
    }

    /**
     * Called when the service has restarted: connects the subclass to the new one.
     */
    public void serviceReConnected() {
        getServiceConnection();
    }
}

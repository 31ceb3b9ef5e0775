package com.vallanix.systemdialog_proxy;

import android.os.Looper;

import com.vallanix.systemdialog_proxy.Listener.OnClickListener;
import com.vallanix.systemdialog_proxy.aidl.DialogInfo;
import com.vallanix.systemdialog_proxy.aidl.IDialogManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example: an app shows a two-button dialog and hears which button was pressed. Robolectric is
 * the device here, with DialogServiceStandIn as its "vallanix.dialog" service.
 * Run with: mvn -B test -Dtest=DialogExample
 */
@RunWith(RobolectricTestRunner.class)
public class DialogExample {

    @Test
    public void showDoubleButtonDialog() throws Exception {
        // The host's part: the device serves the dialog service.
        DialogServiceStandIn service = new DialogServiceStandIn();
        ShadowServiceManager.addBinderService("vallanix.dialog", IDialogManagerService.class, service);

        // The app's part.
        DialogInfo info = new DialogInfo();
        info.setTitle("Update");
        info.setContent("Install the new version now?");
        info.setFirstText("Install");
        info.setSecondText("Later");
        DialogManager.getDialogManager().showDoubleButtonDialog(info, new OnClickListener() {
            @Override
            public void firstClick() {
                System.out.println("Listener received: firstClick (" + info.getFirstText() + ")");
            }

            @Override
            public void secondClick() {
                System.out.println("Listener received: secondClick (" + info.getSecondText() + ")");
            }

            @Override
            public void toastClick() {
                System.out.println("Listener received: toastClick");
            }
        });

        System.out.println("Service shows: " + service.getDialogInfo().getTitle()
                + " [" + service.getDialogInfo().getFirstText() + "] [" + service.getDialogInfo().getSecondText() + "]");
        System.out.println("Pressing the second button");
        service.pressSecondButton();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Tests under Robolectric that DialogManager finds the "vallanix.dialog" service, passes dialogs,
 * toasts and dismissals to it, and sends the service's button callbacks back to an OnClickListener
 * on the main looper; they also check that DialogInfo survives a Parcel round trip. Before each
 * test, reflection clears DialogManager's two static fields and a fresh DialogServiceStandIn is
 * registered under NAME, so each test's first getDialogManager call connects anew. Tests press
 * buttons through the registered service object, then idle the main looper, because clicks are
 * expected to arrive only when queued work runs.
 */
package com.vallanix.systemdialog_proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.vallanix.systemdialog_proxy.Listener.OnClickListener;
import com.vallanix.systemdialog_proxy.aidl.DialogInfo;
import com.vallanix.systemdialog_proxy.aidl.IDialogManagerService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    /**
     * Register, setServiceAvailability and DialogManager's lookup all rely on this one name.
     */
    private static final String NAME = "vallanix.dialog";

    /**
     * The service registered for the current test; reconnectReachesNewService registers another
     * but keeps this field on the first, to prove the first gets no further calls.
     */
    private DialogServiceStandIn service;

    /** Records each click, and the thread of the last one. */
    private static class Clicks extends OnClickListener {
        /**
         * Clicks in delivery order, compared with List.of in the tests.
         */
        final List<String> got = new ArrayList<>();
        /**
         * Lets the single-button test check that the click ran on the main looper's thread rather
         * than on the thread that pressed.
         */
        Thread thread;

        private void add(String click) {
            got.add(click);
            thread = Thread.currentThread();
        }

        @Override
        public void firstClick() {
            add("first");
        }

        @Override
        public void secondClick() {
            add("second");
        }

        @Override
        public void toastClick() {
            add("toast");
        }
    }

    @Before
    public void forgetConnection() throws Exception {
        // DialogManager's statics outlive a test in the sandbox.
        for (String name : new String[] {"mDialogManager", "mDialogManagerService"}) {
            Field field = DialogManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // The object argument is ignored for a static field, so null clears it; otherwise a
            // manager cached by an earlier test would still hold that test's service.
            field.set(null, null);
        }
        service = register();
    }

    private static DialogServiceStandIn register() {
        DialogServiceStandIn standIn = new DialogServiceStandIn();
        // After this, ServiceManager.getService(NAME) returns this binder; the reconnect test
        // relies on a second registration replacing the first.
        ShadowServiceManager.addBinderService(NAME, IDialogManagerService.class, standIn);
        return standIn;
    }

    private static void runMainLooper() {
        // Runs every message already due on the paused main looper, which is where queued clicks
        // get delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsOnceWhenServiceIsThere() {
        DialogManager manager = DialogManager.getDialogManager();
        assertNotNull(manager);
        // A second call returns the cached instance instead of connecting again.
        assertSame(manager, DialogManager.getDialogManager());
    }

    @Test
    public void noManagerWithoutService() {
        // The lookup then finds no binder, and getDialogManager is expected to return null.
        ShadowServiceManager.setServiceAvailability(NAME, false);
        assertNull(DialogManager.getDialogManager());
    }

    @Test
    public void singleButtonDialogClickReachesListenerOnLooper() throws Exception {
        DialogInfo info = new DialogInfo();
        info.setTitle("Title");
        info.setContent("Content");
        info.setFirstText("OK");
        Clicks clicks = new Clicks();
        DialogManager.getDialogManager().showSingleButtonDialog(info, clicks);

        assertEquals("Title", service.getDialogInfo().getTitle());
        assertEquals("Content", service.getDialogInfo().getContent());
        assertEquals("OK", service.getDialogInfo().getFirstText());
        // As from a binder thread: the click waits for the handler's looper.
        Thread binder = new Thread(() -> {
            try {
                service.pressFirstButton();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        binder.start();
        // Joining makes sure the press has returned before the check below, so an empty list shows
        // the click was only queued.
        binder.join();
        assertTrue(clicks.got.isEmpty());
        runMainLooper();
        assertEquals(List.of("first"), clicks.got);
        assertSame(Looper.getMainLooper().getThread(), clicks.thread);
    }

    @Test
    public void doubleButtonDialogTellsButtonsApart() throws Exception {
        Clicks clicks = new Clicks();
        DialogManager.getDialogManager().showDoubleButtonDialog(new DialogInfo(), clicks);
        // Pressing second before first checks that each callback reaches its own listener method,
        // in order.
        service.pressSecondButton();
        service.pressFirstButton();
        runMainLooper();
        assertEquals(List.of("second", "first"), clicks.got);
    }

    @Test
    public void clickGoesToNewestListener() throws Exception {
        Clicks earlier = new Clicks();
        Clicks later = new Clicks();
        DialogManager manager = DialogManager.getDialogManager();
        manager.showDoubleButtonDialog(new DialogInfo(), earlier);
        manager.showSingleButtonDialog(new DialogInfo(), later);
        // The service keeps only the latest callback, so this press reaches later and earlier
        // hears nothing.
        service.pressFirstButton();
        runMainLooper();
        assertTrue(earlier.got.isEmpty());
        assertEquals(List.of("first"), later.got);
    }

    @Test
    public void dismissReachesService() {
        DialogManager manager = DialogManager.getDialogManager();
        manager.showSingleButtonDialog(new DialogInfo(), new Clicks());
        manager.dismissDialog();
        // The service's dismissDialog sets its shown info to null.
        assertNull(service.getDialogInfo());
    }

    @Test
    public void toastShowsAndPassesClick() throws Exception {
        DialogManager manager = DialogManager.getDialogManager();
        DialogInfo plain = new DialogInfo();
        plain.setContent("Saved");
        manager.showToast(plain);
        // assertSame holds because the in-process binder passes the same object instead of a
        // parceled copy.
        assertSame(plain, service.getDialogInfo());
        // No listener: a tap reaches nobody and must not crash the looper.
        service.clickToast();
        runMainLooper();

        DialogInfo clickable = new DialogInfo();
        clickable.setToastOnClick(true);
        Clicks clicks = new Clicks();
        // With a listener attached, the toast tap should reach toastClick.
        manager.showToast(clickable, clicks);
        service.clickToast();
        runMainLooper();
        assertEquals(List.of("toast"), clicks.got);
    }

    @Test
    public void reconnectReachesNewService() {
        DialogManager manager = DialogManager.getDialogManager();
        DialogServiceStandIn restarted = register();
        // serviceReConnected calls getServiceConnection again, which looks up NAME afresh and
        // finds the restarted service.
        manager.serviceReConnected();
        DialogInfo info = new DialogInfo();
        manager.showSingleButtonDialog(info, new Clicks());
        assertSame(info, restarted.getDialogInfo());
        // The first service still holds null from never being shown this dialog.
        assertNull(service.getDialogInfo());
    }

    private static DialogInfo throughParcel(DialogInfo info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading; otherwise the read would start past the written
        // data.
        parcel.setDataPosition(0);
        DialogInfo back = DialogInfo.CREATOR.createFromParcel(parcel);
        // Returns the parcel to its pool; back is already a separate object.
        parcel.recycle();
        return back;
    }

    @Test
    public void dialogInfoCrossesParcelWithEverySetting() {
        DialogInfo info = new DialogInfo();
        info.setTitle("t");
        // A null string must come back as null, not as the empty default.
        info.setContent(null);
        info.setFirstText("f");
        info.setSecondText("s");
        info.setImagePath("/i.png");
        info.setToastTime(1500);
        info.setShowLevel(DialogInfo.MUSTSHOW);
        info.setToastOnClick(true);
        info.setViewStyle(DialogInfo.VIEWSTYLE_MESSAGE);
        info.setDialogPosition(DialogInfo.CENTER_NORMAL_DIALOG);
        info.setWhiteOrDark(DialogInfo.DARK_DIALOG);
        // Each value differs from its default, so a field that was not written and read would fail
        // its assertion.
        info.setVolumeType(5);
        info.setVolumeValue(7);
        info.setMute(true);

        DialogInfo back = throughParcel(info);
        assertEquals("t", back.getTitle());
        assertNull(back.getContent());
        assertEquals("f", back.getFirstText());
        assertEquals("s", back.getSecondText());
        assertEquals("/i.png", back.getImagePath());
        assertEquals(1500, back.getToastTime());
        assertEquals(DialogInfo.MUSTSHOW, back.getShowLevel());
        assertTrue(back.getToastOnClick());
        assertEquals(DialogInfo.VIEWSTYLE_MESSAGE, back.getViewStylel());
        assertEquals(DialogInfo.CENTER_NORMAL_DIALOG, back.getDialogPosition());
        assertEquals(DialogInfo.DARK_DIALOG, back.getWhiteOrDark());
        assertEquals(5, back.getVolumeType());
        assertEquals(7, back.getVolumeValue());
        assertTrue(back.isMute());
    }

    @Test
    public void dialogInfoDefaultsCrossParcel() {
        // Defaults a fresh DialogInfo must carry through: empty strings, toast time 5000, volume
        // type 3, volume 0, not mute and not clickable.
        DialogInfo back = throughParcel(new DialogInfo());
        assertEquals("", back.getTitle());
        assertEquals("", back.getContent());
        assertEquals("", back.getFirstText());
        assertEquals("", back.getSecondText());
        assertEquals("", back.getImagePath());
        assertEquals(5000, back.getToastTime());
        assertEquals(DialogInfo.DEFAULTSHOW, back.getShowLevel());
        assertEquals(false, back.getToastOnClick());
        assertEquals(DialogInfo.VIEWSTYLE_DEFAULT, back.getViewStylel());
        assertEquals(DialogInfo.LEFT_NORMAL_DIALOG, back.getDialogPosition());
        assertEquals(DialogInfo.WHITE_DIALOG, back.getWhiteOrDark());
        assertEquals(3, back.getVolumeType());
        assertEquals(0, back.getVolumeValue());
        assertEquals(false, back.isMute());
    }
}

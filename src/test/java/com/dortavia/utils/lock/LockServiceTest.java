/*
 * Checks how the lock service is started and what it does with screen events. Creating the service
 * is expected to schedule a repeating alarm, turn screen-off into a start of LockActivity, and
 * turn screen-on into a disabled keyguard lock plus a use report to the app's server. The second
 * test checks which components start the service and what LockReceiver does on boot. Started
 * intents are taken from the application shadow's queue one at a time, so each check sees only
 * what was started after the one before.
 */
package com.dortavia.utils.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortavia.utils.MainActivity;
import com.dortavia.utils.WebApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.util.ReflectionHelpers;

import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        WebApi.start();
    }

    private String nextStarted(boolean service) {
        // Each call removes the intent it returns from the queue; with nothing queued, intent is
        // null and getComponent() throws.
        Intent intent = service ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void screenOffLocksAndScreenOnUnlocksAndReportsUse() throws Exception {
        LockService service = Robolectric.buildService(LockService.class).create().get();
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // 120000 ms is a 120-second repeat interval.
        assertEquals(120000L, restart.getIntervalMs());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockActivity.class.getName(), nextStarted(false));

        // Cleared so that only the request caused by the screen-on broadcast can match.
        WebApiServer.appServerRequests.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(service.keyguardLock)).isEnabled());
        assertEquals("/YDIPB/API_IPB_JuHe_Use?Mac=02:00:00:00:00:00", WebApi.appServerGot("/YDIPB/API_IPB_JuHe_Use"));
    }

    @Test
    public void startedByMainActivityLockActivityAndLockReceiver() {
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(LockService.class.getName(), nextStarted(true));
        Robolectric.buildActivity(LockActivity.class).create();
        assertEquals(LockService.class.getName(), nextStarted(true));

        new LockReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(LockService.class.getName(), nextStarted(true));

        LockReceiver receiver = new LockReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(LockActivity.class.getName(), nextStarted(false));
        // The receiver keeps its keyguard lock in a private field, so it is read by reflection.
        Object keyguardLock = ReflectionHelpers.getField(receiver, "keyguardLock");
        assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguardLock)).isEnabled());
        // Boot starts the lock screen but no service, so the service queue is left empty.
        assertTrue(shadowOf(app).getNextStartedService() == null);
    }
}

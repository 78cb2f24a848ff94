package com.dallaza.chenwei.zhymiaoxing.debugTool;

import android.widget.EditText;
import android.widget.Switch;

import com.dallaza.chenwei.zhymiaoxing.Config;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The debug screen: the backend the app talks to (two known servers, HTTPS, or custom main and web URLs).
 * Leaving it after a switch was changed restarts the process (System.exit), which the host cannot survive (a test
 * stops the restart at its process kill, which comes first): the switches are checked by what they store, which the
 * next start reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugJobsTest {
    private DebugActivity act;

    @Before
    public void setUp() {
        TestBackend.pointApp();
        AppDataSharedPreferences.setLogin(false);
        AppDataSharedPreferences.setUser("");
    }

    /** The backend setting outlives the test here: put it back to the stand-in. */
    @After
    public void tearDown() {
        AppDataSharedPreferences.setmCustomMainURL("");
        AppDataSharedPreferences.setCustomWebURL("");
        AppDataSharedPreferences.setHTTPS("");
        TestBackend.pointApp();
    }

    @Test
    public void customUrlsAreSavedForTheNextStartAndBackLeaves() {
        act = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.ipEditText)).setText("http://10.0.2.2:8080");
        ((EditText) act.findViewById(R.id.webIpEditText)).setText("http://10.0.2.2:8081");
        act.findViewById(R.id.mLayoutRightItem).performClick();
        assertEquals("http://10.0.2.2:8080", Config.getMainURL());
        assertEquals("http://10.0.2.2:8081", Config.getWebURL());
        assertFalse(AppDataSharedPreferences.getLogin());

        act.findViewById(R.id.mLayoutCallBack).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void serverSwitchesAndHttpsSetTheMainUrl() {
        act = Robolectric.buildActivity(DebugActivity.class).setup().get();
        Switch one = act.findViewById(R.id.TimechenSwitch);
        Switch two = act.findViewById(R.id.TimeflySwitch);
        Switch https = act.findViewById(R.id.mHTTPSSwitch);
        assertFalse(one.isChecked() || two.isChecked() || https.isChecked());

        one.performClick();
        assertTrue(https.isChecked());
        assertEquals("https://app.server-one.example", Config.getMainURL());
        https.performClick();
        assertEquals("http://app.server-one.example", Config.getMainURL());

        two.performClick();
        assertFalse(one.isChecked());
        assertEquals("http://apptest.server-two.example", Config.getMainURL());
        assertEquals("http://apptest.server-two.example", Config.getWebURL());
        assertEquals("1", AppDataSharedPreferences.getHTTPS());
    }

    // ---- rules ----

    @Test
    public void savingLogsOutAndTheCustomUrlWinsWithHttpsRewritingIt() {
        TestBackend.signIn("13900001807", "0");
        act = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.ipEditText)).setText("http://10.0.2.2:8080");
        act.findViewById(R.id.mLayoutRightItem).performClick();
        assertFalse(AppDataSharedPreferences.getLogin());
        assertEquals("", AppDataSharedPreferences.getUser());

        act.findViewById(R.id.mHTTPSSwitch).performClick();
        assertEquals("https://10.0.2.2:8080", Config.getMainURL());
    }

    /** After a switch change, 保存 and back restart the app: the old login has ended before the restart. */
    @Test
    @org.robolectric.annotation.Config(shadows = RestartStopsHere.class)
    public void aServerSwitchLogsOutBeforeTheRestart() {
        for (int button : new int[]{R.id.mLayoutRightItem, R.id.mLayoutCallBack}) {
            TestBackend.signIn("1390000180" + (button == R.id.mLayoutCallBack ? 8 : 9), "0");
            act = Robolectric.buildActivity(DebugActivity.class).setup().get();
            act.findViewById(R.id.TimeflySwitch).performClick();
            assertThrows(IllegalStateException.class, () -> act.findViewById(button).performClick());
            assertFalse(AppDataSharedPreferences.getLogin());
            assertEquals("", AppDataSharedPreferences.getUser());
        }
    }

    /** The process kill of the restart ends the click here, before the System.exit that the host cannot survive. */
    @Implements(android.os.Process.class)
    public static class RestartStopsHere extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            throw new IllegalStateException("restart");
        }
    }
}

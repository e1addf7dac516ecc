package com.solsatra.android.ANMP.GloftR6HP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solsatra.android.ANMP.GloftR6HP.installer.GameInstaller;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/** What Game offers native code of the device and its services. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {
    private static final File TROPHIES = new File(GameInstaller.GAME_FOLDER, "androidTrophy.dat");

    @Test
    public void deviceQueriesReadTheDeviceAndItsGpuTier() {
        ShadowBuild.setManufacturer("Sony Ericsson");
        ShadowBuild.setModel("R800i");
        Host.game();
        assertEquals("sony ericsson", Game.GetManufacturer());
        assertEquals("r800i", Game.GetModel());
        assertTrue(Game.isXperiaPlayPhone());
        assertFalse(Game.isDemo());
        assertEquals(2, Game.getGPUInfo());
        String[][] devices = {{"SAMSUNG", "gt-i9100", "3"}, {"HTC", "Nexus One", "1"}, {"samsung", "Nexus One", "0"}};
        for (String[] device : devices) {
            ShadowBuild.setManufacturer(device[0]);
            ShadowBuild.setModel(device[1]);
            assertEquals(device[1], Integer.parseInt(device[2]), Game.getGPUInfo());
        }
    }

    @Test
    public void wifiIsReadAndSetAndTheInternetCheckAsksItsAddress() throws Exception {
        Host.game();
        assertEquals(1, Game.IsWifiEnabled());
        Game.enableWifi(0);
        assertEquals(0, Game.IsWifiEnabled());
        String address = System.getProperty("internet.check.url");
        try {
            try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                System.setProperty("internet.check.url", "http://127.0.0.1:" + server.getLocalPort() + "/");
                assertEquals(1, Game.IsInternetAvaliable());
            }
            assertEquals(0, Game.IsInternetAvaliable());
        } finally {
            System.setProperty("internet.check.url", address);
        }
    }

    @Test
    public void muteFollowsTheGameAndPhoneCalls() {
        Host.game();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        Game.SetDeviceMute(1);
        assertTrue(audio.isStreamMute(3));
        Game.SetDeviceMute(0);
        assertFalse(audio.isStreamMute(3));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(audio.isStreamMute(3));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(audio.isStreamMute(3));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(audio.isStreamMute(3));
    }

    @Test
    public void trophyFileHoldsOneForEachEarnedTrophy() throws Exception {
        Host.launch(GameInstaller.class, null);
        Host.game();
        TROPHIES.delete();
        Game.notifyTrophy(1);
        String[] lines = Files.readString(TROPHIES.toPath()).split("\n");
        assertEquals(GLiveMain.trophies.length, lines.length);
        assertEquals("127", lines[0]);
        assertEquals("1", lines[1]);
        assertEquals("127", lines[GLiveMain.trophies.length - 1]);
    }

    @Test
    public void trophyFileKeepsEarnedLinesAndIgnoresIdsOutOfRange() throws Exception {
        Host.launch(GameInstaller.class, null);
        Host.game();
        Files.writeString(TROPHIES.toPath(), "1\n127\n");
        Game.notifyTrophy(2);
        String kept = Files.readString(TROPHIES.toPath());
        assertTrue(kept, kept.startsWith("1\n127\n1\n127\n"));
        Game.notifyTrophy(GLiveMain.trophies.length);
        Game.notifyTrophy(-1);
        assertEquals(kept, Files.readString(TROPHIES.toPath()));
        TROPHIES.delete();
        Game.notifyTrophy(GLiveMain.trophies.length);
        assertFalse(TROPHIES.exists());
    }

    @Test
    public void keysForNativeComeFromTheResourceOrTheDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e01b2d4f678");
        Host.game();
        // The shipped igli is an empty placeholder, and its bytes are what db gives.
        assertArrayEquals(new byte[0], Game.db());
        // The licence stand-in refuses, so the device's key comes back.
        assertArrayEquals("5a3c9e01b2d4f678".getBytes(), Game.dc());
        GLResLoader.destroy();
        assertArrayEquals("5a3c9e01b2d4f678".getBytes(), Game.db());
    }

    @Test
    public void trackingRecordsTheLaunchWithTheOperator() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkOperator("310260");
        Host.game();
        Game.d();
        assertTrue(ShadowLog.getLogsForTag("Tracking").get(0).msg.contains("310260"));
    }

    @Test
    public void backgroundAndExit() {
        Game game = Host.game().get();
        assertSame(game, Game.da());
        Game.sendAppToBackground();
        assertTrue(shadowOf(game).isTaskMovedToBack());
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Game.Exit();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertNull(Game.surfaceView);
        assertNull(Game.activity);
        assertNull(GameRenderer.context);
        assertNull(GLResLoader.getResourceFull(R.raw.igli));
    }
}

/*
 * Hosts the native game on Android. onCreate either hands off to the installer or builds the GL
 * surface view, keyboard, locale, device data, resource loader and call-state listener. Static
 * methods let native code and other classes reach device, network, spinner, browser, trophy,
 * overlay-launch and exit services, and most of them rely on the static activity, instance,
 * surfaceView and wifiManager set up here. Touch and key events are turned into native calls. The
 * lifecycle hooks coordinate with native code: onPause waits until native code allows
 * interruption, onResume rebuilds the GPU classifier and the accelerometer registration, and
 * onStop tears them down.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftR6HP.DRM.Gloft.GloftDRM;
import com.solsatra.android.ANMP.GloftR6HP.GLUtils.Device;
import com.solsatra.android.ANMP.GloftR6HP.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftR6HP.installer.GameInstaller;
import com.solsatra.android.ANMP.GloftR6HP.installer.utils.GpuDetector;
import com.solsatra.android.ANMP.GloftR6HP.installer.utils.Tracking;
import com.savegame.SavesRestoringPortable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class Game extends Activity implements SensorEventListener {
    private static String manufacturer = "";
    private static String model = "";
    /**
     * Rows of three-letter language codes searched by getLanguage, whose result is the row index.
     * The second column holds an alternative code, or the country for the two "por" rows.
     */
    private static String[][] languageCodes = {{"eng", ""}, {"deu", "ger"}, {"fra", "fre"}, {"ita", ""}, {"esl", "spa"}, {"jpn", ""}, {"por", "BRA"}, {"por", "PRT"}};
    private static Device device;
    private static KeyboardInput keyboard;
    /**
     * Both fields point to the running Game; Exit clears activity but leaves instance set.
     */
    public static Game activity = null;
    public static Game instance = null;
    /**
     * -1 marks a coordinate as unset, which isMoveMC checks for.
     */
    private static int moveX = -1;
    private static int moveY = -1;
    private static TelephonyManager telephonyManager = null;
    /**
     * A value of 2 makes onResume send the task to the back instead of resuming.
     */
    static int exitState = 0;
    static boolean active = true;
    static boolean hasFocus = false;
    public static int igpLanguage = 0;
    public static GameGLSurfaceView surfaceView;
    public static int language;
    static Dialog spinnerDialog = null;
    static String spinnerText = "";
    private static boolean spinnerVisible = false;
    public static int glLiveLanguage = 0;
    private static GpuDetector deviceClassifier;
    private static GloftDRM drm;
    private static WifiManager wifiManager;
    private Runnable dismissSpinnerTask;
    /**
     * Created together with the activity, so the spinner tasks posted to it run on the main
     * thread.
     */
    private Handler handler = new Handler();
    private int slot0 = 0;
    private int slot1 = 1;
    private int slot2 = 2;
    private int slot3 = 3;
    private PhoneStateListener phoneStateListener = new PhoneStateListenerImpl(this);
    private float[][] rotationMatrix = new float[3][3];
    private SensorManager sensorManager;
    private Runnable showSpinnerTask;
    private Sensor accelerometer;

    static {
        // Loading the library when the class loads makes the native methods here and in the
        // renderer callable before any instance work begins.
        System.loadLibrary("rainbowsix");
    }

    public Game() {
        this.showSpinnerTask = new ShowSpinnerTask(this);
        this.dismissSpinnerTask = new DismissSpinnerTask(this);
    }

    public static native void nativeInit();

    private static native void nativeSetOnKeyDown(int keyCode);

    private static native void nativeSetOnKeyUp(int keyCode);

    private native void nativeGyro(float x, float y, float z);

    private native void nativeOrientation(float x, float y, float z);

    private native void nativeAccelerometer(float x, float y, float z);

    private native int nativeCanInterrupt();

    private native void nativeEnd();

    private native void nativeTouchPressed(int x, int y, int pointerId);

    private native void nativeTouchMoved(int x, int y, int pointerId);

    private native void nativeTouchReleased(int x, int y, int pointerId);

    public static String GetManufacturer() {
        return manufacturer;
    }

    public static String GetModel() {
        return model;
    }

    /**
     * Maps the locale's three-letter code to a fixed index and falls back to 0. These indices
     * differ from getLanguage's table: "deu" gives 2 here but row 1 there.
     */
    public static int GetPhoneLanguage() {
        String isoLanguage = Locale.getDefault().getISO3Language();
        if (isoLanguage.equals("eng")) {
            return 0;
        }
        if (isoLanguage.equals("fra")) {
            return 1;
        }
        if (isoLanguage.equals("deu")) {
            return 2;
        }
        if (isoLanguage.equals("ita")) {
            return 3;
        }
        if (isoLanguage.equals("spa")) {
            return 4;
        }
        if (isoLanguage.equals("jpn")) {
            return 5;
        }
        if (isoLanguage.equals("bra") || isoLanguage.equals("por")) {
            return 8;
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SavesRestoringPortable.DoSmth(this);
        super.onCreate(savedInstanceState);
        instance = this;
        // Until the installer marks completion, the game starts the installer activity and closes
        // itself. If that launch throws, the exception is swallowed and startup continues below.
        if (!GameInstaller.installed) {
            Log.i("Game", "------- Game::onCreate(), start installer ------");
            try {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), getPackageName() + ".installer.GameInstaller");
                startActivity(intent);
                finish();
                return;
            } catch (Exception e) {
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Volume keys, which onKeyDown leaves to the system, then adjust the music stream, which
        // SetDeviceMute also mutes.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A window feature must be requested before setContentView, so this call stays ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Building the view constructs GameRenderer, which creates the shared KeyboardInput;
        // getKeyboard only returns it after this step.
        surfaceView = new GameGLSurfaceView(this);
        setContentView(surfaceView);
        keyboard = surfaceView.getKeyboard();
        keyboard.hide();
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        enableWifi(1);
        Locale currentLocale = Locale.getDefault();
        // For example, a German locale gives "deu", which resolves to row 1; the renderer later
        // passes this value to nativeStart.
        language = getLanguage(currentLocale.getISO3Language(), currentLocale.getISO3Country());
        // Lowercased so the lowercase prefix test on model matches whatever casing the device
        // reports.
        manufacturer = Build.MANUFACTURER.toLowerCase();
        model = Build.MODEL.toLowerCase();
        activity = this;
        SUtils.setContext(this);
        device = new Device();
        Device.init();
        GLResLoader.init();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Listens for call-state changes. onDestroy unregisters this same listener object.
        telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Throws if wifiManager is null, which is the case between onStop and the next onResume.
     */
    public static int IsWifiEnabled() {
        if (wifiManager.isWifiEnabled()) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns 1 only when a connection to the web host in the internet.check.url system property
     * (by default a fixed one) opens within the 3-second connect timeout; any failure, including a
     * timeout, gives 0.
     */
    public static int IsInternetAvaliable() {
        try {
            HttpURLConnection urlc = (HttpURLConnection) new URL(System.getProperty("internet.check.url", "http://www.google.com")).openConnection();
            urlc.setConnectTimeout(3000);
            urlc.connect();
            urlc.disconnect();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Only mute == 1 mutes the music stream; any other value unmutes it. Once Exit has cleared
     * activity, the call only prints.
     */
    public static void SetDeviceMute(int mute) {
        System.out.println("Set device mute");
        if (activity != null) {
            ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, mute == 1);
        }
    }

    /**
     * Returns 1 only when both coordinates are set (not -1) and moveX is below 380; otherwise it
     * returns -1.
     */
    public static int isMoveMC() {
        if (moveX == -1 || moveY == -1 || moveX >= 380) {
            return -1;
        }
        return 1;
    }

    public static boolean isDemo() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Failures while unregistering are ignored, so destruction always proceeds.
        try {
            if (telephonyManager != null) {
                telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
        }
        telephonyManager = null;
        this.phoneStateListener = null;
        super.onDestroy();
    }

    /**
     * The flag is set at once while the dialog work runs later on the main thread, so
     * spinnerVisible can be true before the dialog appears. Requires instance to have been set by
     * onCreate.
     */
    public static void ShowSpinner(String strWaitingText) {
        spinnerText = strWaitingText;
        instance.handler.post(instance.showSpinnerTask);
        spinnerVisible = true;
    }

    public static void DismissSpinner() {
        instance.handler.post(instance.dismissSpinnerTask);
        spinnerVisible = false;
    }

    /**
     * Null or empty URLs are ignored, and launch failures are printed rather than thrown. Uses the
     * renderer's static context, which Exit sets to null through surfaceView.release.
     */
    public static void openBrowser(String url) {
        if (url != null && url.length() > 0) {
            try {
                GameRenderer.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void d() {
        // Initialises tracking with the telephony service and records a game launch; activity must
        // be non-null.
        Tracking.init((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        Tracking.onLaunchGame();
    }

    public static Activity da() {
        return activity;
    }

    public static boolean isXperiaPlayPhone() {
        return model.startsWith("r800");
    }

    /**
     * Records a trophy in a text file holding one integer per line. Existing values are read back,
     * unread slots default to 127 (Byte.MAX_VALUE), the given slot is set to 1 and the whole file
     * is rewritten. Example: with three trophies, no file and trophyID 1, it writes 127, 1, 127.
     * Errors are only logged.
     */
    public static void notifyTrophy(int trophyID) {
        int numberOfTrophies = GLiveMain.trophies.length;
        if (trophyID >= 0) {
            if (trophyID < numberOfTrophies) {
                try {
                    int[] states = new int[numberOfTrophies];
                    for (int i = 0; i < states.length; i++) {
                        states[i] = Byte.MAX_VALUE;
                    }
                    File file = new File("/sdcard/studio/games/GloftR6HP/androidTrophy.dat");
                    int line = 0;
                    if (file.exists()) {
                        // Lines fill states in order; a file with more lines than trophies
                        // throws, and the catch below logs it once the file is closed.
                        try (BufferedReader buffer = new BufferedReader(new FileReader(file))) {
                            while (buffer.ready()) {
                                states[line] = Integer.parseInt(buffer.readLine());
                                line++;
                            }
                        }
                    } else {
                        file.createNewFile();
                    }
                    states[trophyID] = 1;
                    try (FileWriter wr = new FileWriter(file, false)) {
                        for (int i = 0; i < states.length; i++) {
                            wr.append(String.valueOf(states[i]));
                            wr.append('\n');
                        }
                        wr.flush();
                    }
                } catch (Exception e) {
                    Log.e("Game", "Notify Trophy Error ........................." + e.getMessage());
                }
            }
        }
    }

    /**
     * Uses the bytes of the raw igli resource and falls back to the device default key only when
     * the loader returns null.
     */
    public static byte[] db() {
        byte[] ret = Device.getDefaultKey();
        byte[] res = GLResLoader.getResourceFull(R.raw.igli);
        if (res != null) {
            return res;
        }
        return ret;
    }

    /**
     * Creates the DRM helper once and reuses it. If fetching the license key throws, the default
     * key is returned instead.
     */
    public static byte[] dc() {
        if (drm == null) {
            drm = new GloftDRM(activity);
        }
        byte[] ret = Device.getDefaultKey();
        try {
            ret = drm.getLicenseKey().getBytes();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Any nonzero value enables Wi-Fi. A null manager or a thrown exception makes the call do
     * nothing.
     */
    public static void enableWifi(int enable) {
        try {
            if (wifiManager != null) {
                if (enable != 0) {
                    wifiManager.setWifiEnabled(true);
                } else {
                    wifiManager.setWifiEnabled(false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Frees the loader, media player and surface view, clears the static handles and ends the
     * process. Static methods that use activity, surfaceView or wifiManager must not run after
     * this.
     */
    public static void Exit() {
        GLResLoader.destroy();
        GLMediaPlayer.destroy();
        surfaceView.release();
        surfaceView = null;
        activity = null;
        wifiManager = null;
        System.exit(0);
    }

    /**
     * Checks the tiers from highest down, so the first match wins: 3 high, 2 mid, 1 low, 0 none.
     * deviceClassifier is only created in onResume, so calling this earlier throws.
     */
    public static int getGPUInfo() {
        if (deviceClassifier.isHighEndGpu(Build.MANUFACTURER, Build.MODEL)) {
            return 3;
        }
        if (deviceClassifier.isMidRangeGpu(Build.MANUFACTURER, Build.MODEL)) {
            return 2;
        }
        if (deviceClassifier.isLowEndGpu(Build.MANUFACTURER, Build.MODEL)) {
            return 1;
        }
        return 0;
    }

    /**
     * Scans rows in order and returns the index of the first row where either code matches
     * langCode, ignoring case, or 0 if none does. Example: "spa" matches row 4's second column and
     * gives 4. "por" gives row 7 when the country is Portugal (PRT) and row 6 otherwise.
     */
    private static int getLanguage(String langCode, String countryCode) {
        for (int row = 0; row < languageCodes.length; row++) {
            for (int column = 0; column < 2; column++) {
                if (langCode.compareToIgnoreCase(languageCodes[row][column]) == 0) {
                    if ((row != 6 && row != 7) || countryCode.compareToIgnoreCase(languageCodes[row][1]) == 0) {
                        return row;
                    }
                    return countryCode.compareToIgnoreCase(languageCodes[7][1]) == 0 ? 7 : row;
                }
            }
        }
        return 0;
    }

    /**
     * Negative values are clamped to 0 and kept in igpLanguage, so GameGLSurfaceView can relaunch
     * this screen with the same value when focus returns while it is open.
     */
    public static void launchIGP(int languageIndex) {
        if (languageIndex < 0) {
            languageIndex = 0;
        }
        igpLanguage = languageIndex;
        Intent i = new Intent(GameRenderer.context, IGPActivity.class);
        i.putExtra("language", languageIndex);
        GameRenderer.context.startActivity(i);
    }

    public static void launchGetGames() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("vzw://s/COMBATHD"));
        activity.startActivity(i);
    }

    /**
     * Clamps the language like launchIGP. isOpen is set after the activity starts, and while it
     * stays true, regaining focus in the surface view relaunches this screen instead of resuming
     * native code.
     */
    public static void launchGLLive(int languageIndex) {
        if (languageIndex < 0) {
            languageIndex = 0;
        }
        glLiveLanguage = languageIndex;
        Intent i = new Intent(GameRenderer.context, GLiveMain.class);
        i.putExtra("language", languageIndex);
        i.putExtra("gginame", "26198");
        GameRenderer.context.startActivity(i);
        GLiveMain.isOpen = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            synchronized (this) {
                nativeAccelerometer(event.values[0], event.values[1], event.values[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        hasFocus = focused;
    }

    @Override
    protected void onPause() {
        // Blocks the main thread until native code reports that it can be interrupted, polling
        // every 20 ms and logging each wait; only then is the GL view paused.
        while (nativeCanInterrupt() == 0) {
            try {
                Thread.sleep(20);
            } catch (Exception e) {
            }
            GLDebug.E("VIEW", "cannot interrupt native");
        }
        surfaceView.onPause();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The low byte is the masked action and bits 8-15 are the pointer index. Example: a second
        // finger going down gives act 261, so status is 5 (ACTION_POINTER_DOWN) and pointerIndex
        // is 1.
        int act = event.getAction();
        int status = act & MotionEvent.ACTION_MASK;
        int count = event.getPointerCount();
        int pointerIndex = (act & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (act == MotionEvent.ACTION_DOWN) {
            moveX = (int) event.getX(0);
            moveY = (int) event.getY(0);
            nativeTouchPressed((int) event.getX(0), (int) event.getY(0), 0);
        }
        if (status == MotionEvent.ACTION_POINTER_DOWN) {
            nativeTouchPressed((int) event.getX(pointerIndex), (int) event.getY(pointerIndex), event.getPointerId(pointerIndex));
        }
        // Move events carry no index bits, so the whole action is compared. Every touch is reported
        // with its pointer id, which stays the same while the finger is down, unlike its index.
        if (act == MotionEvent.ACTION_MOVE) {
            moveX = (int) event.getX(0);
            moveY = (int) event.getY(0);
            for (int index = 0; index < count; index++) {
                nativeTouchMoved((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
            }
        }
        if (status == MotionEvent.ACTION_POINTER_UP) {
            nativeTouchReleased((int) event.getX(pointerIndex), (int) event.getY(pointerIndex), event.getPointerId(pointerIndex));
        }
        // On the final up, ids 0 through 4 are all released at the first pointer's position, so
        // native code drops every touch slot it may still hold.
        if (act == MotionEvent.ACTION_UP) {
            moveX = -1;
            moveY = -1;
            nativeTouchReleased((int) event.getX(0), (int) event.getY(0), 0);
            nativeTouchReleased((int) event.getX(0), (int) event.getY(0), 1);
            nativeTouchReleased((int) event.getX(0), (int) event.getY(0), 2);
            nativeTouchReleased((int) event.getX(0), (int) event.getY(0), 3);
            nativeTouchReleased((int) event.getX(0), (int) event.getY(0), 4);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // While the text keyboard is shown, this branch consumes every key and none reach native
        // code.
        if (keyboard.visible) {
            int unicodeChar = msg.getUnicodeChar();
            // Enter or Back finishes input by notifying native code and then hiding the keyboard.
            // Delete removes one character and does nothing on empty text.
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                GameRenderer.onKeyboardFinish();
                keyboard.hide();
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (keyboard.text.length() > 0) {
                    keyboard.text = keyboard.text.substring(0, keyboard.text.length() - 1);
                }
            } else if (keyboard.text.length() < keyboard.maxLength) {
                // The typed Unicode value is looked up in charCodes, and the character at the same
                // index of KeyboardInput.CHARACTERS is appended.
                // Unknown characters, and input once maxLength is reached, are dropped.
                for (int i = 0; i < KeyboardInput.charCodes.length; i++) {
                    if (KeyboardInput.charCodes[i] == unicodeChar) {
                        keyboard.text += KeyboardInput.CHARACTERS.charAt(i);
                        break;
                    }
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return false;
            }
            // Back with scan code 305 is forwarded as code 225 instead of its own code.
            if (keyCode == KeyEvent.KEYCODE_BACK && msg.getScanCode() == 305) {
                nativeSetOnKeyDown(225);
                return true;
            }
            nativeSetOnKeyDown(keyCode);
            return true;
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        System.out.println("Game.onKeyLongPress :" + keyCode);
        // Consumes a long press of Search; other keys are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        // Routes keys like onKeyDown but has no keyboard check, so key-ups reach native code even
        // while text input is shown.
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && msg.getScanCode() == 305) {
            nativeSetOnKeyUp(225);
            return true;
        }
        nativeSetOnKeyUp(keyCode);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the navigation hardware becomes hidden during typing, the keyboard is
        // shown again with empty text and a limit of 0.
        if (newConfig.navigationHidden == Configuration.NAVIGATIONHIDDEN_YES && keyboard.visible) {
            keyboard.show("", 0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onStop() {
        // Releases the accelerometer registered in onResume and drops wifiManager, which onResume
        // fetches again.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            this.sensorManager = null;
        }
        wifiManager = null;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // exitState 2 sends the task to the back and returns early, leaving the GL view paused and
        // no sensor registered.
        if (exitState == 2) {
            moveTaskToBack(true);
            return;
        }
        surfaceView.onResume();
        // A new GPU classifier is built on every resume, and getGPUInfo depends on it.
        deviceClassifier = new GpuDetector();
        deviceClassifier.init(this);
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (wifiManager == null) {
            wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        }
        // The game rate delivers events to onSensorChanged until onStop unregisters the listener.
        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public static void sendAppToBackground() {
        activity.moveTaskToBack(true);
    }
}

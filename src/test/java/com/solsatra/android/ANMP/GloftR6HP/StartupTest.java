/*
 * Robolectric tests that drive Game from its first launch to running frames, using Host to launch
 * activities, follow the activity each one starts, and record native and GL calls as text.
 * GameInstaller.installed, MyVideoView.completed, Game.language and Game.surfaceView are static,
 * so each test sets or rebuilds the state it depends on before acting.
 */
package com.solsatra.android.ANMP.GloftR6HP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.VideoView;

import com.solsatra.android.ANMP.GloftR6HP.installer.GameInstaller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Install, intro video, game setup, native start and frames. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Path the intro video screen must hand to its VideoView.
     */
    private static final String VIDEO = "/sdcard/studio/games/GloftR6HP/data/video/LOGO_Studio_480x800.mp4";

    @Test
    public void installerPreparesTheGameFolderAndStartsGameAgain() throws Exception {
        // The trophy file is deleted before the folder because File.delete removes only an empty
        // directory.
        GameInstaller.installed = false;
        new File(GameInstaller.GAME_FOLDER, "androidTrophy.dat").delete();
        new File(GameInstaller.GAME_FOLDER).delete();
        // With the game not installed, Game finishes itself at once, and Host.follow starts
        // whatever activity it launched.
        ActivityController<? extends Activity> game = Host.launch(Game.class, null);
        assertTrue(game.get().isFinishing());
        ActivityController<? extends Activity> installer = Host.follow(game);
        assertTrue(installer.get() instanceof GameInstaller);
        assertTrue(GameInstaller.installed);
        assertTrue(new File(GameInstaller.GAME_FOLDER).isDirectory());
        // Once installed, the installer relaunches Game, which this time stays open.
        game = Host.follow(installer);
        assertTrue(game.get() instanceof Game);
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void firstSurfacePlaysTheIntroVideoThenStartsGameAgain() throws Exception {
        // Installed but with the video not yet seen, the first surface must open the video screen
        // instead of calling nativeStart.
        GameInstaller.installed = true;
        MyVideoView.completed = false;
        ActivityController<? extends Activity> game = Host.launch(Game.class, null);
        String calls = Host.nativeCalls(() -> Host.renderer().onSurfaceCreated(Host.gl(new ArrayList<>()), null));
        assertFalse(calls.contains("nativeStart"));
        assertTrue(game.get().isFinishing());
        ActivityController<? extends Activity> video = Host.follow(game);
        ViewGroup content = video.get().findViewById(android.R.id.content);
        VideoView view = (VideoView) content.getChildAt(0);
        assertEquals(VIDEO, shadowOf(view).getVideoPath());
        // isVideoCompleted reports an int, 0 before and 1 after; the completion listener is fired
        // by hand because no real playback runs here.
        assertEquals(0, MyVideoView.isVideoCompleted());
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(1, MyVideoView.isVideoCompleted());
        assertTrue(video.get().isFinishing());
        assertTrue(Host.follow(video).get() instanceof Game);
    }

    @Test
    public void onCreateSetsUpTheGameScreen() {
        Game game = Host.game().get();
        // 1152 is 1024 plus 128, the fullscreen and keep-screen-on window flags; masking with 1152
        // checks that both bits are set.
        assertEquals(1152, game.getWindow().getAttributes().flags & 1152);
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // 3 is the music audio stream, so the volume keys change game sound.
        assertEquals(3, game.getVolumeControlStream());
        assertSame(Game.surfaceView, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(Host.renderer());
        // Private GLSurfaceView fields are read by reflection, since the view offers no getters
        // for its EGL context factory and config chooser.
        assertTrue(ReflectionHelpers.getField(Game.surfaceView, "mEGLContextFactory") instanceof GameGLSurfaceView.ContextFactory);
        Object chooser = ReflectionHelpers.getField(Game.surfaceView, "mEGLConfigChooser");
        assertArrayEquals(new int[]{8, 8, 8, 8, 24, 0}, ReflectionHelpers.getField(chooser, "sizes"));
        assertEquals(0, GameRenderer.isKeyboardRequired());
        assertEquals(1, Game.IsWifiEnabled());
        TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        assertTrue(shadowOf(phone).getListener() instanceof PhoneStateListenerImpl);
    }

    @Test
    public void surfaceStartsNativeInLandscapeThenFramesAreCappedAndBlackWithoutFocus() {
        Host.game();
        GameRenderer renderer = Host.renderer();
        List<String> glCalls = new ArrayList<>();
        GL10 gl = Host.gl(glCalls);
        String calls = Host.nativeCalls(() -> {
            renderer.onSurfaceCreated(gl, null);
            // A 470 by 320 surface is wider than it is tall, so nativeStart gets 1 with that size
            // and the language row, and then a resize follows.
            renderer.onSurfaceChanged(gl, 470, 320);
        });
        assertEquals("GameRenderer.nativeInit\nGame.nativeInit\nGameRenderer.nativeStart 1 470 320 " + Game.language
                + "\nGameRenderer.nativeResize 470 320\n", calls);
        long start = System.nanoTime();
        calls = Host.nativeCalls(() -> {
            for (int i = 0; i < 3; i++) {
                renderer.onDrawFrame(gl);
            }
        });
        // Three frames taking at least 90 ms means the renderer holds each frame to at least 30 ms
        // on average.
        assertTrue(System.nanoTime() - start >= 90_000_000L);
        assertEquals("GameRenderer.nativeRender\n".repeat(3), calls);
        // After focus is lost, nativePause runs only once over the two frames, and each frame only
        // clears the screen to black, without nativeRender.
        Game.surfaceView.onWindowFocusChanged(false);
        glCalls.clear();
        calls = Host.nativeCalls(() -> {
            renderer.onDrawFrame(gl);
            renderer.onDrawFrame(gl);
        });
        assertEquals("GameGLSurfaceView.nativePause\n", calls);
        assertEquals(List.of("glClearColor", "glClear", "glClearColor", "glClear"), glCalls);
    }

    @Test
    public void languageRowsAndPhoneLanguageIndices() {
        Locale before = Locale.getDefault();
        // Row and index differ per locale: pt-PT and pt-BR share phone index 8 but get rows 7 and
        // 6, while ko-KR gives 0 for both.
        String[] locales = {"de-DE", "es-ES", "pt-PT", "pt-BR", "fr-FR", "ko-KR"};
        int[] rows = {1, 4, 7, 6, 2, 0};
        int[] indices = {2, 4, 8, 8, 1, 0};
        try {
            for (int i = 0; i < locales.length; i++) {
                Locale.setDefault(Locale.forLanguageTag(locales[i]));
                Host.game();
                assertEquals(locales[i], rows[i], Game.language);
                assertEquals(locales[i], indices[i], Game.GetPhoneLanguage());
            }
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(before);
        }
    }
}

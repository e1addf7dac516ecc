/*
 * Stand-in for the native game library (librainbowsix) that Game loads. It exports every native
 * method of Game, GameGLSurfaceView and GameRenderer; each prints its name and arguments on the
 * JVM's standard error (System.err) and does no game work. nativeCanInterrupt answers 1, ready
 * to be interrupted.
 */
#include <jni.h>
#include <stdio.h>

#define PREFIX(name) Java_com_solsatra_android_ANMP_GloftR6HP_##name

static void say(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject err = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

#define CALL0(cls, name) \
    JNIEXPORT void JNICALL PREFIX(cls##_##name)(JNIEnv *env, jobject self) { say(env, #cls "." #name); }
#define CALL_I(cls, name) \
    JNIEXPORT void JNICALL PREFIX(cls##_##name)(JNIEnv *env, jobject self, jint a) { \
        char line[128]; snprintf(line, sizeof line, #cls "." #name " %d", a); say(env, line); }
#define CALL_II(cls, name) \
    JNIEXPORT void JNICALL PREFIX(cls##_##name)(JNIEnv *env, jobject self, jint a, jint b) { \
        char line[128]; snprintf(line, sizeof line, #cls "." #name " %d %d", a, b); say(env, line); }
#define CALL_III(cls, name) \
    JNIEXPORT void JNICALL PREFIX(cls##_##name)(JNIEnv *env, jobject self, jint a, jint b, jint c) { \
        char line[128]; snprintf(line, sizeof line, #cls "." #name " %d %d %d", a, b, c); say(env, line); }
#define CALL_FFF(cls, name) \
    JNIEXPORT void JNICALL PREFIX(cls##_##name)(JNIEnv *env, jobject self, jfloat a, jfloat b, jfloat c) { \
        char line[128]; snprintf(line, sizeof line, #cls "." #name " %g %g %g", a, b, c); say(env, line); }

CALL0(Game, nativeInit)
CALL_I(Game, nativeSetOnKeyDown)
CALL_I(Game, nativeSetOnKeyUp)
CALL_FFF(Game, nativeGyro)
CALL_FFF(Game, nativeOrientation)
CALL_FFF(Game, nativeAccelerometer)
CALL0(Game, nativeEnd)
CALL_III(Game, nativeTouchPressed)
CALL_III(Game, nativeTouchMoved)
CALL_III(Game, nativeTouchReleased)

JNIEXPORT jint JNICALL PREFIX(Game_nativeCanInterrupt)(JNIEnv *env, jobject self) {
    say(env, "Game.nativeCanInterrupt");
    return 1;
}

CALL0(GameGLSurfaceView, nativePause)
CALL0(GameGLSurfaceView, nativeResume)

CALL0(GameRenderer, onKeyboardFinish)
CALL0(GameRenderer, nativeInit)
JNIEXPORT void JNICALL PREFIX(GameRenderer_nativeStart)(JNIEnv *env, jobject self, jint a, jint b, jint c, jint d) {
    char line[128];
    snprintf(line, sizeof line, "GameRenderer.nativeStart %d %d %d %d", a, b, c, d);
    say(env, line);
}
CALL0(GameRenderer, nativeDestroy)
CALL0(GameRenderer, nativeRender)
CALL_II(GameRenderer, nativeResize)

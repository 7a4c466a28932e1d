#include <jni.h>
#include <android/log.h>

JNIEXPORT jboolean JNICALL Java_deviceutils_DeviceUtils_NativeTestLog(JNIEnv *env, jclass cls) {
    return __android_log_print(ANDROID_LOG_DEBUG, "deviceutils.DeviceUtils", "native: test log") > 0;
}

/*
 * Stand-in for the absent native library "keys" (see README). The real library returns the
 * backend's endpoint paths; this one decodes nothing and knows none of them: every native
 * String getter of utils.Constants is bound here to one function that returns "".
 */
#include <jni.h>

static jstring empty(JNIEnv *env, jclass cls) {
    (void) cls;
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) reserved;
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass constants = (*env)->FindClass(env, "com/talvoro/kesaritourstravels/utils/Constants");
    if (constants == NULL) return JNI_ERR;
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jclass methodClass = (*env)->FindClass(env, "java/lang/reflect/Method");
    jclass modifierClass = (*env)->FindClass(env, "java/lang/reflect/Modifier");
    jmethodID getDeclaredMethods = (*env)->GetMethodID(env, classClass, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
    jmethodID getModifiers = (*env)->GetMethodID(env, methodClass, "getModifiers", "()I");
    jmethodID getName = (*env)->GetMethodID(env, methodClass, "getName", "()Ljava/lang/String;");
    jmethodID isNative = (*env)->GetStaticMethodID(env, modifierClass, "isNative", "(I)Z");
    jobjectArray methods = (*env)->CallObjectMethod(env, constants, getDeclaredMethods);
    jsize count = (*env)->GetArrayLength(env, methods);
    for (jsize i = 0; i < count; i++) {
        jobject method = (*env)->GetObjectArrayElement(env, methods, i);
        jint modifiers = (*env)->CallIntMethod(env, method, getModifiers);
        if (!(*env)->CallStaticBooleanMethod(env, modifierClass, isNative, modifiers)) continue;
        jstring name = (*env)->CallObjectMethod(env, method, getName);
        const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
        JNINativeMethod binding = {(char *) chars, "()Ljava/lang/String;", (void *) empty};
        jint result = (*env)->RegisterNatives(env, constants, &binding, 1);
        (*env)->ReleaseStringUTFChars(env, name, chars);
        if (result != 0) return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}

/*
 * Stand-in for the PassGuard secure keyboard SDK's native library (libPassGuard.so): an empty JNI
 * library, so that System.loadLibrary("PassGuard") finds a library of that name. The Java stand-in
 * cn.passguard.PassGuardEdit declares no native methods, so nothing is exported here.
 */

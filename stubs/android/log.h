/* Stand-in for the NDK's <android/log.h>, which can't be had here: prints the line to stderr. */
#include <stdarg.h>
#include <stdio.h>

#define ANDROID_LOG_DEBUG 3

static inline int __android_log_print(int prio, const char *tag, const char *fmt, ...) {
    va_list args;
    va_start(args, fmt);
    int n = fprintf(stderr, "%d %s: ", prio, tag) + vfprintf(stderr, fmt, args) + fprintf(stderr, "\n");
    va_end(args);
    return n;
}

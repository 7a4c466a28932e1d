/* Stand-in for the NDK's <android/log.h>, which can't be had here: prints the line to stderr. */
#include <stdarg.h>
#include <stdio.h>

#define ANDROID_LOG_DEBUG 3

static inline int __android_log_print(int prio, const char *tag, const char *fmt, ...) {
    va_list args;
    va_start(args, fmt);
    int head = fprintf(stderr, "%d %s: ", prio, tag), body = vfprintf(stderr, fmt, args), tail = fprintf(stderr, "\n");
    va_end(args);
    return head < 0 || body < 0 || tail < 0 ? -1 : head + body + tail;
}

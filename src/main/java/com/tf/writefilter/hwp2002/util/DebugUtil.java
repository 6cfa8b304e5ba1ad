/*
 * Gathers the HWP reader's debug switches and output. check prints failed conditions to standard
 * error and throws only when asked to be fatal. print writes indented trace text to standard
 * output, shaped by a nesting level that indent changes. Trace output appears only while a trace
 * switch is on and no suspend is pending. The many aliases forward to check, print, indent,
 * suspend or resume.
 */
package com.tf.writefilter.hwp2002.util;

import com.tf.writefilter.hwp2002.BaseDocument;

/**
 * Debug tracer and assert helper of the HWP reader. Nothing here changes the conversion: all
 * switches are off by default, and with tracing off every method does nothing.
 * The callers use several names for each switch and member; they are kept as one-line delegates.
 */
public final class DebugUtil {

    // assert switches
    public static boolean assertEnabled = false;
    /**
     * None of the assert switches is read in this class; check behaves the same whatever they
     * hold.
     */
    public static boolean enabled = false;
    public static boolean DEBUG = false;
    public static boolean checkEnabled = false;
    public static boolean ENABLED = false;
    public static boolean ASSERT = false;

    // trace and dump switches
    public static boolean dumpEnabled = false;
    /**
     * Any one of these, or dumpEnabled, turns tracing on.
     */
    public static boolean traceEnabled = false;
    public static boolean DUMP_ENABLED = false;
    public static boolean isDebug = false;
    public static boolean verbose = false;
    public static boolean DUMP = false;
    public static boolean TRACE = false;

    /**
     * Nesting depth for print indentation; indent keeps it at 0 or more.
     */
    private static int level = 0;

    /**
     * Count of pending suspend calls; trace output is muted while it is above zero.
     */
    private static int suspended = 0;

    /**
     * Set by register and returned by getDocument; nothing else here reads it.
     */
    private static BaseDocument document = null;

    private DebugUtil() {
    }

    public static boolean isVerbose() {
        return verbose;
    }

    private static boolean tracing() {
        return suspended == 0
            && (traceEnabled || dumpEnabled || DUMP_ENABLED || isDebug || verbose || DUMP || TRACE);
    }

    // checks: a false condition is reported; a fatal one throws

    public static void check(boolean cond, String msg, boolean fatal) {
        // A failed check is always printed; with fatal set it then throws IllegalStateException
        // carrying msg, which may be null.
        if (!cond) {
            System.err.println("check failed" + (msg != null ? ": " + msg : ""));
            if (fatal) {
                throw new IllegalStateException(msg);
            }
        }
    }

    /**
     * These overloads only fill in defaults: no message, and non-fatal unless a fatal flag is
     * passed.
     */
    public static void check(boolean cond) { check(cond, null, false); }
    public static void check(boolean cond, String msg) { check(cond, msg, false); }
    public static void check(boolean cond, boolean fatal) { check(cond, null, fatal); }
    public static void assertTrue(boolean cond) { check(cond, null, false); }
    public static void assertTrue(boolean cond, String msg) { check(cond, msg, false); }
    public static void verify(boolean cond) { check(cond, null, false); }
    public static void verify(boolean cond, boolean fatal) { check(cond, null, fatal); }
    public static void require(boolean cond) { check(cond, null, false); }
    public static void assertCondition(boolean cond) { check(cond, null, false); }
    public static void checkEquals(boolean cond, boolean fatal) { check(cond, null, fatal); }
    public static void checkFlag(boolean cond, boolean fatal) { check(cond, null, fatal); }
    public static void checkWithMessage(boolean cond, String msg) { check(cond, msg, false); }
    public static void verifyWithMessage(boolean cond, String msg) { check(cond, msg, false); }

    // trace output

    /**
     * One trace line: mode -1 continues the current line, 0 prints at the current indent, 1 prints
     * one level deeper.
     */
    public static void print(int mode, String s) {
        if (!tracing()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Mode -1 skips indentation; otherwise level + mode pairs of spaces are added, e.g. level
        // 2 with mode 1 gives 6 spaces.
        if (mode >= 0) {
            for (int i = 0; i < level + mode; i++) {
                sb.append("  ");
            }
        }
        // No newline is added; callers end their lines with "\r\n".
        sb.append(s);
        System.out.print(sb);
    }

    public static void trace(int mode, String s) { print(mode, s); }
    public static void write(int mode, String s) { print(mode, s); }
    public static void log(int mode, String s) { print(mode, s); }
    public static void log(String s) { print(0, s); }

    /** Prints title (when given), then changes the nesting level by delta. */
    public static void indent(int delta, String title) {
        if (title != null) {
            // The title prints before the level changes, so a title opening a section sits at the
            // outer indent and its contents one level deeper.
            print(0, title + "\r\n");
        }
        indent(delta);
    }

    public static void indent(int delta) {
        // Clamped at 0 so an extra close cannot push later lines below no indent, e.g. level 1
        // with delta -3 gives 0.
        level = Math.max(0, level + delta);
    }

    public static void beginSection(int delta, String title) { indent(delta, title); }
    public static void beginBlock(int delta, String title) { indent(delta, title); }
    public static void printTitle(int delta, String title) { indent(delta, title); }
    public static void section(int delta, String title) { indent(delta, title); }
    public static void indentPrint(int delta, String title) { indent(delta, title); }
    public static void open(int delta, String title) { indent(delta, title); }
    public static void openSection(int delta, String title) { indent(delta, title); }
    public static void traceSection(int delta, String title) { indent(delta, title); }
    public static void endBlock(int delta) { indent(delta); }
    public static void endSection(int delta) { indent(delta); }
    public static void close(int delta) { indent(delta); }
    public static void closeSection(int delta) { indent(delta); }

    /** Mutes trace output until the matching resume. */
    public static void suspend() {
        suspended++;
    }

    public static void resume() {
        // Guarded so an unmatched resume leaves the counter at 0; a negative count would keep
        // tracing muted.
        if (suspended > 0) {
            suspended--;
        }
    }

    /**
     * Begin-like names map to suspend and end-like names to resume, so each pair must balance for
     * tracing to come back on.
     */
    public static void enter() { suspend(); }
    public static void leave() { resume(); }
    public static void exit() { resume(); }
    public static void enterScope() { suspend(); }
    public static void exitScope() { resume(); }
    public static void push() { suspend(); }
    public static void pop() { resume(); }
    public static void pushLevel() { suspend(); }
    public static void popLevel() { resume(); }
    public static void pushState() { suspend(); }
    public static void popState() { resume(); }
    public static void suspendTrace() { suspend(); }
    public static void resumeTrace() { resume(); }
    public static void beginRecord() { suspend(); }
    public static void endRecord() { resume(); }
    public static void begin() { suspend(); }
    public static void end() { resume(); }

    /** The 4CC ctrl id as its 4 characters, high byte first ("secd", "$rec"). */
    public static String ctrlIdToString(long ctrlId) {
        char[] c = new char[4];
        for (int i = 0; i < 4; i++) {
            // Shifts of 24, 16, 8 and 0 take the bytes high to low, e.g. 0x73656364 gives 's',
            // 'e', 'c', 'd'.
            c[i] = (char) ((ctrlId >>> (24 - 8 * i)) & 0xFF);
        }
        return new String(c);
    }

    public static String formatCtrlId(long ctrlId) { return ctrlIdToString(ctrlId); }

    public static void register(BaseDocument doc) {
        document = doc;
    }

    public static BaseDocument getDocument() {
        return document;
    }

    /**
     * Does nothing, whatever the flags.
     */
    public static void printCurrentRecordId(boolean a, boolean b) {
    }
}

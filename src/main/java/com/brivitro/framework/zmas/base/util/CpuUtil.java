package com.brivitro.framework.zmas.base.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * CPU use of processes, read from /proc of the system this runs on (on a host without /proc, or
 * for a process it can't read, every value is 0).
 */
public class CpuUtil {
    private static final long SAMPLE_MS = 200;

    /** Percentage of all CPU time that each pid used over a short sample. */
    public static float[] getCurrent(int[] pids) {
        float[] result = new float[pids.length];
        long[] before = new long[pids.length];
        for (int i = 0; i < pids.length; i++) {
            before[i] = processTicks(pids[i]);
        }
        long totalBefore = totalTicks();
        try {
            Thread.sleep(SAMPLE_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return result;
        }
        long total = totalTicks() - totalBefore;
        for (int i = 0; i < pids.length; i++) {
            long used = processTicks(pids[i]) - before[i];
            result[i] = total > 0 && before[i] >= 0 ? used * 100f / total : 0;
        }
        return result;
    }

    /** utime + stime of /proc/pid/stat, or -1. */
    private static long processTicks(int pid) {
        String stat = read("/proc/" + pid + "/stat");
        if (stat == null || stat.lastIndexOf(')') < 0) {
            return -1;
        }
        String[] fields = stat.substring(stat.lastIndexOf(')') + 2).trim().split("\\s+");
        return fields.length > 12 ? Long.parseLong(fields[11]) + Long.parseLong(fields[12]) : -1;
    }

    /** The sum of the first line of /proc/stat, or 0. */
    private static long totalTicks() {
        String stat = read("/proc/stat");
        if (stat == null) {
            return 0;
        }
        long sum = 0;
        String[] fields = stat.split("\n")[0].trim().split("\\s+");
        for (int i = 1; i < fields.length; i++) {
            sum += Long.parseLong(fields[i]);
        }
        return sum;
    }

    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}

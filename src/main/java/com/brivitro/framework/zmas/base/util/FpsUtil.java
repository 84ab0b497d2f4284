/*
 * Estimates the frames per second a target package renders by running dumpsys gfxinfo through
 * CmdTools and parsing its text. loadFpsDataForProc picks one of two parsers by API level. Below
 * 23 it sums the millisecond columns of the rows under a Draw header; from 23 on it reads
 * IntendedVsync and FrameCompleted from the framestats CSV. Both parsers measure frames in refresh
 * periods held in FPS_PERIOD and FRAME_PER_SECOND, which loadDeviceScreenInfo fills from
 * SurfaceFlinger on the first call. The framestats column indexes are likewise found once and
 * reused, and any exception yields 0.
 */
package com.brivitro.framework.zmas.base.util;

import android.os.Build;

import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.base.cmd.CmdTools;
import com.brivitro.framework.zmas.base.cmd.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FpsUtil {
    /**
     * Refresh period in microseconds (SurfaceFlinger's nanoseconds divided by 1000); being null is
     * what triggers loadDeviceScreenInfo.
     */
    private static Double FPS_PERIOD;
    /**
     * Refresh periods per second, the budget both parsers measure against; 60 until the device
     * reports its own period.
     */
    private static int FRAME_PER_SECOND = 60;
    /**
     * Indexes of the FrameCompleted and IntendedVsync columns in the framestats header; -1 means
     * not found yet, and once both are set they are reused for every later call and package.
     */
    private static int endPos = -1;
    private static int startPos = -1;

    public static int loadFpsDataForProc(String activityName, String packageForCaptureFPS, String debugMsg) {
        String[] output;
        int viewStartLine;
        int isInViewDump;
        String line;
        String[] fields;
        int i;
        List<Float> frameTimes;
        String[] parts;
        String col1;
        String col2;
        int frameTime;
        long jankTime;
        try {
            // Loads the refresh period lazily on the first call so both branches below can divide
            // by FPS_PERIOD.
            if (FPS_PERIOD == null) {
                loadDeviceScreenInfo();
            }
            // Older platforms use the plain gfxinfo profile table; below 21 the grep does not
            // require visibility=0 next to the activity name.
            if (Build.VERSION.SDK_INT < 23) {
                String result;
                if (Build.VERSION.SDK_INT < 21) {
                    result = CmdTools.execAdbCmd("dumpsys gfxinfo " + packageForCaptureFPS + " | grep '" + activityName + "' -A129 | grep Draw -B1 -A128", 1000);
                } else {
                    result = CmdTools.execAdbCmd("dumpsys gfxinfo " + packageForCaptureFPS + " | grep '" + activityName + ".*visibility=0' -A129 | grep Draw -B1 -A128", 1000);
                }
                output = result.split("\n");
                // With fewer than three lines, output[2], which the loop below reads first, would
                // not exist.
                if (output.length < 3) {
                    return 0;
                }
                viewStartLine = 1;
                isInViewDump = 1;
                // advance to the last "Draw" header that belongs to the requested view
                while (!output[viewStartLine + 1].contains(".")) {
                    // The loop repeats while the line after the current header holds no "." (no
                    // numeric row yet). A line starting with ** opens a section, and isInViewDump
                    // is 1 only when that line contains debugMsg. A Draw line is accepted only
                    // inside such a section and, on 21+, only right after a visibility=0 line. If
                    // none is found, found stays at viewStartLine and the loop ends.
                    int found = viewStartLine;
                    for (i = viewStartLine + 1; i < output.length; i++) {
                        if (StringUtil.startWith(output[i], "**")) {
                            isInViewDump = StringUtil.contains(output[i], debugMsg) ? 1 : 2;
                        } else if (isInViewDump == 1 && output[i].contains("Draw") && (Build.VERSION.SDK_INT < 21 || output[i - 1].contains("visibility=0"))) {
                            found = i;
                            break;
                        }
                    }
                    if (found == viewStartLine) {
                        break;
                    }
                    viewStartLine = found;
                }
                // A header on the last line has no data rows after it.
                if (viewStartLine == output.length - 1) {
                    return 0;
                }
                float previousMax = 0.0f;
                String[] splits = output[viewStartLine - 1].split("/");
                line = output[viewStartLine - 1];
                if (splits.length > 2) {
                    col1 = splits[0];
                    col2 = splits[1];
                } else if (line.length() == 2) {
                    col1 = splits[0];
                }
                frameTimes = new ArrayList();
                try {
                    // Each row's whitespace-separated columns are summed into one frame time in
                    // milliseconds, and a row with fewer than three tokens ends the table. A
                    // NumberFormatException also ends parsing but keeps the rows already read.
                    i = viewStartLine + 1;
                    while (i < output.length) {
                        parts = output[i].split("\\s+");
                        if (parts.length < 3) {
                            break;
                        }
                        int length = parts.length;
                        float tmp = 0.0f;
                        for (int j = 0; j < length; j++) {
                            String item = parts[j];
                            if (!StringUtil.isEmpty(item)) {
                                tmp += Float.parseFloat(item);
                            }
                        }
                        frameTimes.add(Float.valueOf(tmp));
                        i++;
                    }
                } catch (NumberFormatException e) {
                }
                // Walks from the newest frame back, charging each frame ceil(ms*1000/FPS_PERIOD)
                // refresh periods against a budget of FRAME_PER_SECOND; periods beyond the first
                // count as dropped in frameTime. Example with FPS_PERIOD 16666.666: a 20 ms frame
                // uses ceil(1.2)=2 periods, adding 1 to frameTime and taking 2 from frameCount.
                frameTime = 0;
                int frameCount = FRAME_PER_SECOND;
                for (i = frameTimes.size() - 1; i > -1; i--) {
                    float frame = frameTimes.get(i).floatValue();
                    int isJanky = (int) Math.ceil((1000.0f * frame) / FPS_PERIOD);
                    if (frame > previousMax) {
                        previousMax = frame;
                    }
                    // Once the remaining budget is no more than this frame's periods, the whole
                    // remainder is added to frameTime and the walk stops.
                    if (frameCount <= isJanky) {
                        frameTime += frameCount;
                        break;
                    } else {
                        frameTime += isJanky - 1;
                        frameCount -= isJanky;
                    }
                }
                if (frameTimes.size() == 0) {
                    return 0;
                }
                // The result is the per-second budget minus the periods counted in frameTime.
                return FRAME_PER_SECOND - frameTime;
            }
            // From API 23 on, framestats prints a CSV block after a ---PROFILEDATA--- marker; up
            // to 280 lines after the activity name are kept.
            String result = CmdTools.execAdbCmd("dumpsys gfxinfo " + packageForCaptureFPS + " framestats| grep '" + activityName + "' -A280", 1000);
            output = result.split("\n");
            if (output.length < 3) {
                return 0;
            }
            boolean hasNotFoundData = true;
            boolean hasFoundKeyword = false;
            // Scans for the first line containing activityName and then for the first marker after
            // it; if no marker follows, the loop stops with viewStartLine at 0.
            viewStartLine = 0;
            // find the profile data header that follows the requested activity
            while (!output[viewStartLine].contains("---PROFILEDATA---")) {
                for (i = viewStartLine; i < output.length; i++) {
                    if (hasNotFoundData && output[i].contains(activityName)) {
                        hasNotFoundData = false;
                    } else if (!hasNotFoundData && output[i].contains("---PROFILEDATA---")) {
                        hasFoundKeyword = true;
                        break;
                    }
                }
                if (!hasFoundKeyword) {
                    break;
                }
                viewStartLine = i;
            }
            // The line after the marker is the CSV header; the column positions are looked up only
            // while either cached index is still unset.
            if (startPos == -1 || endPos == -1) {
                fields = output[viewStartLine + 1].split(",");
                for (i = 0; i < fields.length; i++) {
                    if (StringUtil.equals(fields[i], "IntendedVsync")) {
                        startPos = i;
                    } else if (StringUtil.equals(fields[i], "FrameCompleted")) {
                        endPos = i;
                    }
                }
            }
            List<Long> starts = new ArrayList();
            List<Long> ends = new ArrayList();
            // Only rows whose text starts with 0 are used, and a null split or a row with fewer
            // than five fields ends the block. Timestamps are divided by 1000 so they share
            // FPS_PERIOD's microsecond unit.
            for (i = viewStartLine + 2; i < output.length; i++) {
                line = output[i];
                parts = StringUtil.split(line, ",");
                if (parts == null || parts.length < 5) {
                    break;
                }
                if (StringUtil.startWith(line, "0")) {
                    long startTime = Long.parseLong(parts[startPos]) / 1000;
                    long endTime = Long.parseLong(parts[endPos]) / 1000;
                    starts.add(Long.valueOf(startTime));
                    ends.add(Long.valueOf(endTime));
                }
            }
            if (starts.size() == 0) {
                return 0;
            }
            // The window reaches one second (1000000 microseconds) back from the last frame's
            // completion time.
            frameTime = 0;
            // only frames started within the last second are counted
            jankTime = ends.get(starts.size() - 1).longValue() - 1000000;
            long jankTimeMax = 0;
            i = starts.size() - 1;
            int frameCount = 0;
            // Each frame in the window adds 1 to frameTime and ceil(duration/FPS_PERIOD) refresh
            // periods to frameCount.
            while (i > -1 && starts.get(i).longValue() > jankTime) {
                long jankTimeTmp = ends.get(i).longValue() - starts.get(i).longValue();
                frameTime++;
                int isJanky = (int) Math.ceil(((double) jankTimeTmp) / FPS_PERIOD.doubleValue());
                if (jankTimeTmp > jankTimeMax) {
                    jankTimeMax = jankTimeTmp;
                }
                frameCount += isJanky;
                i--;
            }
            // Periods no frame used are counted as achievable frames. With a budget of 60, 50
            // one-period frames give frameCount 50 and a result of 50 + 10 = 60, while 30 frames
            // of three periods each give frameCount 90 and a result of 30.
            if (frameCount < FRAME_PER_SECOND) {
                return frameTime + (FRAME_PER_SECOND - frameCount);
            }
            return frameTime;
        } catch (Exception e2) {
        }
        return 0;
    }

    private static void loadDeviceScreenInfo() {
        // Reads the period from SurfaceFlinger's latency dump for the running application; an
        // empty result or a non-numeric first line falls back to 16666.0 and 60 frames per second.
        String result = CmdTools.execHighPrivilegeCmd("dumpsys SurfaceFlinger --latency " + ApplicationManager.getInstance().getPackageName());
        if (!StringUtil.isEmpty(result)) {
            String[] lines = result.split("\n");
            try {
                // first line is the refresh period in nanoseconds
                long refreshPeriodNanos = Long.parseLong(lines[0].trim());
                // Example: a first line of 16666666 gives FPS_PERIOD 16666.666 and
                // FRAME_PER_SECOND 1000000000 / 16666666 = 60.
                FPS_PERIOD = refreshPeriodNanos / 1000.0;
                FRAME_PER_SECOND = (int) (1000000000L / refreshPeriodNanos);
                return;
            } catch (NumberFormatException e) {
                FPS_PERIOD = 16666.0;
                FRAME_PER_SECOND = 60;
                return;
            }
        }
        FPS_PERIOD = 16666.0;
        FRAME_PER_SECOND = 60;
    }
}

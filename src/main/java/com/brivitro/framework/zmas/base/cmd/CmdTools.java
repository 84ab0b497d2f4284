package com.brivitro.framework.zmas.base.cmd;

import com.brivitro.framework.zmas.base.util.LogPrintUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Runs shell commands for the debug sampling (dumpsys and the like). The ZMAS tools ran them over
 * an adb connection to the device; there is no adb device here, so the commands run in the shell of
 * the system this process is on and give whatever that shell gives (on a desktop host, no dumpsys:
 * empty output, so the sampled values are 0). generateConnection says which of the two it is.
 */
public class CmdTools {
    private static final String TAG = "Lego_ZMAS_ZTest";

    /** True when the local shell has dumpsys, i.e. this runs on a device that can answer. */
    public static boolean generateConnection() {
        boolean device = !execHighPrivilegeCmd("command -v dumpsys").trim().isEmpty();
        LogPrintUtil.d(TAG, device ? "no adb connection: commands run in the device shell"
                : "no adb device here: commands run in the host shell, sampled values come out empty");
        return device;
    }

    /** Output of cmd, or "" when it fails or takes longer than timeoutMs. */
    public static String execAdbCmd(String cmd, int timeoutMs) {
        try {
            Process process = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Thread reader = new Thread(() -> {
                try (InputStream in = process.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            if (!process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) {
                process.destroy();
                return "";
            }
            reader.join(timeoutMs);
            return process.exitValue() == 0 ? out.toString("UTF-8") : "";
        } catch (Exception e) {
            LogPrintUtil.e(TAG, "cmd failed: " + cmd + ": " + e.getMessage());
            return "";
        }
    }

    public static String execHighPrivilegeCmd(String cmd) {
        return execAdbCmd(cmd, 3000);
    }
}

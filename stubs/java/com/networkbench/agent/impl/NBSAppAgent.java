/*
 * Stand-in for the NetworkBench (Tingyun) APM agent, which no registry serves (see README: stand-ins).
 * Only the calls Lego.init makes. The agent's licence is checked by the vendor's service, which is not here:
 * the stand-in refuses every key, so the agent never starts.
 */
package com.networkbench.agent.impl;

import android.content.Context;
import android.util.Log;

public final class NBSAppAgent {
    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public void start(Context context) {
        Log.w("NBSAppAgent", "stand-in: licence key refused, the agent does not start");
    }
}

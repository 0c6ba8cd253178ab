// Stand-in for the Testin crash-reporting SDK (com.testin.agent.TestinAgent), which is not served: it reports nothing.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

    /** The real SDK registers a crash handler that uploads reports; here nothing is sent. */
    public static void init(Context context, String appKey, String channel) {
    }
}

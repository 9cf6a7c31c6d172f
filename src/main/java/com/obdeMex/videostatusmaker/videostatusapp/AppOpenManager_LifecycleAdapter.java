package com.obdeMex.videostatusmaker.videostatusapp;

import b.n.d_2;
import b.n.e_2;
import b.n.i_2;
import b.n.n;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(i_2 source, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == e_2.a_2.ON_START) {
                if (hasLogger) {
                    // Skip the call if onStart was already dispatched for this event
                    Integer calls = logger.a.get("onStart");
                    int mask = calls != null ? calls : 0;
                    boolean alreadyCalled = (mask & 1) != 0;
                    logger.a.put("onStart", mask | 1);
                    if (alreadyCalled) {
                        return;
                    }
                }
                this.owner.onStart();
            }
        }
    }
}

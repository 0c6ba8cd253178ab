package com.ixtanex.openfire.stubserver;

/** Paths of the lab tab and its reports (L1-L3). */
public class LabPaths {
    private final Store store;

    public LabPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
    }
}

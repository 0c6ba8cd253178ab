package com.ixtanex.openfire.stubserver;

/** Paths of the lab tab: reports, department, colleagues, notices (L1-L5, H4, H5). */
public class LabPaths {
    private final Store store;

    public LabPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
    }
}

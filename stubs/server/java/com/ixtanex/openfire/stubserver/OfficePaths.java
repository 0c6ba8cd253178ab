package com.ixtanex.openfire.stubserver;

/** Paths of my department, colleagues, lab notices and sample reports (L4, L5, H4, H5). */
public class OfficePaths {
    private final Store store;

    public OfficePaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
    }
}

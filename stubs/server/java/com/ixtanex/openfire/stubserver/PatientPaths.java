package com.ixtanex.openfire.stubserver;

/** Paths of patients tab, services, fees, return visits, income and bank cards (P1, P3, P4, M2, M3). */
public class PatientPaths {
    private final Store store;

    public PatientPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
    }
}

// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served; its native library reads device identifiers): the identifier supplier.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}

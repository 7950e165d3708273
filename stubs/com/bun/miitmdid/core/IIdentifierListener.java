// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served; its native library reads device identifiers): receives the supplier.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}

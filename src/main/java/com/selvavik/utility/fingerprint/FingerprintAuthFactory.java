/*
 * Gives a FingerprintAuthProvider only when RomUtils.isEmui() is true, and otherwise null, which
 * FingerprintManager treats as unavailable.
 */
package com.selvavik.utility.fingerprint;

import com.peltemex.common.tool.RomUtils;

public class FingerprintAuthFactory
{
    public static FingerprintAuth create()
    {
        if (RomUtils.isEmui())
        {
            return new FingerprintAuthProvider();
        }

        return null;
    }
}

/*
 * Lazily created singleton that holds the authenticator from FingerprintAuthFactory. When the
 * factory returns null, isAvailable reports false and authenticate returns without ever calling
 * the callback.
 */
package com.selvavik.utility.fingerprint;

public class FingerprintManager
{
    private FingerprintAuth delegate;

    /**
     * volatile together with the second null check inside the lock makes concurrent first calls
     * create only one instance.
     */
    private volatile static FingerprintManager instance = null;

    public static FingerprintManager getInstance()
    {
        if (instance == null)
        {
            synchronized (FingerprintManager.class)
            {
                if (instance == null)
                {
                    instance = new FingerprintManager();
                }
            }
        }
        return instance;
    }

    private FingerprintManager()
    {
        delegate = FingerprintAuthFactory.create();
    }

    public boolean isAvailable()
    {
        if (delegate  == null)
        {
            return false;
        }

        return delegate.isAvailable();
    }

    public void authenticate(FingerprintAuth.Callback2 callback)
    {
        if (delegate == null)
        {
            return;
        }

        delegate.authenticate(callback);
    }
}

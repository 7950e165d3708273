/*
 * Checked exception that carries only a message, with no added state or behaviour.
 */
package com.peltemex.module.tool.exception;

public class CustomEncryptException extends Exception
{

    public CustomEncryptException(String msg)
    {
        super(msg);
    }
}

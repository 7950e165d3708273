/*
 * Checked exception that holds just a message string, with nothing added.
 */
package com.peltemex.module.tool.exception;

public class IllegalArgsException extends Exception
{

    public IllegalArgsException(String msg)
    {
        super(msg);
    }
}

/*
 * Checked exception that carries only a message and adds no behaviour.
 */
package com.peltemex.module.tool.exception;

public class CustomException extends Exception
{

    public CustomException(String msg)
    {
        super(msg);
    }
}

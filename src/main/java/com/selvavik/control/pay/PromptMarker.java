/*
 * An empty marker interface that declares no methods.
 */
package com.selvavik.control.pay;

public interface PromptMarker {
}

/*
 * Callbacks that VisionBase.init hands to the vision manager.
 */
package app.vision.base;

public abstract interface ConnectionCallback {
    public abstract void onServiceConnected();

    public abstract void onServiceDisconnected();
}

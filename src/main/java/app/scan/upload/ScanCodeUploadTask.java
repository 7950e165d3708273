package app.scan.upload;

import android.content.Context;

import com.selvavik.httpdata.ScanQRCodeResult;
import com.selvavik.network.FlightNetworkApi;

import app.base.task.async.SafeAsyncTask;

/**
 * Uploads a scanned code (its text and the scan type) and hands the server's answer, which holds
 * the page to open, to the finished listener. A failed request is reported as a result with no
 * success code.
 */
public class ScanCodeUploadTask extends SafeAsyncTask<String, Void, ScanQRCodeResult> {

    private String scanContent = "";
    private String scanType = "";

    public ScanCodeUploadTask(Context context, String waitDesc) {
        super(context, waitDesc);
    }

    public void setScanContent(String scanContent) {
        this.scanContent = scanContent;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    @Override
    protected ScanQRCodeResult doInBackground(String... params) {
        return FlightNetworkApi.uploadScanCode(getDialogContext(), scanContent, scanType);
    }

    @Override
    protected void onPostExecute(ScanQRCodeResult result) {
        super.onPostExecute(result);
        this.result = result != null ? result : new ScanQRCodeResult();
        executeFinished();
    }
}

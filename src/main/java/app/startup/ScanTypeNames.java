/*
 * Turns an HmsScan result's scan type into a readable label by checking getScanType() against the
 * HmsScan type constants in turn.
 */
package app.startup;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanTypeNames {
    /**
     * getScanType() is read again for each comparison, and the first matching constant decides the
     * label. A null hmsScan throws NullPointerException at the first check.
     */
    public static String getScanTypeName(HmsScan hmsScan){
        String scanType;
        if(hmsScan.getScanType()== HmsScan.QRCODE_SCAN_TYPE){
            scanType="QR code";
        }else if(hmsScan.getScanType()== HmsScan.AZTEC_SCAN_TYPE){
            scanType="AZTEC code";
        }else if(hmsScan.getScanType()== HmsScan.DATAMATRIX_SCAN_TYPE){
            scanType="DATAMATRIX code";
        }else if(hmsScan.getScanType()== HmsScan.PDF417_SCAN_TYPE){
            scanType="PDF417 code";
        }else if(hmsScan.getScanType()== HmsScan.CODE93_SCAN_TYPE){
            scanType="CODE93";
        }else if(hmsScan.getScanType()== HmsScan.CODE39_SCAN_TYPE){
            scanType="CODE39";
        }else if(hmsScan.getScanType()== HmsScan.CODE128_SCAN_TYPE){
            scanType="CODE128";
        }else if(hmsScan.getScanType()== HmsScan.EAN13_SCAN_TYPE){
            scanType="EAN13 code";
        }else if(hmsScan.getScanType()== HmsScan.EAN8_SCAN_TYPE){
            scanType="EAN8 code";
        }else if(hmsScan.getScanType()== HmsScan.ITF14_SCAN_TYPE){
            scanType="ITF14 code";
        }else if(hmsScan.getScanType()== HmsScan.UPCCODE_A_SCAN_TYPE){
            scanType="UPCCODE_A";
        }else if(hmsScan.getScanType()== HmsScan.UPCCODE_E_SCAN_TYPE){
            scanType="UPCCODE_E";
        }else if(hmsScan.getScanType()== HmsScan.CODABAR_SCAN_TYPE){
            scanType="CODABAR";
        }else{
            scanType="";
        }
        return scanType;
    }
}

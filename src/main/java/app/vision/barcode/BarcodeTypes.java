/*
 * Gson-mapped holder for integer barcode type codes under typeList; starts as an empty list, not
 * null.
 */
package app.vision.barcode;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BarcodeTypes{
    @SerializedName("typeList")
    private List<Integer> typeList;

    public BarcodeTypes() {
        typeList = new ArrayList<>();
    }
}

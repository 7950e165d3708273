package com.peltemex.common.permission;

import java.util.List;

public interface PermissionListener {
    void onResult(List<String> permissions);
}

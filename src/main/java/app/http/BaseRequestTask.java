package app.http;

import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.Map;

/**
 * Base of the rule-driven check-in request tasks: a run works on the session query
 * ({@code _globalQuery}), builds its result ({@code _result}) and ends with a result code, 1 while
 * all goes well ({@link #setResponseResult(int, String)} records any other).
 */
public abstract class BaseRequestTask<Result> extends BaseAsyncTask<Void, Void, Result> {

    protected int _resultCode = 1;

    protected Result _result;

    protected Map<String, Object> _globalQuery;

    /** Adds the page's params to the session query the rule steps read; null adds nothing. */
    public void addTaskQuery(Map<String, Object> query) {
        if (query != null) {
            _globalQuery.putAll(query);
        }
    }

    protected void setResponseResult(int resultCode, String resultMsg) {
        _resultCode = resultCode;
        LoggerTool.d("BaseRequestTask", "result " + resultCode + ": " + resultMsg);
    }
}

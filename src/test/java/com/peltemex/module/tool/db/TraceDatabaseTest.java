package com.peltemex.module.tool.db;

import static org.junit.Assert.assertEquals;

import com.peltemex.module.statistics.Entity.TraceEntity;
import com.peltemex.module.statistics.TraceDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TraceDatabaseTest {

    /** Room refuses queries on the main thread, so the DAO runs on a worker like the app's upload task. */
    @Test
    public void storesTracesOldestFirstAndDeletesUpToAnId() throws Exception {
        final TraceDao dao = TraceDatabase.getInstance(RuntimeEnvironment.application, "trace_test.db").traceDao();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            List<TraceEntity> oldest = worker.submit(new Callable<List<TraceEntity>>() {
                @Override
                public List<TraceEntity> call() {
                    // The instance is static: if an app started earlier in this JVM, its events are
                    // already stored, so these rows are newer than them and the delete takes those too.
                    long now = System.currentTimeMillis();
                    int before = dao.countEvents();
                    long first = dao.insert(trace("a", now + 100L));
                    dao.insert(trace("b", now + 300L));
                    dao.insert(trace("c", now + 200L));
                    // Rows come oldest first by id, so the earlier rows come before these three.
                    List<TraceEntity> rows = dao.queryEvents(before + 2);
                    assertEquals(before + 1, dao.deleteById(first));
                    assertEquals(2, dao.countEvents());
                    return rows.subList(before, rows.size());
                }
            }).get();
            assertEquals(2, oldest.size());
            assertEquals("a", oldest.get(0).getEventBlob());
            assertEquals("b", oldest.get(1).getEventBlob());
        } finally {
            worker.shutdown();
        }
    }

    /** The upload deletes a batch up to its highest id, so a row the batch did not read must stay. */
    @Test
    public void rowsBeyondTheQueryLimitStayAfterTheBatchIsDeleted() throws Exception {
        final TraceDao dao = TraceDatabase.getInstance(RuntimeEnvironment.application, "trace_test.db").traceDao();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            int left = worker.submit(new Callable<Integer>() {
                @Override
                public Integer call() {
                    long now = System.currentTimeMillis();
                    int before = dao.countEvents();
                    dao.insert(trace("d", now + 100L));
                    dao.insert(trace("e", now + 200L));
                    dao.insert(trace("f", now + 300L));
                    long highest = 0;
                    for (TraceEntity entity : dao.queryEvents(before + 2)) {
                        highest = Math.max(highest, entity.getId());
                    }
                    dao.deleteById(highest);
                    return dao.countEvents();
                }
            }).get();
            assertEquals(1, left);
        } finally {
            worker.shutdown();
        }
    }

    private static TraceEntity trace(String blob, long time) {
        TraceEntity entity = new TraceEntity();
        entity.setEventBlob(blob);
        entity.setCreateTime(time);
        return entity;
    }
}

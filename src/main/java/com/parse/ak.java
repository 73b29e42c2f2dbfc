/*
 * Keeps a map from path to b_2 tasks and runs the task found for a path. If a task exists, a
 * Callable that calls it is handed to a.j.a together with bc.c(). If no task exists, nothing runs
 * and a fixed value goes straight to a.j.a: TRUE for the parameterised form and null for the
 * other. The map is read under the a_5 lock, but the task is called outside that lock.
 */
package com.parse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ak {

    private final at c;
    /**
     * Lock object; every read of b in this class holds it.
     */
    private final Object a_5 = new Object();
    private final Map<String, b_2> b = new HashMap<String, b_2>();

    public ak(at controller) {
        this.c = controller;
    }

    public a.j<Boolean> a(String path, final Map<String, String> params) {
        final b_2 task;
        synchronized (a_5) {
            task = b.get(path);
        }
        if (task == null) {
            // There is no task for this path, so nothing runs and Boolean.TRUE is passed on
            // directly.
            return ((a.j<Boolean>)null).a(Boolean.TRUE);
        }

        return ((a.j<Boolean>)null)
                .a(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return task.a(params);
                    }
                }, bc.c());
    }

    public a.j<Void> a(String path) {
        final b_2 task;
        synchronized (a_5) {
            task = b.get(path);
        }

        if (task != null) {
            return ((a.j<Void>)null)
                    .a(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // The task is called with null params, and its boolean result is
                            // dropped.
                            task.a(null);
                            return null;
                        }
                    }, bc.c());
        }
        return ((a.j<Void>)null).a((Void) null);
    }
}

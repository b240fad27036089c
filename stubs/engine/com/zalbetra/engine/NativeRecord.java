// Stand-in for the native game engine: the one record of the callbacks it received; see README.
package com.zalbetra.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NativeRecord {
    /** One native callback: its name, its arguments and the thread it ran on. */
    public static final class Call {
        public final String name;
        public final List<Object> args;
        public final String thread;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = Arrays.asList(args);
            this.thread = Thread.currentThread().getName();
        }

        @Override
        public String toString() {
            return name + args;
        }
    }

    private static final List<Call> s_Calls = new ArrayList<>();

    static synchronized void add(String name, Object... args) {
        s_Calls.add(new Call(name, args));
    }

    public static synchronized List<Call> calls() {
        return new ArrayList<>(s_Calls);
    }

    public static synchronized void clear() {
        s_Calls.clear();
    }
}

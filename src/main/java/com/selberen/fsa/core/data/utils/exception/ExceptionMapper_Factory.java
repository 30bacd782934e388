/*
 * Supplies ExceptionMapper objects for dependency injection: create() hands out one shared factory
 * kept in a holder class that the JVM loads on first use, while get() and newInstance() build a
 * new mapper on every call.
 */
package com.selberen.fsa.core.data.utils.exception;

import dagger.internal.Factory;

public final class ExceptionMapper_Factory implements Factory<ExceptionMapper> {
    @Override
    public ExceptionMapper get() {
        return newInstance();
    }

    public static ExceptionMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExceptionMapper newInstance() {
        return new ExceptionMapper();
    }

    private static final class InstanceHolder {
        private static final ExceptionMapper_Factory INSTANCE = new ExceptionMapper_Factory();
    }
}

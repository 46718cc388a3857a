package com.ixvinix.myair.network;

import kotlin.NotImplementedError;

import l.Request;

import o.Call;
import o.Callback;
import o.t;

/**
 * Base for calls that wrap another call and expose a different result type; subclasses supply
 * enqueue and clone.
 */
public abstract class AbstractDelegatingCall<TIn, TOut> implements Call<TOut> {
    private final Call<TIn> proxy;

    public AbstractDelegatingCall(Call<TIn> proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void enqueue(Callback<TOut> callback) {
        this.enqueueImpl(callback);
    }

    @Override
    public final Call<TOut> clone() {
        return this.cloneCall();
    }

    protected final Call<TIn> getProxy() {
        return this.proxy;
    }

    public abstract void enqueueImpl(Callback<TOut> callback);

    @Override
    public void cancel() {
        this.proxy.cancel();
    }

    @Override
    public t<TOut> e() {
        throw new NotImplementedError((String) null, 1, null);
    }

    @Override
    public Request f() {
        // Request and cancel state come from the wrapped call.
        Request request = this.proxy.f();
        return request;
    }

    @Override
    public boolean k() {
        return this.proxy.k();
    }

    public abstract Call<TOut> cloneCall();
}

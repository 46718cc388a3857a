/*
 * Wraps a Retrofit call of one body type and exposes it as a call of another. Cancellation, the
 * request, the timeout and the state queries go straight to the wrapped call. Subclasses supply
 * the asynchronous enqueue and the cloning. execute throws NotImplementedError, so callers must
 * use enqueue.
 */
package com.ixvinix.myair.network;

import kotlin.NotImplementedError;

import okhttp3.Request;

import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractDelegatingCall<TIn, TOut> implements Call<TOut> {
    private final Call<TIn> proxy;

    public AbstractDelegatingCall(Call<TIn> proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void enqueue(Callback<TOut> callback) {
        // enqueue is final and only routes to enqueueImpl, where a subclass must deliver a TOut
        // result to the callback.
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
    public Response<TOut> execute() {
        throw new NotImplementedError();
    }

    @Override
    public Request request() {
        Request request = this.proxy.request();
        return request;
    }

    @Override
    public boolean isCanceled() {
        return this.proxy.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return this.proxy.isExecuted();
    }

    @Override
    public Timeout timeout() {
        return this.proxy.timeout();
    }

    /**
     * clone is final and returns whatever this builds, so a subclass decides what a copy wraps.
     */
    public abstract Call<TOut> cloneCall();
}

/*
 * Wraps a JSON-to-Token parse in a Kotlin suspend lambda of two arguments, so it can run as a
 * coroutine body. Invoking it first calls create to get a fresh copy bound to the same JSON. It
 * then runs invokeSuspend, which checks the resume value and returns the parsed Token.
 */
package com.torraria.weather_api.here.auth;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import location.ResultUtils;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.analytics.JsonConverter;

// Suspend lambda that parses a Token from the given JSON string.
public final class FetchTokenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String json;

    public FetchTokenLambda(String json, Continuation continuation) {
        // Arity 2 matches the Function2 interface that this lambda implements.
        super(2, continuation);
        this.json = json;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchTokenLambda(json, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchTokenLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        return JsonConverter.fromJsonString(json, Token.class);
    }
}

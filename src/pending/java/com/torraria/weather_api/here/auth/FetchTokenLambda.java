package com.torraria.weather_api.here.auth;

import bg.Continuation;

import dg.SuspendLambda;

import location.ResultUtils;

import ig.Function2;

import xf.Unit;

import app.analytics.JsonConverter;

// Suspend lambda that parses a Token from the given JSON string.
public final class FetchTokenLambda extends SuspendLambda implements Function2 {
    public final String json;

    public FetchTokenLambda(String json, Continuation continuation) {
        // Arity 2 matches the Function2 interface this lambda implements.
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
        // This runs before parsing so that a failed resume result stops here instead of being
        // parsed.
        ResultUtils.throwOnFailure(result);
        return JsonConverter.fromJsonString(json, Token.class);
    }
}

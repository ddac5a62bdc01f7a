package com.fq.bluetooth.Utils.OkHttpUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives a reply read by Gson into the type argument of the subclass, on the main thread.
 */
public abstract class GsonResponseHandler<T> {

    private final Type mType;

    public GsonResponseHandler() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public Type getType() {
        return mType;
    }

    public abstract void onSuccess(int statusCode, T response);

    public abstract void onFailure(int statusCode, String error_msg);
}

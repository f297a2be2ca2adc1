/*
 * Base for request callbacks that finds, by reflection on its own generic superclass, the type to
 * parse a reply into. Each instance records that type when it is constructed. parseResult then
 * returns the text unchanged when the type is String, and otherwise hands it to XGsonUtil. Callers
 * must use a subclass with a concrete type argument, such as new HttpCallback<Result>(){...}; a
 * raw subclass resolves to Object.
 */
package com.sz.gongpp.request;

import com.zaltatra.commonlib.utils.XGsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调基类
 *
 */
public abstract class HttpCallback<T> extends BaseHttpCallback<T> {
    private Type entityType;

    public HttpCallback() {
        entityType = getSuperClassGenricType(0);
    }

    public void onStart() {

    }

    public void onProgress(Object size) {

    }

    public abstract void onComplete(boolean isSuccess, String response, T entity);

    /**
     * For an anonymous HttpCallback<Result> subclass the generic superclass is
     * HttpCallback<Result>, so index 0 gives Result. Out-of-range indexes and non-generic parents
     * give Object.class instead of throwing.
     */
    public Type getSuperClassGenricType(int index) throws IndexOutOfBoundsException {
        Class<?> child = getClass();
        Type genType = child.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] subtype = ((ParameterizedType) genType).getActualTypeArguments();
        if (index >= subtype.length || index < 0) {
            return Object.class;
        }

        return subtype[index];
    }

    public Object parseResult(String result, Type entity) throws Exception {
        // Types are compared through toString, so only String itself gets the raw text back.
        if (entity.toString().equals(String.class.toString())) {
            return result;
        }
        return XGsonUtil.getObjectFromJson(result, entity);
    }

    public T parseResult(String result) throws Exception {
        if (entityType.toString().equals(String.class.toString())) {
            return (T) result;
        }
        return (T) XGsonUtil.getObjectFromJson(result, entityType);
    }

    public Type getEntityType() {
        return entityType;
    }

    public void setEntityType(Type entityType) {
        this.entityType = entityType;
    }
}

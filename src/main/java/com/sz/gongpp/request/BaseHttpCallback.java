/*
 * Empty generic base type that HttpCallback extends; it declares no members.
 */
package com.sz.gongpp.request;

public abstract class BaseHttpCallback<T> {
}

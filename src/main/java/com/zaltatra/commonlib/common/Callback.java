/*
 * Only onSuccess must be overridden; by default onFailure prints the stack trace and the other
 * hooks do nothing.
 */
package com.zaltatra.commonlib.common;

public abstract class Callback<T> {
    
    public void onStart(){};
    
    public abstract void onSuccess(T t); 
    
    public void onFailure(Throwable t, String exceptionInfo){
    	t.printStackTrace();
    };
    
    public void onFinish(){};

    public void onProgress(Object arg){
    };
    
}

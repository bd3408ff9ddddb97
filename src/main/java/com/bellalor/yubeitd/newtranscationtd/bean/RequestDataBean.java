/*
 * Generic request envelope pairing a typed body with a Global value; both stay null until set, and
 * the setters accept null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class RequestDataBean
<T>
{
    private T body;
    
    private Global global;
    
    public T getBody()
    {
        return body;
    }
    
    public void setBody(T body)
    {
        this.body = body;
    }
    
    public Global getGlobal()
    {
        return global;
    }
    
    public void setGlobal(Global global)
    {
        this.global = global;
    }
}

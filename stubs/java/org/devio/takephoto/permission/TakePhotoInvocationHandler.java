// Stand-in for TakePhoto 4.x (org.devio.takephoto): TakePhotoInvocationHandler wraps a TakePhoto in a proxy
// that asks the InvokeListener about permissions first; a call waiting for permission is not run yet.
package org.devio.takephoto.permission;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private Object delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(proxy, method, args));
        // The library still calls the delegate in every case and relies on permissionNotify to
        // make it return early; this stub skips the call itself for WAIT and DENIED.
        if (type == PermissionManager.TPermissionType.WAIT) return null;
        if (type != PermissionManager.TPermissionType.NOT_NEED) ((TakePhoto) delegate).permissionNotify(type);
        if (type == PermissionManager.TPermissionType.DENIED) return null;
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}

/*
 * Keeps a registry of layout listeners and forwards a position to each. The Vector is static, so
 * all instances share one registry. Duplicates and null are ignored on add, and notify iterates a
 * copy so listeners can unregister during callbacks.
 */
package com.bellalor.yubeitd.events;

import java.util.Vector;

/**
 * add notifyLayout to listen to ListView layout
 *
 */
public class ObserbleListLayout {
    private static Vector<INotifyListLayout> obs = new Vector<INotifyListLayout>();
    
    public ObserbleListLayout() {
    }

    public synchronized void addObserver(INotifyListLayout o) {
    	if((null != o) && !(obs.contains(o)))
    		obs.addElement(o);
    }

    public synchronized void deleteObserver(INotifyListLayout o) {
    	if(obs.contains(o))
    		obs.removeElement(o);
    }

    public synchronized void notifyObservers(int position) {
    	for(INotifyListLayout o : new Vector<INotifyListLayout>(obs)){
    		o.notifyLayout(position);
    	}
    }
}

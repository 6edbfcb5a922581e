/*
 * Callback reporting a newly chosen index along with the total size.
 */
package com.ixravio.descentegym.popup;

public interface IndexChangeListener {
    public void onIndexChanged(int index,int size);
}

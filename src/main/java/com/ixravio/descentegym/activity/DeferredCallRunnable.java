/*
 * Runnable that, when run, calls proceed on the splash activity it reaches through the
 * SplashHandler passed to its constructor.
 */
package com.ixravio.descentegym.activity;

class DeferredCallRunnable implements Runnable {
    final SplashHandler owner;

    DeferredCallRunnable(SplashHandler splashHandler) {
        this.owner = splashHandler;
    }

    @Override
    public void run() {
        this.owner.splashActivity.proceed();
    }
}
